/*
 * Shows a product video preview in a RecyclerView row by hosting Compose content in the row's
 * compose view. The playback controller is received from the adapter and shared with the other
 * video rows.
 */
package media.preview

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.player.ManualPlaybackController
import app.binding2.ComposeOnlyBinding2
import pritanix.BaseViewHolder
import product.detail.preview.ProductDetailImpressionItem
import kr.zalnobex.me.idus.presentation.common.compose.impression.ComposeImpressionWrapper
import kr.zalnobex.me.idus.presentation.product.detail.view.preview.adapter.ProductPreviewVideo

class VideoPreviewViewHolder(view: View, val controller: ManualPlaybackController) : BaseViewHolder(view) {
    override fun bind(position: Int, data: Any) {
        val previewViewBinding = binding as ComposeOnlyBinding2?
        val impressionItem = data as ProductDetailImpressionItem
        // A null binding or compose view makes bind do nothing.
        previewViewBinding?.composeView?.run {
            // The composition is disposed when the view detaches from its window. Each bind calls
            // setContent again, replacing the content with the new item.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent(
                content = {
                    Box(Modifier.fillMaxSize()) {
                        ProductPreviewVideo(controller = controller, item = impressionItem)
                        ComposeImpressionWrapper(item = impressionItem)
                    }
                }
            )
        }
    }
}
