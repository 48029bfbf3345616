/*
 * Gives nudging list items a ViewTypedItem type keyed by BundleDiscountNudgingViewType.
 */
package product.detail.adapter

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.BundleDiscountNudgingViewType

interface BundleDiscountNudgingItem : ViewTypedItem<BundleDiscountNudgingViewType>
