/*
 * Compose UI for a row of clickable packaging images. The list measures its row through
 * onGloballyPositioned, lets PackagingOffsetCalculator write a width into offsetState, and reads
 * that state in each item's width modifier. The first composition therefore uses 0 dp, and the
 * state write after layout recomposes the items with the computed width.
 */
package product.packaging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import callback.Callback

import image.NetworkImage as RemoteImage
import clicks.clickableWithInterval

@Composable
fun packagingImageItem(
    packagingImageItemViewModel: PackagingImageItemViewModel,
    modifier: Modifier,
    onClickPackaging: Callback<PackagingImageItemViewModel, Unit>
) {
    // The image keeps a 2:1 aspect ratio, and clicks go through clickableWithInterval, which hands
    // this item's view model to the callback.
    RemoteImage(
        url = packagingImageItemViewModel.imagerUrl,
        modifier = modifier
            .aspectRatio(2f)
            .clickableWithInterval(onClick = { onClickPackaging(packagingImageItemViewModel) }),
        contentDescription = "Packaging Image"
    )
}

@Composable
fun packagingImageList(
    modifier: Modifier = Modifier,
    packagingImages: List<PackagingImageItemViewModel>,
    onClickPackaging: Callback<PackagingImageItemViewModel, Unit>
) {
    // Both values are in dp, and the same spacing feeds Arrangement.spacedBy and the calculator,
    // so the gaps that are laid out match the gaps that are subtracted.
    val spacing = 4f
    val itemWidth = 80f
    // This state is remembered without keys, so it keeps the last measured width across list
    // changes until the calculator runs again.
    val offsetState = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val itemCount = packagingImages.size
    // The calculator is rebuilt only when the density, the list or its size changes, so
    // onGloballyPositioned receives the same callback object across ordinary recompositions.
    val offsetCalculator = remember(
        density,
        packagingImages,
        itemCount
    ) {
        PackagingOffsetCalculator(
            density = density,
            itemCount = itemCount,
            itemWidth = itemWidth,
            items = packagingImages,
            spacing = spacing,
            offsetState = offsetState
        )
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned(offsetCalculator),
        horizontalArrangement = Arrangement.spacedBy(spacing.dp)
    ) {
        packagingImages.forEach {
            packagingImageItem(
                packagingImageItemViewModel = it,
                modifier = Modifier
                    .width(offsetState.value)
                    .weight(1f),
                onClickPackaging = onClickPackaging
            )
        }
    }
}
