/*
 * A player event that carries one text message and prints as Delta(message=...).
 */
package app.player.event

data class DeltaEvent(
    val message: String,
) : PlayerEvent {
    override fun toString(): String = "Delta(message=$message)"
}
