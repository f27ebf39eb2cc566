package signin

/** Callback of the login request. */
interface SignInListener {
    fun onStart()
    fun onSignInResult(
        status: String?, rememberMe: String?, info: String?, emailAddress: String?,
        password: String?, subId1: String?, location: String?, subId3: String?,
    )
}
