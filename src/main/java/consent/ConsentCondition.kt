package consent

typealias ConsentFunction = ai.d_2
typealias ConsentReader = ConsentBits

interface ConsentCondition {
    fun isMet(): Boolean
}
