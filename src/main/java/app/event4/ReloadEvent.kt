/*
 * Singleton without fields, whose presence alone is the whole message.
 */
package app.event4

object ReloadEvent
