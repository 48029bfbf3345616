package kr.jalveren.iduscommon.v2.presentation.log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import app.event3.BaseEventViewModel
import app.util3.ConsumableEvent

import logevent.LogEvent

/**
 * A screen's log service: logs the screen's creation and resume as its subclass says, and hands
 * each [LogEvent] that the screen's view model posts to [logEvent].
 */
abstract class AbsLifeCycleAwareLogService(val lifecycleOwner: LifecycleOwner) :
        LifecycleObserver {
    open fun logOnCreate() {

    }

    open fun logOnResume() {

    }

    open fun onResumeCompleted() {

    }

    abstract fun isResumeLogEnabled(): Boolean
    abstract fun isCreateLogEnabled(): Boolean

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
    }

    /**
     * Call once per owner; each call registers the three observers and this lifecycle observer
     * again, duplicating log callbacks.
     */
    fun observeLogs(logObservable: BaseEventViewModel) {
        val lifecycleOwner = this.lifecycleOwner
        // Log events travel on the view model's entity streams beside its other events; only
        // the LogEvents among them are handed on. An event is read without consuming it (the
        // screen's own observer of the same stream still handles it) and logged once.
        val logObserver = Observer<Any?> { value ->
            val content = if (value is ConsumableEvent<*>) value.content.takeIf { synchronized(logged) { logged.add(value) } } else value
            (content as? LogEvent)?.let { logEvent(it) }
        }
        logObservable.entityEvents.uiEvent.observe(lifecycleOwner, logObserver)
        logObservable.entityEvents.stateEvent.observe(lifecycleOwner, logObserver)
        logObservable.getDeleteEvents().removedEvent.observe(lifecycleOwner, logObserver)
        // Added after the event observers so create and resume logging run against an already
        // wired service.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private companion object {
        /** The events already logged, held weakly: a recreated screen's service is handed the stream's last event again. */
        val logged: MutableSet<Any> = java.util.Collections.newSetFromMap(java.util.WeakHashMap())
    }

    /** A log event that the view model posted. */
    open fun logEvent(event: LogEvent) {}

    /** A screen event that the view model hands over to be logged (screens whose events are UI events). */
    open fun logEvent(event: uievent.UiEvent) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun create() {
        if (isCreateLogEnabled()) logOnCreate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resume() {
        if (isResumeLogEnabled()) logOnResume()
        // Runs on every resume whether or not resume logging is enabled.
        onResumeCompleted()
    }
}
