/*
 * A DisposableEffectResult whose dispose does nothing, for effects needing no cleanup.
 */
package app.popup

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposable : DisposableEffectResult {
    override fun dispose() {}
}
