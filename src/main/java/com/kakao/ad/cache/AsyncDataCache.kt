/*
 * Wraps a DiskJournal so that writes, reads and trims run as tasks on one background worker, and
 * callers return at once. write appends an entry and then schedules a trim. read opens the oldest
 * unread entry and passes it to the handler as PendingData, whose abort or removeEntry later
 * releases or deletes it and schedules another trim. Every journal call in this class runs inside
 * an executor task, so the journal is used by one thread at a time. I/O failures are logged and
 * reported, and the task stops.
 */
package com.kakao.ad.cache

import android.content.Context
import com.kakao.ad.logging.Logger2
import com.kakao.ad.report.ErrorReporter
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class AsyncDataCache(context: Context, private val handler: (PendingData) -> Unit) {

    private val journal = DiskJournal("${context.filesDir}/kakaoad_cache")
    /**
     * With a core size of zero, a maximum of one and an unbounded queue, at most one worker runs,
     * tasks execute in submission order, and an idle worker exits after 60 seconds.
     */
    private val executor = ThreadPoolExecutor(
        0, 1, 60, TimeUnit.SECONDS, LinkedBlockingQueue()
    )
    /**
     * Each flag lets at most one read or trim task wait in the queue at a time.
     */
    private val readPending = AtomicBoolean(false)
    private val trimPending = AtomicBoolean(false)

    fun write(getData: () -> String?) {
        // The timestamp is taken on the caller's thread before queueing, while getData runs later
        // on the worker; a null result writes nothing.
        val time = System.currentTimeMillis()
        executor.execute {
            getData()?.let {
                try {
                    journal.addEntry(time, it)
                } catch (e: IOException) {
                    Logger2.w("Failed to write data", e)
                    ErrorReporter.getInstance().report(RuntimeException("Failed to write data", e))
                    return@execute
                }
                trimCache()
            }
        }
    }

    fun read() {
        if (readPending.compareAndSet(false, true)) {
            executor.execute {
                // Cleared before the journal is opened, so a read requested while this one runs
                // queues another task.
                readPending.set(false)
                // The handler runs on the worker thread, and the entry stays held by this reader
                // until abort or removeEntry is called.
                journal.openReader()?.also { handler(PendingData(it)) }
            }
        }
    }

    private fun trimCache() {
        if (journal.needsTrim() && trimPending.compareAndSet(false, true)) {
            executor.execute {
                trimPending.set(false)
                try {
                    journal.trimToLimits()
                } catch (e: IOException) {
                    Logger2.e("Failed to trim the cache", e)
                    ErrorReporter.getInstance().report(RuntimeException("Failed to trim the cache", e))
                    return@execute
                }
            }
        }
    }

    inner class PendingData(private val reader: DiskJournal.EntryReader) {
        val data: String get() = reader.data

        /**
         * Commits the reader, which only releases the entry, so a later read can return the same
         * data again.
         */
        fun abort() {
            executor.execute {
                try {
                    reader.commit()
                } catch (e: IOException) {
                    Logger2.e("Failed to abort data", e)
                    ErrorReporter.getInstance().report(RuntimeException("Failed to abort data", e))
                    return@execute
                }
                trimCache()
            }
        }
        fun removeEntry() {
            executor.execute {
                try {
                    reader.remove()
                } catch (e: IOException) {
                    Logger2.e("Failed to remove data", e)
                    ErrorReporter.getInstance().report(RuntimeException("Failed to remove data", e))
                    return@execute
                }
                trimCache()
            }
        }
    }

}
