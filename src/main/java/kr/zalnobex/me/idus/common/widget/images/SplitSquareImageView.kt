/*
 * Shows a list of images as tiles inside a square box whose side is a fraction of the screen
 * width. It inflates one of four layouts, chosen by item count: 1, 2, 3, or 4 and more.
 * setViewPercentage stores the box side and the tile sizes derived from it, and resizes the root
 * binding either at once or after its next layout. setItems reads those stored sizes through
 * getImageSize, so until setViewPercentage has run every size is 0. An empty list hides the view.
 */
package kr.zalnobex.me.idus.common.widget.images

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.ConstraintItemBinding
import databinding.SplitSquareImageMoreBinding
import databinding.SplitSqureImageOneBinding
import databinding.SplitSqureImageThreeBinding
import databinding.SplitSqureImageTwoBinding
import app.ui.magazine.DimensionUtils
import viewmodel2.SplitSquareImageItemViewModel
import viewmodel2.SquareImageItemViewModel
import app.util3.setVisible

class SplitSquareImageView : ConstraintLayout {
    private val items = mutableListOf<SquareImageItemViewModel>()
    /**
     * Inflated and attached in the constructor; setViewPercentage resizes its root to the box
     * side.
     */
    val binding: ConstraintItemBinding
    /**
     * Box side in pixels; stays 0 until setViewPercentage gets a non-null percentage.
     */
    private var viewSize: Int = 0
    /**
     * Tile width for the multi-image layouts: half the box side after a 2dp gap.
     */
    private var halfImageSize: Int = 0
    /**
     * Tile height for the two- and three-image layouts: three quarters of the box side after the
     * 2dp gap.
     */
    private var imageHeight: Int = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = ConstraintItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Picks the tile size by item count: one item fills the box, two or three use half width by
     * three-quarter height, and four or more use half by half squares.
     */
    private fun getImageSize(): Size {
        return when (items.size) {
            1 -> {
                Size(viewSize, viewSize)
            }
            2 -> {
                Size(halfImageSize, imageHeight)
            }
            3 -> {
                Size(halfImageSize, imageHeight)
            }
            else -> {
                Size(halfImageSize, halfImageSize)
            }
        }
    }

    fun setItems(items: List<SquareImageItemViewModel>, itemCount: Int) {
        removeAllViews()

        // The old children were already removed above, so an empty list leaves a hidden, empty
        // view.
        if (items.isEmpty()) {
            setVisible(false)
            return
        } else {
            setVisible(true)
        }
        this.items.clear()
        this.items.addAll(items)
        // Built from the internal copy; itemCount goes to the view model unchanged, while
        // items.size alone picks the layout below.
        val viewModel = SplitSquareImageItemViewModel(this.items, itemCount, getImageSize())
        when (items.size) {
            1 -> {
                SplitSqureImageOneBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    true
                ).run {
                    item = viewModel
                    executePendingBindings()
                }
            }
            2 -> {
                SplitSqureImageTwoBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    true
                ).run {
                    item = viewModel
                    executePendingBindings()
                }
            }
            3 -> {
                SplitSqureImageThreeBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    true
                ).run {
                    item = viewModel
                    executePendingBindings()
                }
            }
            else -> {
                SplitSquareImageMoreBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    true
                ).run {
                    item = viewModel
                    executePendingBindings()
                }
            }
        }
    }

    /**
     * A null percentage keeps the previous box side but still recomputes the tile sizes from it.
     */
    fun setViewPercentage(percentage: Float?) {
        percentage?.let {
            viewSize = (context.resources.displayMetrics.widthPixels * it).toInt()
        }
        // For example, 1080px width at 0.5 gives 540; if 2dp is 6px, halfImageSize is 534/2 = 267
        // and imageHeight is 534*3/4 = 400, since multiplying before dividing keeps the integer
        // result close.
        halfImageSize = (viewSize - DimensionUtils.dpToPx(context, 2)) / 2
        imageHeight = (viewSize - DimensionUtils.dpToPx(context, 2)) * 3 / 4
        // Assigns the size directly only when the root has been laid out and no layout is pending;
        // otherwise it waits for the next layout pass.
        if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
            binding.root.run {
                layoutParams = layoutParams.apply {
                    width = viewSize
                    height = viewSize
                }
            }
        } else {
            binding.root.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so it runs once; calls made before layout each add a listener,
                    // and all of them read the latest viewSize.
                    v.removeOnLayoutChangeListener(this)
                    binding.root.run {
                        layoutParams = layoutParams.apply {
                            width = viewSize
                            height = viewSize
                        }
                    }
                }
            })
        }
    }
}
