package app.bridge

import adapter.DividerItemModel
import android.text.SpannedString
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextInclusionStrategy
import app.artist.ui.AdArtistGroupItemViewModel
import app.chat.ui.ChatItem
import app.coupon7.CouponItem2
import app.feed.item.TitledItem
import app.item.ItemInfo
import app.item.viewholder.ItemEntry
import app.policy.PolicyItem
import app.quickfilter.QuickFilterBarEntity
import app.quickfilter.QuickFilterEntity
import app.quickfilter.QuickFilterItemEntity
import items.OrderModel
import items.ThreeStringItem
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.presentation.common.filter.views.adapter.QuickFilterBarViewType
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraListViewType
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultListViewType
import kr.zalnobex.me.idus.presentation.search.result.view.adapter.SearchResultViewType
import kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider
import kr.zalnobex.me.idus.v2.presentation.common.coupon.download.view.DownloadableCouponViewType
import obviria.ProductItemModel
import quickfilter.FilterTypedItem
import ui.badge.BadgeItem
import zalnotra.chatbot.GiftChatbotItem
import zalnotra.suggestion.SuggestionItem
import java.text.NumberFormat
import java.util.Locale

/**
 * Shared helpers of several lists and string providers: each list item maps to the view type whose
 * holder its list adapter creates for it, and the coupon/follow string providers format their
 * texts here. As an instance, [kind] 7 is the text inclusion rule that keeps a glyph when its
 * centre lies in the selection rectangle.
 */
class ViewMappers(@JvmField val kind: Int) : TextInclusionStrategy {

    /**
     * Kind 7 keeps text whose bounds' centre lies inside [rect]; any other kind keeps text whose
     * bounds overlap [rect] at all.
     */
    override fun isIncluded(textBounds: Rect, rect: Rect): Boolean = when (kind) {
        7 -> rect.contains(textBounds.center)
        else -> textBounds.overlaps(rect)
    }

    companion object {

        // Search result list (SearchResultAdapter): PRODUCT binds a BadgeItem, AD_ARTIST an
        // AdArtistGroupItemViewModel, HIGHLY_FILTER a FilterTypedItem.
        @JvmStatic
        fun toSearchResultViewType(item: BadgeItem): SearchResultViewType = SearchResultViewType.PRODUCT

        @JvmStatic
        fun toSearchResultViewType(item: AdArtistGroupItemViewModel): SearchResultViewType =
            SearchResultViewType.AD_ARTIST

        @JvmStatic
        fun toViewType(item: FilterTypedItem): SearchResultViewType = SearchResultViewType.HIGHLY_FILTER

        // Order cancel result list (OrderCancelResultAdapter): STATUS and PRODUCT/AMOUNT and
        // POLICY/REFUND_ACCOUNT share a holder each, told apart by the holder's 0/1 kind.
        @JvmStatic
        fun toOrderCancelResultViewType(item: PolicyItem): OrderCancelResultListViewType =
            OrderCancelResultListViewType.POLICY

        @JvmStatic
        fun toOrderCancelResultViewType(item: ItemEntry): OrderCancelResultListViewType =
            OrderCancelResultListViewType.PRODUCT

        @JvmStatic
        fun toOrderCancelResultViewType(item: OrderModel): OrderCancelResultListViewType =
            OrderCancelResultListViewType.AMOUNT

        @JvmStatic
        fun toOrderCancelResultViewType(item: ThreeStringItem): OrderCancelResultListViewType =
            OrderCancelResultListViewType.REFUND_ACCOUNT

        @JvmStatic
        fun viewTypeOf(item: DividerItemModel): OrderCancelResultListViewType =
            OrderCancelResultListViewType.STATUS

        // Downloadable coupon list: one header, then coupon rows.
        @JvmStatic
        fun viewTypeOf(item: CouponItem2): DownloadableCouponViewType = DownloadableCouponViewType.ITEM

        // Gift shop list (ZalnoTraListAdapter), by the template each item is built from.
        @JvmStatic
        fun toZalnoTraListViewType(item: ChatItem): ZalnoTraListViewType = ZalnoTraListViewType.ANNIVERSARY

        @JvmStatic
        fun toZalnoTraListViewType(item: ItemInfo): ZalnoTraListViewType =
            ZalnoTraListViewType.OCCASION_SHORTCUT

        @JvmStatic
        fun toZalnoTraListViewType(item: ProductItemModel): ZalnoTraListViewType =
            ZalnoTraListViewType.LINE_BANNER

        @JvmStatic
        fun toZalnoTraListViewType(item: SuggestionItem): ZalnoTraListViewType = ZalnoTraListViewType.PURCHASE

        @JvmStatic
        fun toZalnoTraListViewType(item: TitledItem): ZalnoTraListViewType = ZalnoTraListViewType.SENT_GIFT

        @JvmStatic
        fun toViewType(item: GiftChatbotItem): ZalnoTraListViewType = ZalnoTraListViewType.CHATBOT

        // Quick filter bar (QuickFilterBarAdapter): RESET -> QuickFilterBarViewHolder, CHIP ->
        // QuickFilterItemViewHolder, LANDING_CHIP -> QuickFilterViewHolder.
        @JvmStatic
        fun toQuickFilterBarViewType(item: QuickFilterBarEntity): QuickFilterBarViewType =
            QuickFilterBarViewType.RESET

        @JvmStatic
        fun toQuickFilterBarViewType(item: QuickFilterItemEntity): QuickFilterBarViewType =
            QuickFilterBarViewType.CHIP

        @JvmStatic
        fun toQuickFilterBarViewType(item: QuickFilterEntity): QuickFilterBarViewType =
            QuickFilterBarViewType.LANDING_CHIP

        /**
         * The discount in the point colour followed by the plain "coupon discount" label; [percent]
         * picks the percent or the price format.
         */
        @JvmStatic
        fun buildDiscountSpan(
            provider: IFollowCouponStringProvider,
            percent: Boolean,
            value: Float
        ): SpannedString = IFollowCouponStringProvider.FollowCouponText.buildDiscountText(provider, percent, value)

        /**
         * Condition line of a follow coupon: with a percent discount and a positive second value,
         * both amounts are shown; otherwise only the first.
         */
        @JvmStatic
        fun getCouponConditionString(
            provider: IFollowCouponStringProvider,
            percent: Boolean,
            value: Float,
            secondValue: Float
        ): String = IFollowCouponStringProvider.FollowCouponText.createConditionText(provider, percent, value, secondValue)

        @JvmStatic
        fun getFollowToastMessage(provider: IFollowCouponStringProvider, code: IFollowCouponStringProvider.Code): String =
            when (code) {
                IFollowCouponStringProvider.Code.ADD_FOLLOW -> provider.context.getString(R.string.toast_followed_artist)
                IFollowCouponStringProvider.Code.REMOVE_FOLLOW -> provider.context.getString(R.string.toast_unfollowed_artist)
            }

        /**
         * Coupon name text, e.g. "10%" or "3,000 won" followed by the coupon discount label.
         */
        @JvmStatic
        fun formatDiscountValue(provider: IFollowCouponStringProvider, type: DiscountType, value: Float): String {
            val context = provider.context
            val amount = when (type) {
                DiscountType.PERCENTAGE -> context.getString(R.string.format_float_number_with_percent, formatNumber(value))
                DiscountType.AMOUNT -> context.getString(R.string.format_price_and_currency_unit, formatNumber(value))
            }
            return amount + " " + context.getString(R.string.Id_CouponDiscount)
        }

        /**
         * Coupon condition text. [maxDiscount] is the cap of a percent discount and [minOrderPrice]
         * the order price the coupon needs; a percent coupon without a cap and an amount coupon
         * show only the minimum order price.
         */
        @JvmStatic
        fun formatCouponCondition(
            provider: IFollowCouponStringProvider,
            type: DiscountType,
            maxDiscount: Float,
            minOrderPrice: Float
        ): String {
            val context = provider.context
            return if (type == DiscountType.PERCENTAGE && maxDiscount > 0f) {
                context.getString(
                    R.string.format_coupon_condition_for_percent_discount,
                    formatNumber(minOrderPrice),
                    formatNumber(maxDiscount)
                )
            } else {
                context.getString(R.string.format_coupon_condition, formatNumber(minOrderPrice))
            }
        }

        private fun formatNumber(value: Float): String = NumberFormat.getNumberInstance(Locale.KOREA).format(value)

        /**
         * Closes [closeable]; an exception from close() reaches the caller.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun closeResource(closeable: AutoCloseable) {
            closeable.close()
        }

        /**
         * A builder already holding the five parts in order, so callers can append more.
         */
        @JvmStatic
        fun buildConcatenatedString(first: String, second: Int, third: String, fourth: String?, fifth: String): StringBuilder =
            StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)
    }
}
