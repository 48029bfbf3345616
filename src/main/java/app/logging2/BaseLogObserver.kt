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

/**
 * Observes the log events of a [BaseEventViewModel] with the owner's lifecycle and runs
 * the work of subclasses on the owner's lifecycle events.
 *
 * The screens' loggers name the hooks differently (onCreateWork, trackView, logView, ...; onEvent,
 * handleEvent, trackEvent, ...). Each hook runs at its moment under all of its names; a logger
 * overrides one of them. Both kinds of lifecycle work are on unless a logger turns tracking or
 * logging off, or turns off the view or resume work alone.
 */
abstract class BaseLogObserver(
    val owner: LifecycleOwner,
) : LifecycleObserver {

    fun observeLogs(logObservable: BaseEventViewModel) {
        val uiOwner = owner
        // All streams are bound to the owner's lifecycle, so delivery stops once it is
        // destroyed.
        logObservable.entityEvents.uiEvent.observe(uiOwner, Observer<Any?> { value ->
            (unwrap(value) as? UiEvent)?.let { dispatchEvent(it) }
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

    private fun unwrap(value: Any?): Any? =
        if (value is ConsumableEvent<*>) value.getContentIfNotHandled() else value

    private fun dispatchEvent(event: UiEvent) {
        onEvent(event)
        handleEvent(event)
        trackEvent(event)
        onUiEvent(event)
        onAction(event)
    }

    /** A UI event that the view model posted for logging. */
    open fun onEvent(event: UiEvent) {}
    open fun handleEvent(event: UiEvent) {}
    open fun trackEvent(event: UiEvent) {}
    open fun onUiEvent(event: UiEvent) {}
    open fun onAction(event: UiEvent) {}

    /** An entity the view model removed (an item that left the list, an impression ended). */
    open fun onBaseEvent(event: BaseEvent) {}

    open fun isTrackingEnabled(): Boolean = true
    open fun isLoggingEnabled(): Boolean = true
    open fun isViewTracked(): Boolean = true
    open fun isResumeTracked(): Boolean = true
    open fun shouldTrackView(): Boolean = true
    open fun shouldTrackResume(): Boolean = true

    open fun trackView() {}
    open fun logView() {}
    open fun onView() {}
    open fun onViewed() {}
    open fun trackResume() {}
    open fun logResume() {}
    open fun onResume() {}

    open fun onCreateWork() {
    }

    open fun onResumeWork() {

    }

    /**
     * This is checked on every ON_CREATE, so returning false skips onCreateWork only.
     */
    open fun isCreateWorkEnabled(): Boolean =
        isTrackingEnabled() && isLoggingEnabled() && isViewTracked() && shouldTrackView()

    open fun isResumeWorkEnabled(): Boolean =
        isTrackingEnabled() && isLoggingEnabled() && isResumeTracked() && shouldTrackResume()

    /**
     * Subclasses override the hooks; this dispatcher stays private so the enabled check always
     * runs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun create() {
        if (isCreateWorkEnabled()) {
            onCreateWork()
            trackView()
            logView()
            onView()
            onViewed()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resume() {
        if (isResumeWorkEnabled()) {
            onResumeWork()
            trackResume()
            logResume()
            onResume()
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
}
