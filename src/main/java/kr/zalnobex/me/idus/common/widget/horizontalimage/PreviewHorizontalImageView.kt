/*
 * Shows a horizontal row of 35dp square thumbnails, one per entry passed to setImages. Video
 * entries get a dim layer and a centred play icon over the image. setImages rebuilds every child
 * FrameLayout and tags each with its index, then selects index 0. Tapping a thumbnail runs
 * setSelectedIndex and then hands the same index to the registered OnClickImageListener. The
 * selected thumbnail gets the styled drawable as background plus 2px padding, so the drawable
 * shows around the image like a border.
 */
package kr.zalnobex.me.idus.common.widget.horizontalimage

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.R
import app.injection.StyleableIds
import app.model.IntentLauncher
import app.model.loadThumbnail

class PreviewHorizontalImageView : LinearLayout {

    companion object {

        const val INITIAL_SELECTED_INDEX = 0
    }

    /**
     * Read from position 0 of StyleableIds.shapeAttrs and may be null when that attribute is
     * absent.
     */
    private val selectedBackground: Drawable?

    private val itemSpacing: Float
    /**
     * Replaced only when setImages gets a non-empty list; it is not read elsewhere in this class.
     */
    private val images = mutableListOf<PreviewImageInfo>()


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

        // Positions 1 and 0 are indexes into StyleableIds.shapeAttrs; spacing falls back to 0 when
        // unset, and the array is recycled once both values are read.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, StyleableIds.shapeAttrs, 0, 0)
        itemSpacing = typedArray.getDimension(1, 0f)
        selectedBackground = typedArray.getDrawable(0)
        typedArray.recycle()

        // Clips drawing, including the selection border, to this view's outline.
        clipToOutline = true
    }

    internal var onClickImageListener: OnClickImageListener? = null

    fun setOnClickImageListener(onClickImageListener: OnClickImageListener) {
        this.onClickImageListener = onClickImageListener
    }

    /**
     * Resets background and padding on every matching child, then styles only the one at index; an
     * index outside the children leaves every thumbnail unselected, and the FrameLayout cast holds
     * because setImages adds only FrameLayouts.
     */
    fun setSelectedIndex(index: Int) {
        for (i in 0 until childCount) {
            getChildAt(i)?.run {
                // Skips any child whose tag differs from its position in the row.
                if (tag == i) {
                    background = null
                    setPadding(0, 0, 0, 0)
                    if (i == index) {
                        val frameLayout = this as FrameLayout
                        frameLayout.background = selectedBackground
                        frameLayout.setPadding(2, 2, 2, 2)
                    }
                }
            }
        }
    }

    fun setImages(images: List<PreviewImageInfo>) {
        removeAllViews()
        // An empty list leaves the row with no children and skips the initial selection.
        if (images.isEmpty()) return
        this.images.clear()
        this.images.addAll(images)


        val deviceWidth = IntentLauncher.getScreenSize(context).width
        // For example, if 39dp comes to 117px, then 10 images need 1170px, which is more than a
        // 1080px-wide screen, so weights are used.
        val indexLayoutMinWidth = images.size * DimensionUtils.dpToPx(context, 39)
        // Spread the thumbnails by weight when they would not fit the screen width
        val shouldUseWeight = indexLayoutMinWidth > deviceWidth

        images.forEachIndexed { index, previewImageInfo ->

            FrameLayout(context).run {
                tag = index

                // The tag of the clicked item holds its index
                setOnClickListener { view ->
                    val position = view.tag as Int
                    setSelectedIndex(position)
                    onClickImageListener?.onImageClick(position)
                }

                val width = DimensionUtils.dpToPx(context, 35)
                val height = DimensionUtils.dpToPx(context, 35)

                layoutParams = LayoutParams(width, height).apply {
                    if (shouldUseWeight) {
                        // With weight 1 on every child, a horizontal LinearLayout spreads any
                        // shortfall equally, so each thumbnail shrinks below 35dp to fit.
                        weight = 1f
                    }

                    // No margin after the last thumbnail, so the row ends flush.
                    if (index < images.size - 1) {
                        marginEnd = itemSpacing.toInt()
                    }
                }


                val imageView = ImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                loadThumbnail(imageView, previewImageInfo.thumbnailImageUrl)

                if (previewImageInfo.isVideo) {

                    val playImageView: ImageView = ImageView(context).apply {
                        setImageResource(R.drawable.play_arrow_fill_p5)

                        val play_arrow_fill_width = DimensionUtils.dpToPx(context, 24)
                        val play_arrow_fill_height = DimensionUtils.dpToPx(context, 24)
                        layoutParams = FrameLayout.LayoutParams(play_arrow_fill_width, play_arrow_fill_height).apply {
                            gravity = Gravity.CENTER
                        }
                    }

                    val dimView = View(context).apply {
                        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                            gravity = Gravity.CENTER
                        }

                        setBackgroundColor(context.getColor(R.color.black_alpha_30))
                    }

                    // Add order sets drawing order: image at the bottom, dim layer above it, play
                    // icon on top.
                    addView(imageView)
                    addView(dimView)
                    addView(playImageView)
                } else {
                    addView(imageView)
                }

                // The qualified receiver is needed because a bare addView inside run would add the
                // FrameLayout to itself.
                this@PreviewHorizontalImageView.addView(this)
            }
        }

        // Runs after every child exists, so the first thumbnail is styled as selected.
        setSelectedIndex(INITIAL_SELECTED_INDEX)
    }

    data class PreviewImageInfo(val thumbnailImageUrl: String, val isVideo: Boolean)

    /**
     * The position it receives is the tapped thumbnail's tag, which matches its index in the list
     * given to setImages.
     */
    interface OnClickImageListener {
        fun onImageClick(position: Int)
    }
}
