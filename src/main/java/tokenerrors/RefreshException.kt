package tokenerrors

/** A token refresh failed on the network. */
class RefreshException(message: String) : Exception(message)
