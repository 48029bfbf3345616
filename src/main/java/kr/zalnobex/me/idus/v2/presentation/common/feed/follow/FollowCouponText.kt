package kr.zalnobex.me.idus.v2.presentation.common.feed.follow

import android.text.SpannedString
import app.bridge.ViewMappers
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistCouponItem
import kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider

/**
 * The texts of a first-follow coupon, as the talk detail screen builds them: the discount title
 * (percent or amount, in the point colour) and the condition line. Missing amounts count as 0.
 */
fun followCouponText(coupon: FavoriteArtistCouponItem, provider: IFollowCouponStringProvider): Pair<SpannedString, String> {
    val percent = coupon.discountType == DiscountType.PERCENTAGE
    val title = ViewMappers.buildDiscountSpan(provider, percent, coupon.discountAmount ?: 0f)
    val description = ViewMappers.getCouponConditionString(
        provider,
        percent,
        coupon.requirementAmount ?: 0f,
        coupon.maxDiscountAmount ?: 0f
    )
    return title to description
}
