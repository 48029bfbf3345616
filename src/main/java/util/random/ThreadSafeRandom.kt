package util.random

import java.util.Random as JavaRandom

/**
 * A [BaseRandom] which delegates to a thread-local [java.util.Random] instance.
 */
class ThreadSafeRandom : BaseRandom() {

    class RandomHolder : java.lang.ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random {
            return JavaRandom()
        }
    }

    /**
     * Each thread gets its own java.util.Random, created on that thread's first access.
     */
    override val delegate: java.util.Random
            get() = threadLocal.get()

    val threadLocal: RandomHolder = RandomHolder()
}
