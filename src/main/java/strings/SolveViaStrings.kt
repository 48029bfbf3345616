package strings

import android.text.SpannedString
import app.bridge.ViewMappers
import app.scroll.ContextStringProvider
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.provider.IReactionStringProvider
import kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider

/*
 * Texts of the weekly artist detail screen, built by the screen's string provider: the reaction
 * label and count, and the follow coupon's discount, condition and toast lines.
 */

fun reactionLabel(provider: ContextStringProvider, code: IReactionStringProvider.Code): String =
    provider.reactionLabel(code)

/**
 * The empathy label with [count] (emphasised when [isActive], the user's own empathy), in the
 * default label colour where not emphasised. The provider's second argument is that colour
 * resource (it reaches the reaction text builder as its default colour).
 */
fun buildCountLabel(provider: ContextStringProvider, count: Int, isActive: Boolean): SpannedString =
    provider.buildReactionLabel(count, R.color.gray_scale01, isActive, false)

fun IFollowCouponStringProvider.buildDiscountSpan(percent: Boolean, value: Float): SpannedString =
    ViewMappers.buildDiscountSpan(this, percent, value)

fun IFollowCouponStringProvider.getCouponConditionString(percent: Boolean, value: Float, secondValue: Float): String =
    ViewMappers.getCouponConditionString(this, percent, value, secondValue)

fun IFollowCouponStringProvider.getFollowToastMessage(code: IFollowCouponStringProvider.Code): String =
    ViewMappers.getFollowToastMessage(this, code)
