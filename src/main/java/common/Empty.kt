package common

/**
 * The value of a successful result that carries no data (a request that only reports that it
 * finished, such as a completed write).
 */
object Empty {
    override fun toString(): String = "Empty"
}
