package mapping

import kotlin.reflect.KClass

/**
 * Converts Kotlin class references to the Java classes that Java APIs take.
 */
object TypeMapping {
    @JvmStatic
    fun <T : Any> toJavaClass(type: KClass<T>): Class<T> = type.java
}
