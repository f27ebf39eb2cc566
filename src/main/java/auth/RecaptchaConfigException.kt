package auth

/** Fetching the reCAPTCHA configuration failed. */
class RecaptchaConfigException(message: String) : Exception(message)
