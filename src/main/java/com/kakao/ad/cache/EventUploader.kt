/*
 * Queues tracker events as JSON strings in an AsyncDataCache and POSTs each one to a collection
 * endpoint. The cache is handed dispatchEntry as its callback, and the entry is removed only after
 * a 2xx response. send writes the serialized tracker and then asks the cache to read, and
 * dispatchEntry runs the upload on TaskRunner. A failed upload aborts the entry and pauses
 * RetryScheduler, whose retry callback is another cache read, so stored entries are tried again
 * later. A successful upload resumes the scheduler and removes the entry.
 */
package com.kakao.ad.cache

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.kakao.ad.common.json.Tracker
import com.kakao.ad.core.AppContextProvider
import com.kakao.ad.core.TaskRunner
import com.kakao.ad.log.Logger
import com.kakao.ad.report.ErrorReporter
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import javax.net.ssl.HttpsURLConnection

internal class EventUploader {

    private val userAgent = System.getProperty("http.agent") + " KakaoAd/0.3.10"
    /**
     * Used for both the connect and the read timeout, so a silent endpoint can hold one upload for
     * about 5 s to connect plus 5 s per read.
     */
    private val timeoutMillis = 5 * 1000

    private val dispatchQueue = AsyncDataCache(AppContextProvider.context(), this::dispatchEntry)
    private val retryScheduler = RetryScheduler { dispatchQueue.read() }

    fun send(tracker: Tracker) {
        // If serialization throws, the error is logged and reported, and the lambda yields null
        // instead of a JSON string.
        dispatchQueue.write {
            try {
                tracker.toJsonObject().toString()
            } catch (e: Exception) {
                Logger.warn("Failed to export to JSON", e)
                ErrorReporter.instance().report(RuntimeException("Failed to export to JSON", e))
                null
            }
        }
        // Reading right after the write lets the new entry be dispatched without waiting for a
        // retry.
        dispatchQueue.read()
    }

    private fun dispatchEntry(entry: AsyncDataCache.PendingData) {
        TaskRunner.post {
            // On success the scheduler is resumed, which also posts a retry so other stored
            // entries follow. On failure the entry is aborted rather than removed.
            if (this.postJsonSafely(entry.data)) {
                retryScheduler.resume()
                entry.removeEntry()
            } else {
                retryScheduler.pause()
                entry.abort()
            }
        }
    }

    private fun postJsonSafely(json: String): Boolean {
        // Every failure, including the IOException thrown for a non-2xx status, becomes false, so
        // the caller sees only success or failure; the specific network exceptions just get
        // distinct log lines.
        return try {
            post(json)
            true
        } catch (h: UnknownHostException) {
            Logger.error("Failed to send a event :: Unknown Host")
            false
        } catch (h: SocketTimeoutException) {
            Logger.error("Failed to send a event :: Socket Timeout")
            false
        } catch (h: SocketException) {
            Logger.warn("Failed to send a event :: $h")
            false
        } catch (e: Exception) {
            Logger.warn("Failed to send a event", e)
            false
        }
    }

    /**
     * The SDK's collection host, or, when the app's server setting (system property
     * "app.server.url" or environment variable APP_SERVER_URL) is set, "kakao-ad/bc" on that server.
     */
    private fun endpointUrl(): String {
        val server = (System.getProperty("app.server.url") ?: System.getenv("APP_SERVER_URL"))?.trim()
        if (server.isNullOrEmpty()) return "https://bc.ad.daum.net/bc"
        return (if (server.endsWith("/")) server else "$server/") + "kakao-ad/bc"
    }

    private fun post(json: String) {
        // The connection is wrapped by Firebase Performance instrumentation before use, and for
        // HTTPS its socket factory is replaced with TlsSocketFactory.
        val connection = FirebasePerfUrlConnection.instrument(URL(endpointUrl()).openConnection()) as HttpURLConnection
        if (connection is HttpsURLConnection) {
            connection.sslSocketFactory = TlsSocketFactory
        }
        connection.setRequestProperty("User-Agent", userAgent)
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.connectTimeout = timeoutMillis
        connection.readTimeout = timeoutMillis
        connection.useCaches = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.doInput = false
        try {
            val bytes = json.toByteArray(Charsets.UTF_8)
            // Fixed-length streaming declares the exact byte count up front, for example 2 for
            // "{}", so the body is not buffered whole.
            connection.setFixedLengthStreamingMode(bytes.size)
            connection.outputStream.use { it.write(bytes) }
            val responseCode = connection.responseCode
            // Any status from 200 through 299 counts as success: 204 passes, while 302 or 500
            // throws.
            if (responseCode != HttpURLConnection.HTTP_OK && (200 > responseCode || 299 < responseCode)) {
                throw IOException("Invalid HTTP response [" + responseCode + ", " + connection.responseMessage + "]")
            }
        } finally {
            // Disconnect runs on both success and failure, so the connection is released either
            // way.
            connection.disconnect()
        }
    }
}
