package kr.jalveren.iduscommon.v2.presentation.log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import base.LifecycleAwareBase

import logging.LogObservable

import observer.ClickObserver
import observer.ImpressionObserver
import observer.ViewObserver

abstract class AbsLifeCycleAwareLogService(lifecycleOwner: LifecycleOwner) :
        LifecycleAwareBase(lifecycleOwner),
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
    fun observeLogs(logObservable: LogObservable) {
        val lifecycleOwner = this.lifecycleOwner as LifecycleOwner
        logObservable.logEvent.apply {
            clickEvent.observe(lifecycleOwner, ClickObserver(this@AbsLifeCycleAwareLogService))
            impressionEvent.observe(lifecycleOwner, ImpressionObserver(this@AbsLifeCycleAwareLogService))
            viewEvent.observe(lifecycleOwner, ViewObserver(this@AbsLifeCycleAwareLogService))
        }
        // Added after the event observers so create and resume logging run against an already
        // wired service.
        lifecycleOwner.lifecycle.addObserver(this)
    }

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
