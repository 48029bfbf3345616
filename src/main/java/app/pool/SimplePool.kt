/*
 * Keeps released instances in a fixed-size array used as a stack, so acquire returns the one
 * released most recently. size counts the filled slots from index 0, and the slots from size
 * upward stay null.
 */
package app.pool

import androidx.constraintlayout.core.ArrayRow

open class SimplePool<T : Any> constructor() : ObjectPool<T> {
    private var pool: Array<Any?>
    private var size = 0

    /**
     * The no-argument constructor runs first, so its 256-slot array is replaced here. For example,
     * SimplePool(4) then holds at most four instances.
     */
    constructor(maxPoolSize: Int) : this() {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        } else {
            pool = arrayOfNulls<Any>(maxPoolSize)
        }
    }

    override fun acquire(): T? {
        if (size > 0) {
            val lastIndex = size - 1
            @Suppress("UNCHECKED_CAST")
            val instance = pool[lastIndex] as T
            pool[lastIndex] = null
            size--
            return instance
        }
        return null
    }

    /**
     * The identity check comes first, so releasing an object that is already pooled throws. A full
     * pool returns false and keeps nothing.
     */
    override fun release(instance: T): Boolean {
        if (isInPool(instance)) {
            throw IllegalStateException("Already in the pool!")
        } else {
            return if (size < pool.size) {
                pool[size] = instance
                size++
                true
            } else {
                false
            }
        }
    }

    private fun isInPool(instance: T): Boolean {
        (0 until size).forEach {
            if (pool[it] === instance) {
                return true
            }
        }

        return false
    }

    /**
     * Appends without the identity check that release makes, and silently drops the row when the
     * pool is full.
     */
    fun addToPool(instance: ArrayRow) {
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }

    init {
        pool = arrayOfNulls<Any>(256)
    }
}
