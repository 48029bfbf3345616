// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A set of callbacks held by [WeakReference]s, in the order they were added: a callback that is
 * no longer referenced elsewhere drops out. Iterating works on a snapshot of the live callbacks.
 */
open class WeakCallSet<T : Any> : Iterable<T> {

    private val calls = CopyOnWriteArrayList<WeakReference<T>>()

    /** Removes the references whose callback was collected. */
    private fun purge() {
        calls.removeAll { it.get() == null }
    }

    /** Adds [call] unless it is already in the set; returns true when it was added. */
    @Synchronized
    open fun add(call: T): Boolean {
        purge()
        if (calls.any { it.get() === call }) return false
        return calls.add(WeakReference(call))
    }

    /** Removes [call]; returns true when it was in the set. */
    @Synchronized
    open fun remove(call: T): Boolean {
        val removed = calls.removeAll { it.get() === call }
        purge()
        return removed
    }

    open fun clear() = calls.clear()

    operator fun contains(call: T): Boolean = calls.any { it.get() === call }

    /** The number of callbacks still alive. */
    val size: Int
        get() = calls.count { it.get() != null }

    override fun iterator(): Iterator<T> = calls.mapNotNull { it.get() }.iterator()
}
