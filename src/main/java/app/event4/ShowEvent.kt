/*
 * Stateless object: all references share one instance and carry no payload.
 */
package app.event4

object ShowEvent
