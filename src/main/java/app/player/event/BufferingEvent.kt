/*
 * A singleton player event with no data, used to report buffering.
 */
package app.player.event

object BufferingEvent : PlayerEvent
