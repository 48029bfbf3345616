package kr.zalnobex.me.idus.presentation.product.detail.item.detail.delivery

import androidx.compose.runtime.Composable
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import kr.zalnobex.me.idus.presentation.product.detail.item.detail.delivery.packaging.PackagingImages
import productdelivery.ProductDeliveryEvent
import productdelivery.ProductDeliveryViewModel

@Composable
fun ProductDeliveryContent(viewModel: ProductDeliveryViewModel) {
  AppTheme {
    // Selection events carry the whole item list plus the tapped index, so the receiver needs no
    // other state.
    PackagingImages(
        images = viewModel.items,
        onSelect = { index ->
          viewModel.events.emit(ProductDeliveryEvent.ImageSelected(viewModel.items, index))
        })
  }
}
