package product.detail.delivery

import androidx.compose.runtime.Composable
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import product.packaging.packagingImageList

/**
 * The compose part of the product detail's delivery row: the gift packaging images
 * ([ProductDeliveryContainerItemViewModel.packagingImages], drawn by the listed packagingImageList).
 * A tap reports [DeliveryState.PackagingImages] with the tapped image's index to the detail view model,
 * which the detail log presenter sends as the gift_box_image click (position = index + 1).
 */
@Composable
fun DeliveryFeeComposable(viewModel: ProductDeliveryContainerItemViewModel) {
    AppTheme {
        packagingImageList(
            packagingImages = viewModel.packagingImages,
            onClickPackaging = { image ->
                viewModel.eventNotifier.onEntityUpdated(
                    DeliveryState.PackagingImages(viewModel.packagingImages, image.index)
                )
            }
        )
    }
}
