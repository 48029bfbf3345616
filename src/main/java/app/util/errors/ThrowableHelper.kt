/*
 * Adds and reads suppressed exceptions through Throwable methods found by reflection. When a
 * method is absent, adding does nothing and reading returns an empty list. Both lookups run once,
 * when SuppressedMethods is first accessed.
 */
package app.util.errors

import java.lang.reflect.Method

open class ThrowableHelper {

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun getSuppressedSafely(exception: Throwable): List<Throwable> {
        // The cast is nullable, so a missing method produces null and the empty-list branch below.
        val suppressed = SuppressedMethods.getSuppressedMethod?.invoke(exception) as Array<Throwable>?
        return if (suppressed == null) {
            emptyList()
        } else {
            suppressed.toList()
        }
    }

    // looked up by reflection, so they are null where the runtime lacks them
    object SuppressedMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            var addSuppressed: Method? = null

            for (method in throwableMethods) {
                if (method.name == "addSuppressed") {
                    val parameters = method.parameterTypes
                    // Only the overload taking exactly one Throwable is accepted.
                    if (parameters.size == 1 && parameters[0] == Throwable::class.java) {
                        addSuppressed = method
                        break
                    }
                }
            }

            addSuppressedMethod = addSuppressed
            var getSuppressed: Method? = null

            for (method in throwableMethods) {
                // Takes the first method named getSuppressed without checking its parameters.
                if (method.name == "getSuppressed") {
                    getSuppressed = method
                    break
                }
            }

            getSuppressedMethod = getSuppressed
        }
    }
}
