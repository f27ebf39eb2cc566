package requests

interface LoadListener {
    fun onStart()
}
