package drmerrors

/** Why a DRM session failed, with the platform error code. */
class SessionError(cause: Throwable?, @JvmField val errorCode: Int) : Exception(cause)
