/*
 * A singleton player event with no data; every reference is the same object.
 */
package app.player.event

object IdleEvent : PlayerEvent
