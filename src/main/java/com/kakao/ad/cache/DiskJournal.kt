/*
 * Keeps timestamped strings in memory, oldest first, and mirrors every change to an append-only
 * journal file so the set survives restarts. After a signature line and a blank line, each journal
 * line is "timestamp data ADDED" or "timestamp data REMOVED". On startup the lines are replayed,
 * and when stale lines pile up the file is rewritten with only the live entries, using a temp file
 * and a backup file. Entries are dropped oldest first once they pass maxAge or while the total
 * size exceeds maxSize. openReader hands out one entry at a time until its reader commits or
 * removes it.
 */
package com.kakao.ad.cache

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.LinkedList

internal class DiskJournal(
    path: String,
    private val maxSize: Long = 4 * 1024 * 1024,
    private val maxAge: Long = 24 * 60 * 60 * 1000
) {

    private val directory = File(path)
    private val journalFile = File(directory, JOURNAL_FILE)
    private val tmpFile = File(directory, JOURNAL_FILE_TMP)
    private val backupFile = File(directory, JOURNAL_FILE_BACKUP)
    private val entries = SortedEntryList()

    private var totalSize = 0L
    // journal lines that no longer describe a live entry
    private var removedCount = 0
    private var writer: BufferedWriter? = null

    interface EntryReader {
        val data: String
        fun commit()
        fun remove()
    }

    class Entry(val timestamp: Long, val data: String) {
        val size = data.length.toLong()
        /**
         * True while a reader from openReader holds this entry; it is left out of equals, so
         * journal replay matches entries by timestamp and data only.
         */
        var reading = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Entry) return false

            if (timestamp != other.timestamp) return false
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            var result = timestamp.hashCode()
            result = 31 * result + data.hashCode()
            return result
        }

        override fun toString(): String {
            return "Entry(timestamp=$timestamp, data=$data)"
        }
    }

    init {
        if (!directory.exists() && !directory.mkdirs()) {
            throw IOException("Failed to create the cache directory [path = $directory]")
        }
        // prefer to pick up where we left off
        if (backupFile.exists()) {
            // A backup with no journal means a rebuild stopped between its renames, so the backup
            // holds the last complete journal.
            if (journalFile.exists()) {
                // journal exists so delete the backup
                backupFile.delete()
            } else {
                // no journal so use the backup as the journal
                backupFile.renameTo(journalFile)
            }
        }
        if (journalFile.exists()) {
            // The append writer is opened only after a successful replay; on failure, entries
            // parsed before the bad line are kept, totalSize is recounted from them and a fresh
            // journal is written.
            try {
                readJournal()
                writer = createAppendWriter(journalFile)
            } catch (e: IOException) {
                // corrupted journal
                System.err.println("$journalFile is corrupt, removing :: $e")
                journalFile.delete()
                totalSize = 0L
                entries.forEach { totalSize += it.size }
                rebuildJournal()
            }
        } else {
            rebuildJournal()
        }
    }

    fun addEntry(timestamp: Long, data: String) {
        checkNotClosed()
        val entry = Entry(timestamp, data)
        entries.add(entry)
        totalSize += entry.size
        writer!!.writeLine("${entry.timestamp} ${entry.data} $ENTRY_ADDED").flush()
    }

    fun needsTrim(): Boolean {
        // Only the first entry is checked for age, because the list is sorted oldest first.
        if (entries.isNotEmpty() && (isExpired(entries[0].timestamp) || totalSize > maxSize)) {
            return true
        }
        return needsRebuild()
    }

    fun trimToLimits() {
        checkNotClosed()
        // Expired entries go first, then the oldest remaining ones are removed until the total
        // fits maxSize; each removal appends a REMOVED line.
        while (entries.isNotEmpty() && isExpired(entries[0].timestamp)) {
            removeAt(0)
        }
        while (entries.isNotEmpty() && totalSize > maxSize) {
            removeAt(0)
        }
        if (needsRebuild()) {
            rebuildJournal()
        }
    }

    fun openReader(): EntryReader? {
        checkNotClosed()
        // Returns the oldest entry that no reader holds, or null when the list is empty or every
        // entry is held.
        entries.firstOrNull { !it.reading }?.also { entry ->
            entry.reading = true
            return object : EntryReader {
                val timestamp = entry.timestamp
                override val data = entry.data

                private fun checkReading() {
                    if (!entry.reading) {
                        throw IllegalStateException("Reader is already closed")
                    }
                }
                /**
                 * A second commit or remove on the same reader throws IllegalStateException,
                 * because the entry's reading flag is already cleared.
                 */
                override fun commit() {
                    checkNotClosed()
                    checkReading()
                    entry.reading = false
                }
                override fun remove() {
                    checkNotClosed()
                    checkReading()
                    // The entry may already be gone, for example trimmed while it was being read;
                    // indexOf then gives -1 and nothing is written.
                    entries.indexOf(entry).also {
                        if (it >= 0) {
                            removeAt(it)
                        }
                    }
                    entry.reading = false
                }
            }
        }
        return null
    }

    private fun readJournal() {
        journalFile.bufferedReader().use { reader ->
            val magic = reader.readLine()
            val version = reader.readLine()
            if (JOURNAL_SIGNATURE != magic || !version.isBlank()) {
                throw IOException("unexpected journal header: [\"$magic\", \"$version\"]")
            }
            var lineCount = 0
            reader.lineSequence().forEach {
                parseLine(it)
                lineCount++
            }
            entries.forEach { totalSize += it.size }
            // Counts the journal lines that no longer match a live entry; for example, 10 ADDED
            // and 3 REMOVED lines give 13 lines, 7 entries and a removedCount of 6.
            removedCount = lineCount - entries.size
        }
        tmpFile.takeIf { it.exists() }?.delete()
    }

    /**
     * The old journal becomes the backup before the temp file takes its name, so a complete
     * journal file is on disk at each step and init can recover from whichever one remains.
     */
    private fun rebuildJournal() {
        writer?.close()
        tmpFile.bufferedWriter().use { writer ->
            writer.writeLine(JOURNAL_SIGNATURE).newLine()
            entries.forEach {
                writer.writeLine("${it.timestamp} ${it.data} $ENTRY_ADDED")
            }
        }
        if (journalFile.exists()) {
            backupFile.deleteFile()
            journalFile.renameTo(backupFile)
        }
        tmpFile.renameTo(journalFile)
        backupFile.deleteFile()
        writer = createAppendWriter(journalFile)
        removedCount = 0
    }

    private fun needsRebuild(): Boolean {
        // Rebuilds only when there are at least 1000 stale lines and they are no fewer than the
        // live entries: 1200 stale lines against 800 entries triggers a rebuild, 1200 against 1500
        // does not.
        return removedCount >= 1000 && removedCount >= entries.size
    }

    private fun checkNotClosed() {
        if (writer == null) {
            throw IllegalArgumentException("Cache is already closed")
        }
    }

    private fun parseLine(line: String) {
        // The timestamp comes before the first space, the verb after the last space and the data
        // between them, so the data may contain spaces; for "1700 a b ADDED" the spaces are at 4
        // and 8, the data is "a b" and the verb length is 14 - 9 = 5.
        var firstSpaceIndex = line.indexOf(' ')
        if (firstSpaceIndex == -1) throw IOException("unexpected journal line: $line")
        val timestamp = line.substring(0, firstSpaceIndex)
            .toLongOrNull() ?: throw IOException("unexpected journal line: $line")
        firstSpaceIndex++
        val lastSpaceIndex = line.lastIndexOf(' ')
        if (lastSpaceIndex == -1 || firstSpaceIndex >= lastSpaceIndex) {
            throw IOException("unexpected journal line: $line")
        }
        val data = line.substring(firstSpaceIndex, lastSpaceIndex)
        val verbIndex = lastSpaceIndex + 1
        when (val verbLength = line.length - verbIndex) {
            5 -> if (line.endsWith(ENTRY_ADDED)) {
                entries.add(Entry(timestamp, data))
                return
            }
            7 -> if (line.endsWith(ENTRY_REMOVED)) {
                // Removes the first entry with the same timestamp and data; a REMOVED line with no
                // match changes nothing.
                entries.remove(Entry(timestamp, data))
                return
            }
        }
        throw IOException("unexpected journal line: $line")
    }

    private fun removeAt(index: Int) {
        checkNotClosed()
        val entry = entries.removeAt(index)
        totalSize -= entry.size
        ++removedCount
        writer!!.writeLine("${entry.timestamp} ${entry.data} $ENTRY_REMOVED").flush()
    }

    private fun isExpired(timestamp: Long): Boolean {
        val age = System.currentTimeMillis() - timestamp
        // A timestamp in the future gives a negative age and also counts as expired.
        return 0 > age || maxAge < age
    }

    private fun createAppendWriter(file: File) = BufferedWriter(
        OutputStreamWriter(FileOutputStream(file, true), Charsets.UTF_8),
        BUFFER_SIZE
    )

    private fun BufferedWriter.writeLine(line: String): BufferedWriter {
        return this.apply {
            write(line)
            newLine()
        }
    }

    private fun File.deleteFile() {
        if (exists() && !delete()) {
            throw IOException("Failed to delete the file($path)")
        }
    }

    // Keeps entries ordered by timestamp, oldest first.
    private class SortedEntryList : LinkedList<Entry>() {
        override fun add(element: Entry): Boolean {
            // Scans back from the end past entries with an equal or later timestamp and inserts
            // after the last earlier one, so a new entry goes ahead of existing entries with the
            // same timestamp; adding 3 to [1, 3, 5] gives [1, 3 (new), 3, 5].
            var w = lastIndex
            while (w >= 0 && get(w).timestamp >= element.timestamp) w--
            add(w + 1, element)
            return true
        }
    }

    companion object {
        private const val JOURNAL_FILE = "event_journal"
        private const val JOURNAL_FILE_TMP = "event_journal.tmp"
        private const val JOURNAL_FILE_BACKUP = "event_journal.bkp"

        private const val JOURNAL_SIGNATURE = "com.kakao.ad.signature.v1"

        private const val ENTRY_ADDED = "ADDED"
        private const val ENTRY_REMOVED = "REMOVED"

        private const val BUFFER_SIZE = 8192
    }

}
