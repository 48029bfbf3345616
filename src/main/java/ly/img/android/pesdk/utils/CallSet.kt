// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A set of callbacks kept in the order they were added. Each callback is held once; iterating
 * works on a snapshot, so callbacks may add or remove callbacks while they are called.
 */
open class CallSet<T : Any> : Iterable<T> {

    private val calls = CopyOnWriteArrayList<T>()

    /** Adds [call] unless it is already in the set; returns true when it was added. */
    open fun add(call: T): Boolean = calls.addIfAbsent(call)

    /** Removes [call]; returns true when it was in the set. */
    open fun remove(call: T): Boolean = calls.remove(call)

    open fun clear() = calls.clear()

    operator fun contains(call: T): Boolean = calls.contains(call)

    val size: Int
        get() = calls.size

    fun isEmpty(): Boolean = calls.isEmpty()

    override fun iterator(): Iterator<T> = calls.iterator()
}
