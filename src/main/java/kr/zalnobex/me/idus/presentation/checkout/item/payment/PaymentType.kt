/*
 * Lists payment methods, each paired with its code string; UNKNOWN carries its own "unknown" code.
 */
package kr.zalnobex.me.idus.presentation.checkout.item.payment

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
