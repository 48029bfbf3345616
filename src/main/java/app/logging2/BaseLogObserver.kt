package app.logging2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import animation.OwnerHolder
import app.dispatch.ViewEventObserver
import app.event3.BaseEventViewModel
import app.observer.ViewObserver
import app.observer.ViewStateObserver

/**
 * Observes the log events of a [BaseEventViewModel] with the owner's lifecycle and runs
 * the work of subclasses on the owner's lifecycle events.
 */
abstract class BaseLogObserver(
    owner: LifecycleOwner,
) : OwnerHolder(owner), LifecycleObserver {

    fun observeLogs(logObservable: BaseEventViewModel) {
        // The owner passed to the constructor must be a LifecycleOwner, or this cast throws.
        val uiOwner = owner as LifecycleOwner
        // All three streams are bound to the owner's lifecycle, so delivery stops once it is
        // destroyed.
        logObservable.logEvents.eventLog.observe(uiOwner, ViewEventObserver(17, this))
        logObservable.logEvents.stateLog.observe(uiOwner, ViewStateObserver(12, this))
        logObservable.logEvents.viewLog.observe(uiOwner, ViewObserver(this))
        // The observer is registered after the streams, so the create and resume hooks below start
        // running only from here.
        uiOwner.lifecycle.addObserver(this)
    }

    open fun onCreateWork() {
    }

    open fun onResumeWork() {

    }

    /**
     * This is checked on every ON_CREATE, so returning false skips onCreateWork only.
     */
    abstract fun isCreateWorkEnabled(): Boolean

    abstract fun isResumeWorkEnabled(): Boolean

    /**
     * Subclasses override the hooks; this dispatcher stays private so the enabled check always
     * runs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun create() {
        if (isCreateWorkEnabled()) {
            onCreateWork()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resume() {
        if (isResumeWorkEnabled()) {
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
}
