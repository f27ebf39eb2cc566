package rewards

/** A reward item handed to parsing. */
class RewardItemWrapper(@JvmField val item: Any?)
