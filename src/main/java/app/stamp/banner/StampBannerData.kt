/*
 * Holds one banner's display data and the view model that gets its events; release reports its
 * index.
 */
package app.stamp.banner

import android.text.SpannableStringBuilder
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

data class StampBannerData(
    val index: Int,
    val artistUuid: String,
    val iconImageUrl: String,
    val benefitText: SpannableStringBuilder,
    val bgColor: Int,
    val scheme: String,
    val eventNotifier: ProductDetailViewModel,
)
