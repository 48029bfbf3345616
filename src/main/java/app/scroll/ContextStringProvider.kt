/*
 * Wraps a Context and answers each StringProviders request by forwarding to static helpers,
 * passing itself as the first argument in all but buildStyledString. Several overrides are
 * one-line aliases for public methods under other names, so both names give the same result. Only
 * getStringRes reads the Context directly.
 */
package app.scroll

import android.content.Context
import android.text.SpannedString
import app.bridge.GenericCallbackHolder
import app.bridge.MultiDispatcher
import app.bridge.ViewMappers
import app.comment.state.StringProviders
import formatter.DateFormatter
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.common.widget.single.IAlignStringProvider
import kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider
import kr.zalnobex.me.idus.presentation.common.provider.IReactionStringProvider
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagStringProvider
import app.ui.config.ConfigProvider as ContextProvider
import unnamed.ToStringUtil

/**
 * {@link StringProviders} 구현.
 * 컨텍스트만 받아 문자열 생성 로직을 제공한다.
 */
public open class ContextStringProvider(
    context: Context
) : StringProviders, ContextProvider {

    /**
     * Holds the constructor's Context to satisfy the ContextProvider property.
     */
    public override val context: Context = context

    public override fun getSpannedCount(resId: Int): SpannedString {
        return ToStringUtil.buildSpannedResource(this, resId)
    }

    /**
     * The order is swapped here: the helper takes flag before value.
     */
    public override fun createDiscountText(value: Float, flag: Boolean): SpannedString {
        return ViewMappers.buildDiscountSpan(this, flag, value)
    }

    public override fun createCountText(count: Int): SpannedString {
        return MultiDispatcher.commentCountText(this, count)
    }

    public override fun getCodeText(code: TagStringProvider.Code): String {
        return ToStringUtil.getCodeLabel(this, code)
    }

    public fun getCouponMessage(code: IFollowCouponStringProvider.Code): String {
        return ViewMappers.getFollowToastMessage(this, code)
    }

    /**
     * Alias of getCouponMessage for the interface.
     */
    public override fun getCodeLabel(code: IFollowCouponStringProvider.Code): String = getCouponMessage(code)

    public fun reactionLabel(code: IReactionStringProvider.Code): String {
        return MultiDispatcher.reactionLabel(this, code)
    }

    /**
     * Alias of reactionLabel, just as getString is an alias of getStringRes.
     */
    public override fun getReactionString(code: IReactionStringProvider.Code): String = reactionLabel(code)

    public override fun getSpannedText(text: String?): SpannedString {
        return ToStringUtil.buildSpanned(this, text)
    }

    public fun getStringRes(resId: Int): String {
        // Context.getString throws Resources.NotFoundException when resId names no string
        // resource.
        val string = context.getString(resId)
        return string
    }

    public override fun getString(resId: Int): String = getStringRes(resId)

    public fun buildReactionLabel(
        firstCount: Int,
        secondCount: Int,
        firstFlag: Boolean,
        secondFlag: Boolean
    ): SpannedString {
        // The reaction code is fixed to EMPATHY, and the arguments are reordered so the two counts
        // come first and last with both flags between them.
        return MultiDispatcher.buildReactionText(
            this,
            IReactionStringProvider.Code.EMPATHY,
            firstCount,
            firstFlag,
            secondFlag,
            secondCount
        )
    }

    /**
     * Maps count to firstCount, maxCount to secondCount, isActive to firstFlag and isForce to
     * secondFlag. For example, (3, 10, true, false) reaches buildReactionText as (EMPATHY, 3,
     * true, false, 10).
     */
    public override fun createReactionText(count: Int, maxCount: Int, isActive: Boolean, isForce: Boolean): SpannedString =
        buildReactionLabel(count, maxCount, isActive, isForce)

    public override fun buildStyledString(text: String, styledText: String): SpannedString {
        // Uses no Context, so the result depends only on the two strings.
        return DateFormatter.formatStyled(text, styledText)
    }

    public override fun toDisplayText(code: IAlignStringProvider.Code): String {
        return GenericCallbackHolder.getAlignString(this, code)
    }

    public fun discountValueText(type: DiscountType, value: Float): String {
        return ViewMappers.formatDiscountValue(this, type, value)
    }

    public fun formatCouponCondition(
        type: DiscountType,
        value: Float,
        secondValue: Float
    ): String {
        return ViewMappers.formatCouponCondition(this, type, value, secondValue)
    }

    /**
     * Passes flag ahead of the two values, which is the order the helper expects.
     */
    public override fun formatCondition(value: Float, secondValue: Float, flag: Boolean): String {
        return ViewMappers.getCouponConditionString(this, flag, value, secondValue)
    }
}
