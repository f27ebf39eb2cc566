package consent

typealias ConsentBits = ai.a_2
