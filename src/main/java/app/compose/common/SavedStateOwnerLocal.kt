package app.compose.common

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.savedstate.SavedStateRegistryOwner
import unnamed.ConstantProvider

/**
 * SavedStateRegistry owner CompositionLocal, looked up reflectively in Compose UI.
 */
object SavedStateOwnerLocal {

    /**
     * SavedStateRegistry owner CompositionLocal, or a static fallback local
     * when the Compose UI getter cannot be used.
     */
    val savedStateOwnerLocal: ProvidableCompositionLocal<SavedStateRegistryOwner> = reflectedLocal()
        ?: staticCompositionLocalOf(ConstantProvider(1) as () -> SavedStateRegistryOwner)

    /**
     * Loads Compose UI's `getLocalSavedStateRegistryOwner` getter and returns its value.
     * Returns null when the getter carries a [Deprecated] annotation, when the lookup
     * fails, or when the value is not a [ProvidableCompositionLocal].
     */
    private fun reflectedLocal(): ProvidableCompositionLocal<SavedStateRegistryOwner>? = runCatching {
        // The non-null assertion throws when the class loader is null, and runCatching turns that
        // into the fallback local.
        val cls = SavedStateRegistryOwner::class.java.classLoader!!.loadClass(
            "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt",
        )
        val getter = cls.getMethod("getLocalSavedStateRegistryOwner")
        // A deprecated getter is ignored, so the static fallback is used in its place.
        val annotation = getter.annotations.firstOrNull { it is Deprecated }
        if (annotation != null) null
        else getter.invoke(null) as? ProvidableCompositionLocal<SavedStateRegistryOwner>
    }.getOrNull()
}
