package app.productpreview

import kr.zalnobex.me.idus.common.widget.horizontalimage.PreviewHorizontalImageView
import kr.zalnobex.me.idus.presentation.product.detail.view.preview.view.InfiniteViewPagerWithPreviewIndicator

class PreviewImageClickListener(
    private val parent: InfiniteViewPagerWithPreviewIndicator
) : PreviewHorizontalImageView.OnItemSelectedListener {
    /**
     * The position given here is passed on unchanged to the parent's pager.
     */
    override fun onItemSelected(position: Int) {
        parent.setViewPagerCurrentItem(position)
    }
}
