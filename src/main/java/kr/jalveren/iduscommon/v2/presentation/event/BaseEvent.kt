/*
 * Bundles a screen's event streams for entity actions, selections, and throwables paired with a
 * flag. Each stream is an ErrorReporter created through a public Lazy.
 */
package kr.jalveren.iduscommon.v2.presentation.event

import androidx.lifecycle.LiveData

import reporter.ErrorReporter
import app.util3.ConsumableEvent as Event

import event.EntityAction
import model.LogEvent

class BaseEvent {
    val actionLazy = lazy {
        ErrorReporter<EntityAction>()
    }
    val actionEvent: ErrorReporter<EntityAction> by actionLazy

    val selectLazy = lazy {
        ErrorReporter<Any>()
    }
    val selectEvent: ErrorReporter<Any> by selectLazy
    /**
     * Reading selectEvent here creates the select reporter at construction, as throwableLiveData
     * does for throwables. Only actionLazy stays uncreated until it is used.
     */
    var selectionLiveData: LiveData<Event<LogEvent>> = selectEvent as LiveData<Event<LogEvent>>

    val throwableLazy = lazy { ErrorReporter<Pair<Throwable, Boolean>>() }
    val throwableEvent by throwableLazy
    val throwableLiveData = throwableEvent
}
