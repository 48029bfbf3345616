/*
 * Has the same shape and printed form as DeltaEvent, but is a separate type, so it fails
 * DeltaEvent type checks.
 */
package app.player.event

data class DeltaMessage(
    val message: String,
) : PlayerEvent {
    override fun toString(): String = "Delta(message=$message)"
}
