/*
 * Binds a DralaZaSection into a data-bound ComposeView, rebuilding the Compose content only when
 * the bound section changes and flushing pending bindings on every bind.
 */
package app.ui.lambda

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.category.shortcut.BaseViewHolder
import app.ui.compose.DispatchLambda
import app.binding2.BannerBinding3

class DralaZaViewHolder(
    view: View,
) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        // Any other item type throws ClassCastException.
        val section = item as DralaZaSection

        // Without a binding, bind does nothing.
        val viewBinding = this.binding as BannerBinding3?
        if (viewBinding != null) {
            val unitHeaderViewModel: ComposeView = viewBinding.composeView
            val banner = viewBinding.banner
            // Skipping an unchanged section avoids recreating the composition on each rebind.
            if (banner != section) {
                viewBinding.setBanner(section)
                // The composition is disposed when the view leaves the window.
                unitHeaderViewModel.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                unitHeaderViewModel.setContent(
                    composableLambdaInstance(-1848930552, true, DispatchLambda(2, section)) as @Composable () -> Unit
                )
            }
            viewBinding.executePendingBindings()
        }
    }
}
