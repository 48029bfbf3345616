package product.detail.preview

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.product.detail.view.preview.adapter.MediaPreviewViewType

/// 상품 미디어
interface MediaPreviewItem : ViewTypedItem<MediaPreviewViewType>
