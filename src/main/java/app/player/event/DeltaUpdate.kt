/*
 * A message-carrying player event whose toString output matches DeltaEvent and DeltaMessage
 * exactly, so logs cannot tell them apart.
 */
package app.player.event

data class DeltaUpdate(
    val message: String,
) : PlayerEvent {
    override fun toString(): String = "Delta(message=$message)"
}
