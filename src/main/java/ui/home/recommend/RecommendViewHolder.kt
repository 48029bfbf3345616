/*
 * Binds a RecommendSection to a Compose view inside a list view holder. The holder owns one
 * PlaybackController and reuses it across binds. The pager content is set again only when the
 * bound item changes.
 */
package ui.home.recommend

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.category.shortcut.BaseViewHolder
import app.player.PlaybackController
import app.binding2.ItemComposeBinding

class RecommendViewHolder(
    view: View,
) : BaseViewHolder(view) {
    /**
     * Created once per holder, so every pager this holder shows shares it.
     */
    val controller = PlaybackController()

    override fun bindItem(
        position: Int,
        item: Any?,
    ) {
        val item = item as RecommendSection
        // Bind stops here when the holder has no binding.
        val binding = this.binding as ItemComposeBinding? ?: return
        val composeView = binding.composeView
        // The content is replaced only when a different section arrives, so binding the same item
        // again keeps the composition.
        if (binding.itemModel != item) {
            binding.setItemModel(item)

            // Disposes the composition when the view leaves the window.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            composeView.setContent {
                RecommendPager(
                    controller = controller,
                    itemViewModels = item.homeRecommendVideoItemViewModels,
                )
            }
        }
        // Runs on every bind, whether or not the content was replaced.
        binding.executePendingBindings()
    }
}
