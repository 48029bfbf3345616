/*
 * Pairs the product info and artist quick profile responses, either of which may be null, with a
 * spannable tooltip message.
 */
package app.productdetail

import android.text.SpannableStringBuilder
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse

data class ProductDetailInfo(
    val productInfoResponse: ProductInfoResponse?,
    val tooltipMessage: SpannableStringBuilder,
    val artistQuickProfile: ArtistQuickProfile?
)
