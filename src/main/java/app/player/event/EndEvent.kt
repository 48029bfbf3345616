/*
 * A singleton player event with no payload; a when matches it by object identity.
 */
package app.player.event

object EndEvent : PlayerEvent
