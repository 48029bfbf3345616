/*
 * Holds the statuses isDisplay compares against, with NONE as the fallback.
 */
package kr.zalnobex.me.idus.api.model.event

enum class VerifyEventStatus { DISPLAY, NONE }
