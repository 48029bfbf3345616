/*
 * Lists event lifecycle states; EventInfo counts only IN_PROGRESS as running.
 */
package kr.zalnobex.me.idus.api.model.event

enum class EventStatus { CLOSED, IN_PROGRESS, OPEN }
