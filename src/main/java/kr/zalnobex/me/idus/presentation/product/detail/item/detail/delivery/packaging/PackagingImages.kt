package kr.zalnobex.me.idus.presentation.product.detail.item.detail.delivery.packaging

import androidx.compose.runtime.Composable
import product.packaging.PackagingImageItemViewModel
import product.packaging.packagingImageList

/**
 * The gift packaging images of the delivery row (drawn by packagingImageList); a tap reports the tapped
 * image's index to [onSelect] (PackagingImageSelectAction).
 */
@Composable
fun PackagingImages(images: List<PackagingImageItemViewModel>, onSelect: (Int) -> Unit) {
    packagingImageList(
        packagingImages = images,
        onClickPackaging = { image -> PackagingImageSelectAction(onSelect, image)() }
    )
}
