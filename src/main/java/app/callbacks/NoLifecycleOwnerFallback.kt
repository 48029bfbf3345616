package app.callbacks

import androidx.lifecycle.LifecycleOwner

/**
 * Default factory of the static LocalLifecycleOwner used when Compose UI's own local cannot be
 * looked up: reading the local with no provider above it fails.
 */
class NoLifecycleOwnerFallback : () -> LifecycleOwner {
    override fun invoke(): LifecycleOwner =
        throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
}
