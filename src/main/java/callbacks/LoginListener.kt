package callbacks

interface LoginListener {
    fun onStart()
    fun onLoginResult(success: String, status: String, message: String, userId: String, userName: String, email: String)
}
