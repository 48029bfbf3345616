/*
 * Payment methods, each paired with the string code held in codeName.
 */
package kr.zalnobex.me.idus.v2.presentation.checkout.item.payment

enum class PaymentType(val codeName: String) {
    SIMPLE_CARD("simple_card"),
    CARD("card"),
    CHAI("chai_pay"),
    NAVER_PAY("naver_pay"),
    BANK("v_account"),
    MOBILE("mobile"),
    TOSS("toss"),
    UNKNOWN("unknown")
}
