package app.balloon

import androidx.compose.ui.platform.ComposeView

import androidx.lifecycle.setViewTreeViewModelStoreOwner

import androidx.compose.runtime.DisposableEffectResult

import androidx.lifecycle.setViewTreeLifecycleOwner

import com.skydoves.balloon.compose.BalloonComposeView

import androidx.savedstate.setViewTreeSavedStateRegistryOwner

class BalloonDisposer(val balloonView: BalloonComposeView, val composeView: ComposeView) : DisposableEffectResult {
    /**
     * Dismisses the balloon, then clears the same three owner links on both the balloon view and
     * the compose view.
     */
    override fun dispose() {
        balloonView.balloon.dismiss()
        balloonView.setViewTreeLifecycleOwner(null)
        balloonView.setViewTreeViewModelStoreOwner(null)
        balloonView.setViewTreeSavedStateRegistryOwner(null)
        composeView.setViewTreeSavedStateRegistryOwner(null)
        composeView.setViewTreeLifecycleOwner(null)
        composeView.setViewTreeViewModelStoreOwner(null)
    }
}
