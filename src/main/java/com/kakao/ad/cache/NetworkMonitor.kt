/*
 * Tracks Wi-Fi connectivity and pushes a boolean to subscribers, doing so only while someone is
 * subscribed. subscribe delivers a starting value and then calls reconcile. On the first
 * subscriber, reconcile starts an AppContextProvider state observation, and it registers or
 * unregisters a connectivity receiver according to the reported enable flag. notifyObservers
 * recomputes the value on every reconcile and broadcast. When the last subscription is disposed,
 * reconcile releases everything and resets the flags.
 */
package com.kakao.ad.cache

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import com.kakao.ad.core.AppContextProvider
import com.kakao.ad.core.NetworkStatus2
import com.kakao.ad.report.ErrorReporter
import java.util.concurrent.CopyOnWriteArrayList

internal class NetworkMonitor {

    /**
     * The starting value is delivered synchronously through setValue before the subscription is
     * stored; a downstream that disposes during that call is never added.
     */
    fun subscribe(onNext: (Disposable, Boolean) -> Unit): Disposable {
        val disposeResult = Subscription(onNext) {
            observers.remove(it)
            reconcile()
        }.also {
            it.setValue(registered && connected)
        }
        if (!disposeResult.isDisposed()) {
            observers.add(disposeResult)
            reconcile()
        }
        return disposeResult
    }

    // Acquires or releases the state subscription and the receiver depending on whether anyone observes
    private fun reconcile() {
        // With the last observer gone, all state is reset so the next subscribe starts from
        // scratch.
        if (observers.isEmpty()) {
            unregisterReceiver2()

            subscription?.dispose()
            subscription = null
            updating = false
            enable = false
            connected = false
        } else {
            if (!updating) {
                // updating is set before observeState, so a reconcile re-entered from the state
                // callback cannot start a second observation.
                updating = true
                var subscription = subscription
                if (subscription == null || subscription.isDisposed()) {
                    subscription = AppContextProvider.observeState { _, enable ->
                        this.enable = enable
                        reconcile()
                    }
                    this.subscription = subscription
                }
            }
            if (enable) {
                registerReceiver2()
            } else {
                unregisterReceiver2()
            }
            notifyObservers()
        }
    }

    private fun notifyObservers() {
        // The value is true only while the receiver is registered, so it stays false while
        // disabled even if Wi-Fi is up. Only a change reaches observers.
        val connected = registered && NetworkStatus2.isWifiConnected()
        if (this.connected != connected) {
            this.connected = connected
            observers.forEach {
                it.updateValue(connected)
            }
        }
    }

    private fun registerReceiver2() {
        if (!registered) {
            registered = true
            AppContextProvider.getContext().registerReceiver(connectivityReceiver, IntentFilter(CONNECTIVITY_ACTION))
        }
    }

    private fun unregisterReceiver2() {
        if (registered) {
            // The flag is cleared before unregistering, so a failed unregister is reported, not
            // thrown, and the monitor still treats itself as unregistered.
            registered = false
            try {
                AppContextProvider.getContext().unregisterReceiver(connectivityReceiver)
            } catch (e: Exception) {
                ErrorReporter.getInstance().report(RuntimeException("Failed to unregister Wi-Fi state receiver.", e))
            }
        }
    }

    private var connected = false
    private var registered = false
    private var enable = false
    private var updating = false
    private var subscription: Disposable? = null
    /**
     * A copy-on-write list lets a subscriber dispose itself, removing it from this list, while
     * forEach is iterating.
     */
    private val observers = CopyOnWriteArrayList<Subscription>()
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            notifyObservers()
        }
    }

    /**
     * updateValue skips repeats and disposed subscriptions, while setValue always delivers;
     * dispose runs onDisposed at most once.
     */
    class Subscription(
        private val downstream: (Disposable, Boolean) -> Unit,
        private val onDisposed: (Subscription) -> Unit
    ) : Disposable {

        override fun isDisposed(): Boolean = disposed

        override fun dispose() {
            if (disposed) {
                return
            }
            disposed = true
            onDisposed.invoke(this)
        }

        fun updateValue(value: Boolean) {
            if (!disposed && lastValue != value) {
                lastValue = value
                downstream.invoke(this, value)
            }
        }

        fun setValue(value:Boolean) {
            lastValue = value
            downstream.invoke(this, value)
        }

        private var lastValue : Boolean = false
        private var disposed = false
    }
}
