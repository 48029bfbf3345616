/*
 * Turns product detail message codes into localized strings and builds the delivery period
 * sentence from a DeliveryPrepare. text maps each Code to one string resource and reads it through
 * the inherited getString with the supplied context; formatMaxPeriod and formatDeliveryPeriod fill
 * templates obtained from text with String.format. formatDeliveryPeriod picks one of three
 * templates depending on whether statistics is present and whether the average prepare days is
 * zero.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view.provider

import android.content.Context
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.product.detail.data.DeliveryPrepare
import price.PriceTextProvider
import resource.StringResourceProvider

/**
 * The context property satisfies a property declared by the implemented interfaces.
 */
class ProductDetailStringProvider(override val context: Context) : StringResourceProvider, PriceTextProvider {

    /**
     * text returns the resource string as stored, so callers of format codes such as
     * PURCHASE_REVIEW_FORMAT must fill its placeholders themselves, as formatMaxPeriod does.
     */
    fun text(code: Code): String = getString(
        when (code) {
            Code.NOT_EXIST_REVIEW -> R.string.id_productReviewNoneDesc
            Code.PRODUCT_CART_ADD -> R.string.idCl_InputCart
            Code.PRODUCT_EXCHANGE_PROPERTY_TITLE -> R.string.id_083_Product_Exchange
            Code.PRODUCT_PURCHASE_TITLE -> R.string.id_productDetailBtn
            Code.PRODUCT_FAVORITE_ADD -> R.string.favorite_add
            Code.PRODUCT_FAVORITE_REMOVE -> R.string.favorite_remove
            Code.PRODUCT_DELIVERY_NO_ADDITIONAL -> R.string.id_productDeliveryDesc_no_additional
            Code.PERCENT -> R.string.percent

            Code.PRODUCT_DELIVERY_DESC1 -> R.string.id_productDeliveryDesc1
            Code.PRODUCT_DELIVERY_DESC2 -> R.string.id_productDeliveryDesc2
            Code.PRODUCT_DELIVERY_PROPERTY_TITLE -> R.string.id_082_Product_Delivery
            Code.PRODUCT_DELIVERY_FAST -> R.string.delivery_fast
            Code.OVERNIGHT_DELIVERY -> R.string.overnight_delivery

            Code.ARTIST_OTHER_PRODUCT -> R.string.id_productReviewMoreView1
            Code.ARTIST_ALL_PRODUCT_REVIEW -> R.string.id_productReviewMoreView2

            Code.ERROR -> R.string.idEr_017_sendError2
            Code.ERROR_GENERAL -> R.string.error_has_occurred
            Code.ERROR_GENERAL_SERVER -> R.string.idEr_003_NetDesc2
            Code.ERROR_NOT_EXIST_PRODUCT -> R.string.error_has_been_does_not_exist
            Code.ERROR_NOT_SALE_PRODUCT -> R.string.id_316_NotSaleOrVisibleProduct
            Code.ERROR_OCCURRED_PRODUCT_INFO -> R.string.error_has_occurred_product_info
            Code.ERROR_REQUIRE_APP_UPDATE -> R.string.id_107_UpdateApp2
            Code.ERROR_SOLD_OUT_PRODUCT -> R.string.id_318_NoProductDesc
            Code.ERROR_VACATION -> R.string.id_094_vacationMsg

            Code.COUPON_GET_SALE -> R.string.sales_coupon_down_load
            Code.COUPON_GET_EXHIBITION -> R.string.product_detail_coupon_message

            Code.PURCHASE_REVIEW -> R.string.review_text
            Code.PURCHASE_REVIEW_FORMAT -> R.string.format_purchase_review
            Code.PURCHASE_REVIEW_SCORE -> R.string.id_productReviewTitleNoneDesc
            Code.ARTIST_STORY -> R.string.artist_story
            Code.ARTIST_ON_DEMAND_PRODUCT -> R.string.id_232_makeProduct
            Code.PRODUCT_STOCK_REMAINING_FORMAT -> R.string.format_stock_remaining

            Code.PRODUCT_DELIVERY_MAX_PERIOD -> R.string.product_delivery_max_period
            Code.PRODUCT_DELIVERY_OVERNIGHT_DELIVERY -> R.string.product_delivery_overnight_delivery
            Code.PRODUCT_DELIVERY_AVERAGE_PREPARE_PERIOD -> R.string.product_delivery_average_prepare_period

            Code.REVIEW_RATE_AND_COUNT_FORMAT -> R.string.format_float_decimal_point_with_number_parenthesis
            Code.OUT_OF_FIVE -> R.string.out_of_five
        }
    )

    /**
     * Formats with the default locale, inserting period into the max-period template; period 5
     * puts 5 in its slot.
     */
    fun formatMaxPeriod(period: Int): String = String.format(text(Code.PRODUCT_DELIVERY_MAX_PERIOD), period)

    /**
     * Order of checks: without statistics the max-period text is used; with statistics and
     * averagePrepareDays equal to 0 the overnight text with deliveryDays; otherwise the
     * average-prepare text with averagePrepareDays then deliveryDays. fallbackDeliveryPeriod is
     * read only when statistics is null and deliveryDays is 0.
     */
    fun formatDeliveryPeriod(prepare: DeliveryPrepare, fallbackDeliveryPeriod: Int): String =
        when {
            // Without statistics the days come from deliveryDays alone: 3 prints 3, 0 with
            // fallback 7 prints 7, and null prints 0.
            prepare.statistics == null -> when (prepare.deliveryDays) {
                // deliveryDays is null in this branch, so the elvis always yields 0 and the
                // fallback is not used.
                null -> formatMaxPeriod(prepare.deliveryDays ?: 0)
                // A stored 0 is the one value replaced by the caller's fallback period.
                0 -> formatMaxPeriod(fallbackDeliveryPeriod)
                else -> formatMaxPeriod(prepare.deliveryDays ?: 0)
            }
            // Only an average of exactly 0 selects the overnight template; a null average falls to
            // the else branch and prints as 0 there, so null and 0 yield different sentences.
            // Average 2 with delivery 4 gives the average template filled with 2 then 4.
            prepare.averagePrepareDays == 0 -> String.format(
                text(Code.PRODUCT_DELIVERY_OVERNIGHT_DELIVERY),
                prepare.deliveryDays ?: 0
            )
            else -> String.format(
                text(Code.PRODUCT_DELIVERY_AVERAGE_PREPARE_PERIOD),
                prepare.averagePrepareDays ?: 0,
                prepare.deliveryDays ?: 0
            )
        }

    /**
     * Keys accepted by text; each constant maps to exactly one string resource there, and the
     * mapping is by name, so this declaration order does not affect which string is returned.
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
        PRODUCT_DELIVERY_FAST,
        REVIEW_RATE_AND_COUNT_FORMAT,
        PRODUCT_EXCHANGE_PROPERTY_TITLE,
        PRODUCT_PURCHASE_TITLE,
        PRODUCT_FAVORITE_ADD,
        PRODUCT_FAVORITE_REMOVE,
        PRODUCT_CART_ADD,
        OUT_OF_FIVE,
        PERCENT
    }
}
