/*
 * Resolves the composition local that supplies a LifecycleOwner once, when the object is first
 * used. It prefers the library's own local found by reflection and otherwise uses a static
 * composition local holding NoLifecycleOwnerFallback.
 */
package app.compose.lifecycle

import androidx.lifecycle.LifecycleOwner
import app.callbacks.NoLifecycleOwnerFallback
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import kotlinutils.ComposableAnnotation

/**
 * Looks up Compose's LocalLifecycleOwner by reflection; when it is missing or carries
 * [ComposableAnnotation], a static composition local is used instead.
 **/
object LocalLifecycleOwnerProvider {
    val LocalLifecycleOwner: CompositionLocal<LifecycleOwner> =
        findLocalLifecycleOwner() ?: staticCompositionLocalOf(
            NoLifecycleOwnerFallback()
        )

    private fun findLocalLifecycleOwner(): CompositionLocal<LifecycleOwner>? {
        return try {
            val owner = LifecycleOwner::class.java
                .classLoader!!
                .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                .getMethod("getLocalLifecycleOwner")

            // A getter carrying ComposableAnnotation yields null; otherwise the static getter is
            // called with a null receiver.
            val owner1 = if (owner.annotations.any { it is ComposableAnnotation })
                null
            else
                owner(null) as? CompositionLocal<LifecycleOwner>

            owner1
        } catch (t: Throwable) {
            null
        }
    }
}
