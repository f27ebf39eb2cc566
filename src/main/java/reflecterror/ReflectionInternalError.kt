package reflecterror

/**
 * An Error rather than an Exception, carrying a message and an int kind code.
 */
class ReflectionInternalError(message: String, @JvmField val kind: Int) : Error(message)
