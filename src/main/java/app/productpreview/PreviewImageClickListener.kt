/*
 * Forwards a tap on a strip image to the parent pager, making the tapped position its current
 * page.
 */
package app.productpreview

import kr.zalnobex.me.idus.common.widget.horizontalimage.PreviewHorizontalImageView
import kr.jalveren.iduscommon.v2.ui.preview.view.InfiniteViewPagerWithPreviewIndicator

class PreviewImageClickListener(
    private val parent: InfiniteViewPagerWithPreviewIndicator
) : PreviewHorizontalImageView.OnClickImageListener {
    override fun onImageClick(position: Int) {
        parent.setViewPagerCurrentItem(position)
    }
}
