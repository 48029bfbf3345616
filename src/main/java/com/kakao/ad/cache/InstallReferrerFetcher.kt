/*
 * Reads the Play install referrer string through a new InstallReferrerClient, bound to the
 * application context, on each fetch call. fetch builds the client and starts the connection. When
 * setup finishes, the response code decides whether the callback gets the referrer, gets null or
 * is never called, and the connection is ended in every case. A caller that relies on the callback
 * to record completion will therefore ask again on a later fetch if the service was unavailable,
 * the client was not ready, or reading threw.
 */
package com.kakao.ad.cache

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.kakao.ad.core.AppContextProvider
import com.kakao.ad.log.Logger
import com.kakao.ad.report.ErrorReporter

internal class InstallReferrerFetcher private constructor(context: Context) {

    /**
     * Using applicationContext keeps the client from holding on to an Activity.
     */
    private val client = InstallReferrerClient.newBuilder(context.applicationContext).build()

    private fun connect(callback: ((String?) -> Unit)) {
        Logger.debug("Connect install referrer service.")
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                Logger.debug("Install referrer service connection setup is finished. responseCode = $responseCode")
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        Logger.info("Install referrer service is connected.")
                        try {
                            // If the client is not ready, nothing is logged and the callback is
                            // skipped.
                            if (client.isReady) {
                                val installReferrer = client.installReferrer.installReferrer
                                Logger.info("Install referrer = $installReferrer")
                                callback(installReferrer)
                            }
                        } catch (e: Exception) {
                            // A failure while reading is reported, but the callback is not
                            // invoked.
                            ErrorReporter.instance().report(RuntimeException("Failed to get install referrer.", e))
                        }
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Logger.error("Install referrer API is not supported.")
                        // An unsupported API is treated as a final answer: the callback gets null
                        // so the caller can stop asking.
                        callback(null)
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        // No callback here, so the caller's completion step does not run and a
                        // later fetch tries again.
                        Logger.error("Install referrer service is unavailable.")
                    }
                    else -> {
                        Logger.error("Failed to connect install referrer service.")
                    }
                }
                Logger.debug("Disconnect install referrer service.")
                try {
                    // Ending the connection after any setup result, with errors swallowed,
                    // releases the service binding once the single read is done.
                    client.endConnection()
                } catch (ignored: Exception) {
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                Logger.error("Install referrer service is disconnected.")
            }
        })
    }

    companion object {
        fun fetch(callback: ((String?) -> Unit)) {
            InstallReferrerFetcher(AppContextProvider.context()).connect(callback)
        }
    }
}
