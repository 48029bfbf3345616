/*
 * Turns each Code constant into its localized text by looking up a fixed Android string resource.
 * Through the interfaces it implements, it also acts as the context, title, resource-text, weekday
 * and discount formatting source. get, getString(Code) and getMessage all return the same text, so
 * callers can use whichever name their interface expects. Strings for the format codes come back
 * as stored, and filling in their arguments is left to the caller.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.provider

import android.content.Context
import app.ui.config.ConfigProvider as ContextSource
import discountformat.DiscountFormatter
import kr.zalnobex.me.idus.R
import resourcetext.ResourceTextProvider
import title.TitleProvider
import app.shipping.date2.WeekdayFormatter
import java.util.Date

/**
 * context is an override, so it fills a context member declared by one of the implemented
 * interfaces.
 */
class ProductDetailStringProvider(override val context: Context) : TitleProvider, ResourceTextProvider, ContextSource, WeekdayFormatter, DiscountFormatter {
    /**
     * Same result as getMessage under a shorter name.
     */
    fun get(code: Code): String = getMessage(code)

    /**
     * Overloads the Int-taking getString from the implemented interfaces: passing a Code picks
     * this one, and passing a resource id picks the inherited one.
     */
    fun getString(code: Code): String = getMessage(code)

    /** Short weekday name of [date] ("E" in Korean), from the shared weekday format. */
    override fun formatDayOfWeek(date: Date): String = WeekdayFormatter.weekdayFormat.format(date)

    /**
     * Maps each Code to exactly one resource through an exhaustive when with no else branch, so
     * adding a constant to Code without a branch here stops compilation. The getString calls take
     * resource ids and therefore resolve to the inherited Int version, not to getString(Code), so
     * there is no recursion.
     */
    fun getMessage(code: Code): String {
        return when (code) {
            Code.ERROR -> getString(R.string.idEr_017_sendError2)
            Code.ERROR_GENERAL -> getString(R.string.error_has_occurred)
            Code.ERROR_GENERAL_SERVER -> getString(R.string.idEr_003_NetDesc2)
            Code.ERROR_NOT_EXIST_PRODUCT -> getString(R.string.error_has_been_does_not_exist)
            Code.ERROR_OCCURRED_PRODUCT_INFO -> getString(R.string.error_has_occurred_product_info)
            Code.ERROR_REQUIRE_APP_UPDATE -> getString(R.string.id_107_UpdateApp2)
            Code.ERROR_NOT_SALE_PRODUCT -> getString(R.string.id_316_NotSaleOrVisibleProduct)
            Code.ERROR_SOLD_OUT_PRODUCT -> getString(R.string.id_318_NoProductDesc)
            Code.ERROR_VACATION -> getString(R.string.id_094_vacationMsg)
            Code.PURCHASE_REVIEW -> getString(R.string.review_text)
            // Like the other format codes, the string is returned as stored, with no arguments
            // applied here.
            Code.PURCHASE_REVIEW_FORMAT -> getString(R.string.format_purchase_review)
            Code.PURCHASE_REVIEW_SCORE -> getString(R.string.id_productReviewTitleNoneDesc)
            Code.NOT_EXIST_REVIEW -> getString(R.string.id_productReviewNoneDesc)
            Code.COUPON_GET_EXHIBITION -> getString(R.string.product_detail_coupon_message)
            Code.COUPON_GET_SALE -> getString(R.string.sales_coupon_down_load)
            Code.ARTIST_OTHER_PRODUCT -> getString(R.string.id_productReviewMoreView1)
            Code.ARTIST_ALL_PRODUCT_REVIEW -> getString(R.string.id_productReviewMoreView2)
            Code.ARTIST_STORY -> getString(R.string.artist_story)
            Code.ARTIST_ON_DEMAND_PRODUCT -> getString(R.string.id_232_makeProduct)
            Code.PRODUCT_STOCK_REMAINING_FORMAT -> getString(R.string.format_stock_remaining)
            Code.PRODUCT_DELIVERY_PROPERTY_TITLE -> getString(R.string.id_082_Product_Delivery)
            Code.OVERNIGHT_DELIVERY -> getString(R.string.overnight_delivery)
            Code.PRODUCT_DELIVERY_MAX_PERIOD -> getString(R.string.product_delivery_max_period)
            Code.PRODUCT_DELIVERY_OVERNIGHT_DELIVERY -> getString(R.string.product_delivery_overnight_delivery)
            Code.PRODUCT_DELIVERY_AVERAGE_PREPARE_PERIOD -> getString(R.string.product_delivery_average_prepare_period)
            Code.PRODUCT_DELIVERY_FAST -> getString(R.string.delivery_fast)
            Code.REVIEW_RATE_AND_COUNT_FORMAT -> getString(R.string.format_float_decimal_point_with_number_parenthesis)
            Code.PRODUCT_EXCHANGE_PROPERTY_TITLE -> getString(R.string.id_083_Product_Exchange)
            Code.PRODUCT_PURCHASE_TITLE -> getString(R.string.id_productDetailBtn)
            Code.PRODUCT_FAVORITE_ADD -> getString(R.string.favorite_add)
            Code.PRODUCT_FAVORITE_REMOVE -> getString(R.string.favorite_remove)
            Code.PRODUCT_CART_ADD -> getString(R.string.idCl_InputCart)
            Code.OUT_OF_FIVE -> getString(R.string.out_of_five)
            Code.PERCENT -> getString(R.string.percent)
            Code.CONNECTED_EXHIBITIONS -> getString(R.string.connected_exhibitions)
            Code.AVAILABLE_COUPON_EXHIBITION -> getString(R.string.available_coupon_exhibition)
            Code.PRODUCT_VIDEO_TOOLTIP -> getString(R.string.product_video_tooltip)
        }
    }

    /**
     * Each constant needs a branch in getMessage. The constants are grouped into error, review,
     * coupon, artist, delivery, purchase and label texts.
     */
    enum class Code {
        ERROR, ERROR_GENERAL, ERROR_GENERAL_SERVER, ERROR_NOT_EXIST_PRODUCT, ERROR_OCCURRED_PRODUCT_INFO, ERROR_REQUIRE_APP_UPDATE, ERROR_NOT_SALE_PRODUCT, ERROR_SOLD_OUT_PRODUCT, ERROR_VACATION,
        PURCHASE_REVIEW, PURCHASE_REVIEW_FORMAT, PURCHASE_REVIEW_SCORE, NOT_EXIST_REVIEW,
        COUPON_GET_EXHIBITION, COUPON_GET_SALE,
        ARTIST_OTHER_PRODUCT, ARTIST_ALL_PRODUCT_REVIEW, ARTIST_STORY, ARTIST_ON_DEMAND_PRODUCT,
        PRODUCT_STOCK_REMAINING_FORMAT, PRODUCT_DELIVERY_PROPERTY_TITLE, OVERNIGHT_DELIVERY,
        PRODUCT_DELIVERY_MAX_PERIOD, PRODUCT_DELIVERY_OVERNIGHT_DELIVERY,
        PRODUCT_DELIVERY_AVERAGE_PREPARE_PERIOD, PRODUCT_DELIVERY_FAST,
        REVIEW_RATE_AND_COUNT_FORMAT,
        PRODUCT_EXCHANGE_PROPERTY_TITLE,
        PRODUCT_PURCHASE_TITLE,
        PRODUCT_FAVORITE_ADD, PRODUCT_FAVORITE_REMOVE, PRODUCT_CART_ADD,
        OUT_OF_FIVE, PERCENT, CONNECTED_EXHIBITIONS, AVAILABLE_COUPON_EXHIBITION, PRODUCT_VIDEO_TOOLTIP
    }
}
