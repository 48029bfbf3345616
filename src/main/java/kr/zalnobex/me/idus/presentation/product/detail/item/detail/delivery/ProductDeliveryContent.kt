/*
 * Renders the delivery row's packaging images inside the app theme and reports each tap to the
 * view model's event notifier.
 */
package kr.zalnobex.me.idus.presentation.product.detail.item.detail.delivery

import androidx.compose.runtime.Composable
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import kr.zalnobex.me.idus.presentation.product.detail.item.detail.delivery.packaging.PackagingImages
import product.detail.delivery.DeliveryState
import product.detail.delivery.ProductDeliveryContainerItemViewModel as ProductDeliveryViewModel // the delivery row's item view model

@Composable
fun ProductDeliveryContent(viewModel: ProductDeliveryViewModel) {
  AppTheme {
    PackagingImages(
        images = viewModel.packagingImages,
        onSelect = { index ->
          viewModel.eventNotifier.onEntityUpdated(DeliveryState.PackagingImages(viewModel.packagingImages, index)) // the detail view model's packaging image event
        })
  }
}
