/*
 * Stateless singleton: every reference points to one shared instance that carries no data.
 */
package app.event4

object ClearEvent
