package measure

/** The float held in the low 32 bits of a packed TextUnit value. */
fun unpackValue(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

/** Fails the current operation with [message]. */
fun reportError(message: String): Nothing = throw IllegalArgumentException(message)
