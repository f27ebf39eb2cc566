// Stand-in for an internal Firebase Auth value object.
package com.google.firebase.auth.internal;

public class zzac {
}
