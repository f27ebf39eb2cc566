package com.android.billingclient.api

typealias q_2 = QueryProductDetailsParams.Product
