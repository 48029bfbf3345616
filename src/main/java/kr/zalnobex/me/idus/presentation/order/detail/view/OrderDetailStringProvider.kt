/*
 * Turns order detail Codes and values into display text by reading string resources through the
 * given Context. getString, from TitleProvider, passes straight to that Context. getLabel maps
 * each Code to one fixed resource. The two helper methods fill placeholders in resource patterns
 * with String.format, which uses the default locale. Nothing is cached, so each call reads the
 * resource again.
 */
package kr.zalnobex.me.idus.presentation.order.detail.view

import android.content.Context

import title.TitleProvider

import kr.zalnobex.me.idus.R

class OrderDetailStringProvider(private val context: Context) : TitleProvider {

    override fun getString(id: Int): String = context.getString(id)
    
    /**
     * The when covers every Code without an else branch, so a new constant will not compile until
     * it is mapped here. PAY_OFF_DELIVERY reads the same resource that getSubItemLabel formats,
     * but returns it without formatting.
     */
    fun getLabel(code: Code): String = when (code) {
        Code.CARD -> getString(R.string.id_146_payType1)
        Code.PHONE -> getString(R.string.id_147_payType2)
        Code.VIRTUAL_ACCOUNT -> getString(R.string.id_148_payType3)
        Code.SUPPORT -> getString(R.string.id_149_supportArtist1)
        Code.NOT_SUPPORT -> getString(R.string.id_150_supportArtist2)
        Code.PAY_OFF_DELIVERY -> getString(R.string.IdSl_CouponMakeSubItem3)
        Code.PAY_ON_DELIVERY -> getString(R.string.id_deiveryStyle1)
        Code.PLUS_PRICE -> getString(R.string.plus_price)
        Code.MINUS_PRICE -> getString(R.string.minus_price)
        Code.DEPOSIT_INFO_COPY -> getString(R.string.id_OrderVaccountDetailLabel11)
        Code.DEPOSIT_INFO_HEADER -> getString(R.string.id_179_vaccountDesc1)
        Code.DEPOSIT_INFO_BANK -> getString(R.string.id_180_bank)
        Code.DEPOSIT_INFO_ACCOUNT -> getString(R.string.account_number_short)
        Code.DEPOSIT_INFO_ACCOUNT_HOLDER -> getString(R.string.id_OrderVaccountDetailLabel3)
        Code.DEPOSIT_INFO_BACKPACKER -> getString(R.string.id_OrderVaccountDetailLabel3_1)
        Code.DEPOSIT_INFO_AMOUNT -> getString(R.string.id_OrderVaccountDetailLabel4)
        Code.DEPOSIT_INFO_DEADLINE -> getString(R.string.id_OrderVaccountDetailLabel5)
        Code.ORDER_INFO_REQUEST -> getString(R.string.id_162_RequestMsg)
        Code.ORDER_INFO_NONE -> getString(R.string.id_074_None)
        Code.OPTION_INFO_COUNT -> getString(R.string.idCl_CtResCart_Count)
        Code.DELIVERY_INFO_HEADER -> getString(R.string.id_183_DeliveryInfo)
        Code.DELIVERY_INFO_TAKER -> getString(R.string.id_164_DeliveryName)
        Code.DELIVERY_INFO_PHONE -> getString(R.string.mobile_number)
        Code.DELIVERY_INFO_SAFE_PHONE -> getString(R.string.safe_number)
        Code.DELIVERY_SHIPPING_START -> getString(R.string.shipping_start_date)
        Code.DELIVERY_TRACKING -> getString(R.string.delivery_tracking)
        Code.DELIVERY_INFO_ADDRESS -> getString(R.string.id_166_DeliveryAddr)
        Code.PAYMENT_METHOD -> getString(R.string.id_170_HowToPay)
        Code.PAYMENT_PRICE -> getString(R.string.id_290_SumPurchase)
        Code.PAYMENT_FEE -> getString(R.string.id_169_DeliveryFee)
        Code.PAYMENT_SPECIAL_FEE -> getString(R.string.id_DeliverySpecialFeeTitle)
        Code.PAYMENT_PRODUCT_COUPON -> getString(R.string.Id_OrderDetailTitlePdtCouponC1)
        Code.PAYMENT_IDUS_COUPON -> getString(R.string.Id_OrderDetailTitlePdtCouponC3)
        Code.PAYMENT_FEE_COUPON -> getString(R.string.Id_OrderDetailTitlePdtCouponC2)
        Code.PAYMENT_DPLUS_DISCOUNT -> getString(R.string.dplus_membership_discount_title)
        Code.PAYMENT_BUNDLE_DISCOUNT -> getString(R.string.bundle_discount)
        Code.PAYMENT_SUPPORT -> getString(R.string.id_171_PaymentSupport)
        Code.PAYMENT_VIP_CLUB -> getString(R.string.id_membershipJoinTitle)
        Code.DEPOSIT_NOTICE_TITLE -> getString(R.string.deposit_notice_title)
        Code.DEPOSIT_NOTICE_CONTENT1 -> getString(R.string.deposit_notice_content1)
        Code.DEPOSIT_NOTICE_CONTENT2 -> getString(R.string.deposit_notice_content2)
        Code.DEPOSIT_NOTICE_CONTENT3 -> getString(R.string.deposit_notice_content3)
        Code.DEPOSIT_NOTICE_CONTENT4 -> getString(R.string.deposit_notice_content4)
        Code.DEPOSIT_NOTICE_CONTENT5 -> getString(R.string.deposit_notice_content5)
        Code.DEPOSIT_NOTICE_CONTENT6 -> getString(R.string.deposit_notice_content6)
        Code.SHOW_RECEIPT -> getString(R.string.show_receipt)
    }
    
    /**
     * Puts coupon into the pattern's placeholder. If the pattern has no format specifier, it comes
     * back unchanged and coupon is ignored. A specifier that does not accept a String, such as %d,
     * throws IllegalFormatConversionException.
     */
    fun getSubItemLabel(coupon: String): String {
        val rawSubItem = getString(R.string.IdSl_CouponMakeSubItem3)
        return rawSubItem.format(coupon)
    }

    /**
     * Joins two formatted patterns as "option (count)". The option number is one-based: index 0
     * with count 3 formats the first pattern with 1 and the second with 3.
     */
    fun getOptionCountLabel(index: Int, count: Int): String {
        val option = getString(R.string.format_option_count).format(index + 1)
        // This local val shadows the parameter. Inside its own initializer, count still refers to
        // the parameter, because the new name is not in scope until the declaration ends.
        val count = getString(R.string.id_084_Product_Count).format(count)
        return option + " (" + count + ")"
    }

    /**
     * The order below sets each constant's ordinal and the order of values(). The branch order in
     * getLabel has no effect on either.
     */
    enum class Code {
        CARD,
        PHONE,
        VIRTUAL_ACCOUNT,
        SUPPORT,
        NOT_SUPPORT,
        PAY_OFF_DELIVERY,
        PAY_ON_DELIVERY,
        PLUS_PRICE,
        MINUS_PRICE,
        DEPOSIT_INFO_HEADER,
        DEPOSIT_INFO_BANK,
        DEPOSIT_INFO_ACCOUNT,
        DEPOSIT_INFO_ACCOUNT_HOLDER,
        DEPOSIT_INFO_BACKPACKER,
        DEPOSIT_INFO_AMOUNT,
        DEPOSIT_INFO_DEADLINE,
        ORDER_INFO_REQUEST,
        ORDER_INFO_NONE,
        OPTION_INFO_COUNT,
        DELIVERY_INFO_HEADER,
        DELIVERY_INFO_TAKER,
        DELIVERY_INFO_PHONE,
        DELIVERY_INFO_SAFE_PHONE,
        DELIVERY_SHIPPING_START,
        DELIVERY_TRACKING,
        DELIVERY_INFO_ADDRESS,
        PAYMENT_METHOD,
        PAYMENT_PRICE,
        PAYMENT_FEE,
        PAYMENT_SPECIAL_FEE,
        PAYMENT_PRODUCT_COUPON,
        PAYMENT_IDUS_COUPON,
        PAYMENT_FEE_COUPON,
        PAYMENT_DPLUS_DISCOUNT,
        PAYMENT_BUNDLE_DISCOUNT,
        PAYMENT_SUPPORT,
        PAYMENT_VIP_CLUB,
        /**
         * Declared after PAYMENT_VIP_CLUB, although getLabel lists it with the deposit info
         * labels. Moving it here or there changes the ordinals of later constants.
         */
        DEPOSIT_INFO_COPY,
        DEPOSIT_NOTICE_TITLE,
        DEPOSIT_NOTICE_CONTENT1,
        DEPOSIT_NOTICE_CONTENT2,
        DEPOSIT_NOTICE_CONTENT3,
        DEPOSIT_NOTICE_CONTENT4,
        DEPOSIT_NOTICE_CONTENT5,
        DEPOSIT_NOTICE_CONTENT6,
        SHOW_RECEIPT
    }
}
