/*
 * Groups three lazily created event streams for actions, selections and errors, two with public
 * aliases.
 */
package kr.jalveren.imagepicker.presentation.event

import js.EventLiveData

class BaseEvent {
    val _action by lazy { EventLiveData<Any>() }
    val _select by lazy { EventLiveData<Any>() }
    val _throwable by lazy { EventLiveData<Any>() }
    val selected = _select
    val throwable = _throwable
}
