/*
 * Turns product detail text keys into localized strings and formats delivery preparation periods
 * for display. resolveText maps each Code to one string resource and loads it through getString,
 * which reads from the held Context. formatMaxPeriod and formatDeliveryPrepare build on
 * resolveText by filling the loaded templates with day counts. formatDeliveryPrepare picks one of
 * three templates from a DeliveryPrepare, depending on whether statistics are present and whether
 * the average is zero.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view

import android.content.Context

import app.ui.config.ConfigProvider
import discountformat.DiscountFormatter

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.product.detail.data.DeliveryPrepare

import provider.StringProvider

/**
 * context overrides a property declared by one of the implemented interfaces, and getString below
 * reads every string from it.
 */
class ProductDetailStringProvider(override val context: Context) : StringProvider, ConfigProvider, DiscountFormatter {
    /**
     * Because resolveText's when has no else branch, adding a constant here without a matching
     * branch there fails to compile.
     */
    enum class Code {
        ERROR,
        ERROR_GENERAL,
        ERROR_GENERAL_SERVER,
        ERROR_NOT_EXIST_PRODUCT,
        ERROR_OCCURRED_PRODUCT_INFO,
        ERROR_REQUIRE_APP_UPDATE,
        ERROR_NOT_SALE_PRODUCT,
        ERROR_SOLD_OUT_PRODUCT,
        ERROR_VACATION,
        PURCHASE_REVIEW,
        PURCHASE_REVIEW_FORMAT,
        PURCHASE_REVIEW_SCORE,
        NOT_EXIST_REVIEW,
        COUPON_GET_EXHIBITION,
        COUPON_GET_SALE,
        ARTIST_OTHER_PRODUCT,
        ARTIST_ALL_PRODUCT_REVIEW,
        ARTIST_STORY,
        ARTIST_OTHER_PRODUCT_MORE,
        ARTIST_TITLE_WITH_CATEGORY_FORMAT,
        ARTIST_SHOW_MORE_POPULAR_PRODUCT,
        ARTIST_ON_DEMAND_PRODUCT,
        PRODUCT_STOCK_REMAINING_FORMAT,
        PRODUCT_DELIVERY_PROPERTY_TITLE,
        PRODUCT_DELIVERY_DESC1,
        PRODUCT_DELIVERY_DESC2,
        PRODUCT_DELIVERY_NO_ADDITIONAL,
        OVERNIGHT_DELIVERY,
        PRODUCT_DELIVERY_MAX_PERIOD,
        PRODUCT_DELIVERY_OVERNIGHT_DELIVERY,
        PRODUCT_DELIVERY_AVERAGE_PREPARE_PERIOD,
        PRODUCT_DELIVERY_STATE_POSSIBLE,
        PRODUCT_DELIVERY_STATE_IMPOSSIBLE,
        PRODUCT_DELIVERY_STATE_CHECK_CONDITION,
        PRODUCT_DELIVERY_FAST,
        REVIEW_RATE_AND_COUNT_FORMAT,
        PRODUCT_EXCHANGE_PROPERTY_TITLE,
        PRODUCT_PURCHASE_TITLE,
        PRODUCT_FAVORITE_ADD,
        PRODUCT_FAVORITE_REMOVE,
        PRODUCT_CART_ADD,
        OUT_OF_FIVE
    }

    /**
     * The when yields a string resource id, which is then passed to getString. Format codes come
     * back as raw templates, with their placeholders left for the caller to fill.
     */
    fun resolveText(code: Code): String {
        return when (code) {
            Code.ERROR -> R.string.idEr_017_sendError2
            Code.ERROR_GENERAL -> R.string.error_has_occurred
            Code.ERROR_GENERAL_SERVER -> R.string.idEr_003_NetDesc2
            Code.ERROR_NOT_EXIST_PRODUCT -> R.string.error_has_been_does_not_exist
            Code.ERROR_OCCURRED_PRODUCT_INFO -> R.string.error_has_occurred_product_info
            Code.ERROR_REQUIRE_APP_UPDATE -> R.string.id_107_UpdateApp2
            Code.ERROR_NOT_SALE_PRODUCT -> R.string.id_316_NotSaleOrVisibleProduct
            Code.ERROR_SOLD_OUT_PRODUCT -> R.string.id_318_NoProductDesc
            Code.ERROR_VACATION -> R.string.id_094_vacationMsg
            Code.PURCHASE_REVIEW -> R.string.id_235_review
            Code.PURCHASE_REVIEW_FORMAT -> R.string.format_purchase_review
            Code.PURCHASE_REVIEW_SCORE -> R.string.id_productReviewTitleNoneDesc
            Code.NOT_EXIST_REVIEW -> R.string.id_productReviewNoneDesc
            Code.COUPON_GET_EXHIBITION -> R.string.product_detail_coupon_message
            Code.COUPON_GET_SALE -> R.string.sales_coupon_down_load
            Code.ARTIST_OTHER_PRODUCT -> R.string.id_productReviewMoreView1
            Code.ARTIST_ALL_PRODUCT_REVIEW -> R.string.id_productReviewMoreView2
            Code.ARTIST_STORY -> R.string.artist_story
            Code.ARTIST_OTHER_PRODUCT_MORE -> R.string.id_productMoreArtistPdtBtn
            Code.ARTIST_TITLE_WITH_CATEGORY_FORMAT -> R.string.format_popular_product
            Code.ARTIST_SHOW_MORE_POPULAR_PRODUCT -> R.string.id_productMorePopularBtn
            Code.ARTIST_ON_DEMAND_PRODUCT -> R.string.id_232_makeProduct
            Code.PRODUCT_STOCK_REMAINING_FORMAT -> R.string.format_stock_remaining
            Code.PRODUCT_DELIVERY_PROPERTY_TITLE -> R.string.id_082_Product_Delivery
            Code.PRODUCT_DELIVERY_DESC1 -> R.string.id_productDeliveryDesc1
            Code.PRODUCT_DELIVERY_DESC2 -> R.string.id_productDeliveryDesc2
            Code.PRODUCT_DELIVERY_NO_ADDITIONAL -> R.string.id_productDeliveryDesc_no_additional
            Code.OVERNIGHT_DELIVERY -> R.string.overnight_delivery
            Code.PRODUCT_DELIVERY_MAX_PERIOD -> R.string.product_delivery_max_period
            Code.PRODUCT_DELIVERY_OVERNIGHT_DELIVERY -> R.string.product_delivery_overnight_delivery
            Code.PRODUCT_DELIVERY_AVERAGE_PREPARE_PERIOD -> R.string.product_delivery_average_prepare_period
            Code.PRODUCT_DELIVERY_STATE_POSSIBLE -> R.string.id_237_Exchange_Avaliable
            Code.PRODUCT_DELIVERY_STATE_IMPOSSIBLE -> R.string.id_238_Exchange_Disable
            Code.PRODUCT_DELIVERY_STATE_CHECK_CONDITION -> R.string.id_085_Product_Condition
            Code.PRODUCT_DELIVERY_FAST -> R.string.delivery_fast
            Code.REVIEW_RATE_AND_COUNT_FORMAT -> R.string.format_float_decimal_point_with_number_parenthesis
            Code.PRODUCT_EXCHANGE_PROPERTY_TITLE -> R.string.id_083_Product_Exchange
            Code.PRODUCT_PURCHASE_TITLE -> R.string.id_productDetailBtn
            Code.PRODUCT_FAVORITE_ADD -> R.string.favorite_add
            Code.PRODUCT_FAVORITE_REMOVE -> R.string.favorite_remove
            Code.PRODUCT_CART_ADD -> R.string.idCl_InputCart
            Code.OUT_OF_FIVE -> R.string.out_of_five
        }.let(::getString)
    }

    /**
     * Fills the max-period template with days through String.format, so its placeholder must
     * accept an Int. For example, days = 7 puts 7 into the template.
     */
    fun formatMaxPeriod(days: Int) = resolveText(Code.PRODUCT_DELIVERY_MAX_PERIOD).format(days)

    /**
     * Without statistics, only a maximum period is shown. With statistics, an average of zero
     * selects the overnight template; any other average selects the average-prepare template with
     * both average and max.
     */
    fun formatDeliveryPrepare(
        deliveryPrepare: DeliveryPrepare,
        maxPeriod: Int
    ): String {
        return when {
            // With no statistics, the product's own max is used only when it is non-null and
            // nonzero. For example, max = 0 with maxPeriod = 14 gives formatMaxPeriod(14), while
            // max = 5 gives formatMaxPeriod(5).
            deliveryPrepare.statistics == null -> when {
                // A missing product max period also falls back to the caller's maxPeriod.
                deliveryPrepare.max == null -> this.formatMaxPeriod(maxPeriod)
                // A max of 0 is handled the same way as a missing one.
                deliveryPrepare.max == 0 -> this.formatMaxPeriod(maxPeriod)
                else -> this.formatMaxPeriod(deliveryPrepare.max)
            }
            // This branch is reached only when statistics is non-null. A null average does not
            // equal 0, so it goes to the else branch and prints there as 0. A null max prints as 0
            // in both templates; for example, average = null and max = 3 yields the average
            // template filled with 0 and 3.
            deliveryPrepare.average == 0 -> resolveText(Code.PRODUCT_DELIVERY_OVERNIGHT_DELIVERY).format(deliveryPrepare.max ?: 0)
            else -> resolveText(Code.PRODUCT_DELIVERY_AVERAGE_PREPARE_PERIOD).format(deliveryPrepare.average ?: 0, deliveryPrepare.max ?: 0)
        }
    }

    /**
     * Every resolveText lookup ends here, reading the string straight from context.
     */
    override fun getString(id: Int): String = context.getString(id)
}
