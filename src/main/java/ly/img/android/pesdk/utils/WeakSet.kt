// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * A set of weakly held objects. Readers iterate by index between [readLock] and [readUnlock];
 * [get] skips objects that were collected and returns null at the end.
 */
class WeakSet<T : Any> {
    private val lock = ReentrantReadWriteLock()
    private val items = ArrayList<WeakReference<T>>()

    /** Adds [obj] unless the very same object is already held. */
    fun addOnceStrict(obj: T) {
        lock.writeLock().lock()
        try {
            items.removeAll { it.get() == null }
            if (items.none { it.get() === obj }) items.add(WeakReference(obj))
        } finally {
            lock.writeLock().unlock()
        }
    }

    fun remove(obj: T) {
        lock.writeLock().lock()
        try {
            items.removeAll { val held = it.get(); held == null || held === obj }
        } finally {
            lock.writeLock().unlock()
        }
    }

    /** Takes the read lock; returns true so it can guard a try block. */
    fun readLock(): Boolean {
        lock.readLock().lock()
        return true
    }

    fun readUnlock() {
        lock.readLock().unlock()
    }

    /** The [index]-th object that is still alive, or null past the end. */
    operator fun get(index: Int): T? {
        var alive = -1
        for (reference in items) {
            val obj = reference.get() ?: continue
            alive++
            if (alive == index) return obj
        }
        return null
    }

    val size: Int get() = items.count { it.get() != null }
}
