// Stand-in for the balloon-compose API (com.skydoves.balloon.compose, not served by the registry), built on
// the served balloon view library (com.skydoves.balloon 1.6.12): the compose view that holds the balloon's
// content and serves as the layout of the view library's Balloon.
package com.skydoves.balloon.compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.skydoves.balloon.Balloon

/**
 * Composes the balloon content given to [setBalloonContent]; [balloon] is built from [builder] with
 * this view as its layout. The popup window that shows the balloon has no owners of its own, so the
 * view takes the lifecycle, view model store and saved state owners of [hostView] (the screen the
 * balloon belongs to).
 */
class BalloonComposeView(
    hostView: View,
    builder: Balloon.Builder,
) : AbstractComposeView(hostView.context), BalloonWindow {

    private val balloonContent = mutableStateOf<@Composable () -> Unit>({})

    init {
        setViewTreeLifecycleOwner(hostView.findViewTreeLifecycleOwner())
        setViewTreeViewModelStoreOwner(hostView.findViewTreeViewModelStoreOwner())
        setViewTreeSavedStateRegistryOwner(hostView.findViewTreeSavedStateRegistryOwner())
    }

    val balloon: Balloon = builder.setLayout(this).build()

    fun setBalloonContent(content: @Composable () -> Unit) {
        balloonContent.value = content
    }

    @Composable
    override fun Content() {
        balloonContent.value()
    }

    override fun dismiss() {
        balloon.dismiss()
    }

    /** Closes the balloon and releases the composition and the owner links taken from the host. */
    fun dispose() {
        balloon.dismiss()
        disposeComposition()
        setViewTreeLifecycleOwner(null)
        setViewTreeViewModelStoreOwner(null)
        setViewTreeSavedStateRegistryOwner(null)
    }
}
