/*
 * Computes the width each packaging image gets once the row is laid out, and writes it into shared
 * Compose state.
 */
package kr.zalnobex.me.idus.presentation.product.detail.item.detail.delivery.packaging

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import product.packaging.PackagingImageItemViewModel

internal class PackagingWidthCallback(
      private val density: Density,
      private val imageCount: Int,
      private val itemWidth: Dp,
      private val images: List<PackagingImageItemViewModel>,
      private val spacing: Dp,
      private val selectedWidth: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    // Shrinks each image so they fit the measured width, never wider than itemWidth
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val fullWidth = layoutCoordinates.size.width.toFloat()
        // The gaps are counted from images.size, while the share below is divided by imageCount.
        val totalSpacing = (images.size - 1) * spacing
        val spacingPx = density.run { totalSpacing.toPx() }
        // Example at density 2 with 3 images, 8dp spacing and a 120dp itemWidth. A 600px row gives
        // (600-32)/3 ≈ 189px, which is below 240px, so the width becomes about 94.7dp. A 1000px
        // row keeps 120dp. An imageCount of zero gives an infinite or NaN share, which also keeps
        // itemWidth.
        val itemWidthPx = density.run { itemWidth.toPx() }
        (fullWidth - spacingPx).div(imageCount).takeIf { width -> width < itemWidthPx }?.also { width ->
            selectedWidth.value = density.run { width.toDp() }
        } ?: run {
            selectedWidth.value = itemWidth
        }
    }
}
