package media.preview

import android.view.View
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.player.ManualPlaybackController
import app.binding2.ComposeOnlyBinding2
import app.home.realtime.BaseViewHolder
import product.detail.preview.ProductDetailImpressionItem

class VideoPreviewViewHolder(view: View, val controller: ManualPlaybackController) : BaseViewHolder(view) {
    override fun bind(position: Int, data: Any) {
        val previewViewBinding = binding as ComposeOnlyBinding2?
        val impressionItem = data as ProductDetailImpressionItem
        previewViewBinding?.composeView?.run {
            // Compositions are disposed on detach, so recycled holders do not keep old video
            // content alive; each bind sets fresh content.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent(
                content = ComposableLambdaImpl(
                    -1774728298,
                    PreviewComposeLambda(this@VideoPreviewViewHolder, 0, impressionItem),
                    true
                )
            )
        }
    }
}
