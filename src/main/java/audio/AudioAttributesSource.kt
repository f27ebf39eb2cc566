package audio

// Audio attributes of a player.
class AudioAttributesSource
