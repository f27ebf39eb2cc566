package com.google.android.material.button

// A toggle group's checked listener.
interface OnButtonCheckedListener
