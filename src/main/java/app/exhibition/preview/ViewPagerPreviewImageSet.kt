/*
 * Bundles what an exhibition preview pager needs into one immutable value; the nudging message and
 * scroll banners may be absent.
 */
package app.exhibition.preview

import android.text.SpannableStringBuilder
import kr.zalnobex.me.idus.api.model.product.ExhibitionNudgingMessageInfo

data class ViewPagerPreviewImageSet(
    val mediaItemViewModels: ArrayList<*>,
    val thumbImages: ArrayList<*>,
    val nudgingMessageInfo: ExhibitionNudgingMessageInfo?,
    val scrollBanners: List<String>?,
    val vipBanner: SpannableStringBuilder
)
