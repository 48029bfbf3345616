package kr.jalveren.iduscommon.view.horizontalimage

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.model.ViewBindingsKt
import app.ui.magazine.DimensionUtils

/**
 * A row of image thumbnails that share the width equally, 2dp apart, each as high as the view.
 * [setImages] rebuilds the row; a missing or empty list shows [showEmptyView] instead, and after
 * a rebuild the first thumbnail is selected ([selectFirst]).
 */
open class HorizontalImageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    open fun setImages(images: List<String?>?) {
        removeAllViews()
        if (images.isNullOrEmpty()) {
            showEmptyView()
            return
        }
        val spacing = DimensionUtils.dpToPx(context, 2)
        images.forEachIndexed { index, url ->
            val imageView = ImageView(context).apply {
                tag = index
                layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply {
                    // No gap after the last thumbnail, so the row ends flush with the view.
                    if (index < images.size - 1) marginEnd = spacing
                }
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            ViewBindingsKt.loadImage(imageView, url, "center_crop", null, null, false)
            addView(imageView)
        }
        selectFirst()
    }

    /** Shown when there is no image: the row is left without children. */
    open fun showEmptyView() {
        removeAllViews()
    }

    /** Marks the first thumbnail selected and the others not. */
    open fun selectFirst() {
        for (index in 0 until childCount) {
            getChildAt(index)?.isSelected = index == 0
        }
    }
}
