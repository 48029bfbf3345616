/*
 * Sends the app-open log at startup, optionally after getting the install referrer. invoke picks
 * the path: with the referrer option off it dispatches at once; otherwise it reuses values saved
 * in shared preferences by an earlier fetch, or opens a new InstallReferrerClient connection whose
 * listener reports through the same callback. The callback copies a non-null referrer onto the
 * core and then dispatches a LogEvent built from that core, so the fields are set before the event
 * is made.
 */
package com.navercorp.ntracker.ntrackersdk

import android.content.Context
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.navercorp.ntracker.ntrackersdk.Log.NTrackerLogType

/**
 * Callback for the install referrer fetch; it keeps the fetched referrer on the core
 * and sends the app open log.
 */
private fun NTrackerCore.Companion.buildInstallReferrerCallback(c: NTrackerCore) =
    InstallReferrerManager.InstallReferrerCallback { info ->
        if (info != null) {
            // Only a non-null result overwrites these core fields; on null they keep whatever
            // values they already had.
            c.installReferrerUrl = info.url
            c.installReferrerClickTime = info.clickTimestamp
            c.installReferrerInstallTime = info.installTimestamp
        }
        // The app-open log is still sent when no referrer was found, as long as shouldLog allows
        // it; if the dispatcher instance is null, the ?. call skips the send.
        if (c.shouldLog(NTrackerLogType.APP_OPEN, null)) {
            NTrackerDispatcher.getInstance()?.dispatch(
                LogEvent(
                    LogEvent.defaultLogType,
                    c,
                    false
                )
            )
        }
    }

internal class NTrackerCoreCompanionConfigure2(
    private val core: NTrackerCore,
    private val appContext: Context
) : () -> Unit {

    override fun invoke() {
        // With the referrer option off, the event is dispatched right away with true as its last
        // argument, while the callback path passes false.
        if (!NTrackerCore.config.useInstallReferrer) {
            if (core.shouldLog(NTrackerLogType.APP_OPEN, null)) {
                NTrackerDispatcher.getInstance()?.dispatch(
                    LogEvent(
                        LogEvent.defaultLogType,
                        core,
                        true
                    )
                )
            }
        } else {
            val callback = NTrackerCore.buildInstallReferrerCallback(core)
            // A stored fetch time above zero means an earlier fetch was saved; 0L is the default
            // when the key is absent, so no stored fetch leads to a new connection.
            val fetchTime = PreferenceManager.sharedPreferences.getLong("NTracker_InstallReferrer_FetchTime", 0L)
            val tag = InstallReferrerManager.TAG
            if (fetchTime > 0L) {
                // Reuse the referrer stored by an earlier fetch.
                NTrackerLogger.d(tag, "install referrer already fetched")
                val url = PreferenceManager.sharedPreferences.getString("NTracker_InstallReferrer_URL", "") ?: ""
                val clickTime = PreferenceManager.sharedPreferences.getLong("NTracker_InstallReferrer_Click_Time", 0L)
                val installTime = PreferenceManager.sharedPreferences.getLong("NTracker_InstallReferrer_Install_Time", 0L)
                callback.onResult(
                    if (url.isNotEmpty() && clickTime > 0L && installTime > 0L) {
                        InstallReferrerManager.InstallReferrerInfo(url, clickTime, installTime)
                    } else {
                        null
                    }
                )
            } else {
                try {
                    // The listener gets both the client and the callback, so the connection result
                    // reaches the same app-open path.
                    val referrerClient = InstallReferrerClient.newBuilder(appContext).build()
                    referrerClient.startConnection(
                        InstallReferrerManager.ReferrerStateListener(referrerClient, callback)
                    )
                } catch (e: Exception) {
                    Log.e(tag, "Install referrer fetch fail.")
                    e.printStackTrace()
                    // Any exception while building or connecting still ends in the callback with
                    // null, so the app-open log is still attempted.
                    callback.onResult(null)
                }
            }
        }
    }
}
