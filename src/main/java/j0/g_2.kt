package j0

typealias g_2 = androidx.core.provider.FontsContractCompat.FontRequestCallback
