package app.logging2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.event3.BaseEventViewModel
import app.result5.BaseEvent
import app.result5.UiEvent
import app.util3.ConsumableEvent
import java.util.Collections
import java.util.WeakHashMap

/**
 * Observes the log events of a [BaseEventViewModel] with the owner's lifecycle and runs
 * the work of subclasses on the owner's lifecycle events.
 *
 * A logger overrides [onEvent] for the view model's UI events and [onCreateWork] and [onResumeWork]
 * for the screen's view and resume logs; both kinds of lifecycle work are on unless the logger turns
 * them off with [isViewTracked] or [isResumeTracked].
 */
abstract class BaseLogObserver(
    val owner: LifecycleOwner,
) : LifecycleObserver {

    fun observeLogs(logObservable: BaseEventViewModel) {
        val uiOwner = owner
        // All streams are bound to the owner's lifecycle, so delivery stops once it is
        // destroyed.
        logObservable.entityEvents.uiEvent.observe(uiOwner, Observer<Any?> { value ->
            (unwrap(value) as? UiEvent)?.let { onEvent(it) }
        })
        logObservable.getDeleteEvents().removedEvent.observe(uiOwner, Observer<Any?> { value ->
            (unwrap(value) as? BaseEvent)?.let { onBaseEvent(it) }
        })
        // The observer is registered after the streams, so the create and resume hooks below start
        // running only from here.
        uiOwner.lifecycle.addObserver(this)
    }

    /** [observeLogs] under the name some view models call. */
    fun attach(logObservable: BaseEventViewModel) = observeLogs(logObservable)

    /**
     * Reads an event without consuming it: the screen's own observer of the same stream still handles it. An event is
     * logged once: a recreated screen's logger is handed the last event of the stream again.
     */
    private fun unwrap(value: Any?): Any? =
        if (value is ConsumableEvent<*>) value.content.takeIf { synchronized(logged) { logged.add(value) } } else value

    /** A UI event that the view model posted for logging. */
    open fun onEvent(event: UiEvent) {}

    /** An entity the view model removed (an item that left the list, an impression ended). */
    open fun onBaseEvent(event: BaseEvent) {}

    /** Whether this screen logs the exposures (impressions) of its list items. */
    open val isExposureEnabled: Boolean = false

    /** Whether the screen's header is shown (the detail screens log with it shown). */
    open val isHeaderVisible: Boolean = false

    /** Whether the screen's floating buttons are shown. */
    open val isFloatingVisible: Boolean = false

    /** Whether this screen logs clicks on its list items. */
    open val isClickEnabled: Boolean = false

    /** True when the screen logs its page view and resume itself, so the hooks below are skipped. */
    open val isManualTracking: Boolean = false

    open fun onCreateWork() {
    }

    open fun onResumeWork() {

    }

    /**
     * This is checked on every ON_CREATE, so returning false skips onCreateWork only.
     */
    open fun isViewTracked(): Boolean = true

    /** Checked on every ON_RESUME; returning false skips onResumeWork but not onResumeExtra. */
    open fun isResumeTracked(): Boolean = true

    /**
     * Subclasses override the hooks; this dispatcher stays private so the enabled check always
     * runs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun create() {
        if (!isManualTracking && isViewTracked()) {
            onCreateWork()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resume() {
        if (!isManualTracking && isResumeTracked()) {
            onResumeWork()
        }
        // This runs on every resume, even when the resume work is disabled.
        onResumeExtra()
    }

    open fun onResumeExtra() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {

    }

    companion object {
        /** The events that a logger took, by identity, kept while the stream holds them. */
        private val logged: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())
    }
}
