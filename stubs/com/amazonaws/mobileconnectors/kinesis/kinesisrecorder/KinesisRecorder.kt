// Stand-in for the AWS Mobile SDK for Android (aws-android-sdk-kinesis,
// com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder, not served by Maven Central).
// As in the SDK, saveRecord queues a record on disk (one file per record, under the given directory,
// a folder per stream, oldest dropped when the queue outgrows the configured storage size) and
// submitAllRecords sends the queued records and deletes the ones sent. There is no AWS endpoint:
// records go to the host set by the app's server setting (system property "app.server.url" or
// environment variable APP_SERVER_URL), as HTTP POST <server>/kinesis/<stream name> with the JSON body
//   {"streamName": "...", "partitionKey": "...", "records": ["<record 1>", "<record 2>", ...]}
// (at most 500 records a request). A 2xx answer deletes the records it carried; any other answer or
// an I/O error leaves them queued for the next submit. Without the setting nothing is sent and the
// records stay queued. The credentials provider (served aws-android-sdk-core) is taken as the SDK
// takes it, but no AWS request is signed with it here.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder

import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.regions.Regions
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class KinesisRecorder(
    directory: File?,
    private val region: Regions,
    credentialsProvider: AWSCredentialsProvider,
    private val config: KinesisRecorderConfig = KinesisRecorderConfig(),
) {
    private val queueDir: File

    init {
        requireNotNull(directory) { "A valid directory must be provided!" }
        queueDir = File(directory, QUEUE_FOLDER)
        if (!queueDir.isDirectory && !queueDir.mkdirs()) {
            throw IllegalArgumentException("Cannot create the record folder $queueDir")
        }
    }

    private val lock = Any()

    /** Queues [data] (UTF-8) for the stream [streamName]. */
    fun saveRecord(data: String, streamName: String) = saveRecord(data.toByteArray(Charsets.UTF_8), streamName)

    /** Queues [data] for the stream [streamName]; the oldest records go when the queue is full. */
    fun saveRecord(data: ByteArray, streamName: String) {
        require(streamName.isNotEmpty()) { "Stream name can't be empty" }
        synchronized(lock) {
            val streamDir = File(queueDir, URLEncoder.encode(streamName, "UTF-8"))
            if (!streamDir.isDirectory && !streamDir.mkdirs()) throw IOException("Cannot create $streamDir")
            val name = String.format("%013d-%09d", System.currentTimeMillis(), SEQUENCE.incrementAndGet() % 1_000_000_000L)
            val tmp = File(streamDir, "$name.tmp")
            tmp.writeBytes(data)
            val file = File(streamDir, "$name$RECORD_SUFFIX")
            if (!tmp.renameTo(file)) {
                tmp.delete()
                throw IOException("Cannot store the record in $streamDir")
            }
            trimToStorageSize()
        }
    }

    /**
     * Sends every queued record to the server named by the app's server setting and deletes those
     * the server took. Records that could not be sent stay queued.
     */
    fun submitAllRecords() {
        synchronized(lock) {
            val server = serverUrl() ?: return
            for ((stream, files) in queuedRecords().groupBy { it.first }) {
                val endpoint = URL(server + "kinesis/" + URLEncoder.encode(stream, "UTF-8").replace("+", "%20"))
                for (batch in files.map { it.second }.chunked(MAX_RECORDS_PER_REQUEST)) {
                    val records = JSONArray()
                    batch.forEach { records.put(it.readText(Charsets.UTF_8)) }
                    val body = JSONObject()
                        .put("streamName", stream)
                        .put("partitionKey", config.getPartitionKey() ?: UUID.randomUUID().toString())
                        .put("region", region.getName())
                        .put("records", records)
                    if (!post(endpoint, body.toString())) break
                    batch.forEach { it.delete() }
                }
            }
        }
    }

    /** The bytes the queued records take on disk. */
    fun getDiskBytesUsed(): Long = synchronized(lock) { queuedRecords().sumOf { it.second.length() } }

    /** Drops every queued record without sending it. */
    fun deleteAllRecords() {
        synchronized(lock) { queuedRecords().forEach { it.second.delete() } }
    }

    /** (stream name, record file) of every queued record, oldest first. */
    private fun queuedRecords(): List<Pair<String, File>> =
        (queueDir.listFiles() ?: emptyArray()).filter { it.isDirectory }.flatMap { streamDir ->
            val stream = URLDecoder.decode(streamDir.name, "UTF-8")
            (streamDir.listFiles() ?: emptyArray()).filter { it.name.endsWith(RECORD_SUFFIX) }.map { stream to it }
        }.sortedBy { it.second.name }

    private fun trimToStorageSize() {
        val records = queuedRecords()
        var used = records.sumOf { it.second.length() }
        for ((_, file) in records) {
            if (used <= config.getMaxStorageSize()) break
            used -= file.length()
            file.delete()
        }
    }

    private fun post(endpoint: URL, body: String): Boolean {
        val connection = endpoint.openConnection() as HttpURLConnection
        return try {
            connection.requestMethod = "POST"
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            (if (code in 200..299) connection.inputStream else connection.errorStream)?.use { it.readBytes() }
            code in 200..299
        } catch (e: IOException) {
            false
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val QUEUE_FOLDER = "kinesis_recorder"
        private const val RECORD_SUFFIX = ".rec"
        private const val MAX_RECORDS_PER_REQUEST = 500
        private const val TIMEOUT_MILLIS = 15_000
        private val SEQUENCE = AtomicLong()

        /** The server from the app's setting, ending in "/", or null when it is not set. */
        private fun serverUrl(): String? {
            val value = (System.getProperty("app.server.url") ?: System.getenv("APP_SERVER_URL"))?.trim()
            if (value.isNullOrEmpty()) return null
            return if (value.endsWith("/")) value else "$value/"
        }
    }
}
