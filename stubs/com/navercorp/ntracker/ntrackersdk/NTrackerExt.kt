// Stand-in for the NAVER app conversion tracking SDK (com.navercorp.ntracker, not served by Maven Central):
// the conversion call the app makes. Each conversion is kept in memory (the last 100) and, when the
// app's server setting (system property "app.server.url" or environment variable APP_SERVER_URL) is
// set, posted on a background thread to <server>/ntracker/conversion as JSON
//   {"event": "<event name>", "value": <value>, "items": [{"quantity", "pay_amount", "id", "name"}]}
// (no value or items when not given). Without the setting nothing leaves the device.
package com.navercorp.ntracker.ntrackersdk

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import java.util.concurrent.Executors

object NTrackerExt {
    private const val TAG = "NTracker"
    private const val MAX_KEPT = 100

    private val executor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "NTracker-sender").apply { isDaemon = true }
    }
    private val recent = ArrayDeque<JSONObject>()

    /** Records the conversion [event] with its [value] (KRW) and purchased [items], if any. */
    @JvmStatic
    fun trackConversionEvent(event: NTrackerConversionEvent, value: Number?, items: Array<NTrackerConversionItem>?) {
        val record = JSONObject().apply {
            put("event", event.eventName)
            value?.let { put("value", it) }
            items?.let { list -> put("items", JSONArray().apply { list.forEach { put(it.toJsonObject()) } }) }
        }
        synchronized(recent) {
            if (recent.size == MAX_KEPT) recent.removeFirst()
            recent.addLast(record)
        }
        val server = serverUrl() ?: return
        executor.execute { post(URL(server + "ntracker/conversion"), record.toString()) }
    }

    /** The conversions recorded so far, oldest first (at most the last 100), as their JSON. */
    @JvmStatic
    fun trackedConversions(): List<String> = synchronized(recent) { recent.map { it.toString() } }

    private fun post(endpoint: URL, body: String) {
        val connection = endpoint.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = 15_000
            connection.readTimeout = 15_000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            if (code !in 200..299) Log.w(TAG, "Conversion not accepted: HTTP $code")
        } catch (e: IOException) {
            Log.w(TAG, "Failed to send a conversion", e)
        } finally {
            connection.disconnect()
        }
    }

    private fun serverUrl(): String? {
        val value = (System.getProperty("app.server.url") ?: System.getenv("APP_SERVER_URL"))?.trim()
        if (value.isNullOrEmpty()) return null
        return if (value.endsWith("/")) value else "$value/"
    }
}
