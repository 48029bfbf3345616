/*
 * Holds three untyped one-shot streams for impression, click and view log events, each created
 * only when its getter is first read.
 */
package kr.zalnobex.me.idus.presentation.base.event

import events.SingleEvent

class BaseLogEvent {
    private val _impression by lazy { SingleEvent<Any>() }
    private val _click by lazy { SingleEvent<Any>() }
    private val _view by lazy { SingleEvent<Any>() }

    val impressionEvent: SingleEvent<Any>
        get() = _impression
    val clickEvent: SingleEvent<Any>
        get() = _click
    val viewEvent: SingleEvent<Any>
        get() = _view
}
