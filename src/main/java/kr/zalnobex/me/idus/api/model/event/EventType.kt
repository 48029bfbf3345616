/*
 * Lists event types; UNKNOWN absorbs any name EventInfo cannot match.
 */
package kr.zalnobex.me.idus.api.model.event

enum class EventType { CHASE, UNKNOWN }
