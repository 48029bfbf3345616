package app.payment

import app.event3.EntityEventListener
import headline.TitleText
import subscription.SubscriptionBenefitItem

/**
 * The membership (subscription) promotion shown in the cart and in its join bottom sheet, built from
 * the cart's membership nudging price: the price to pay, three headline lines (top, middle,
 * bottom), the offered subscription with its prices and benefits, the subscribe button texts,
 * notices and the payment methods to choose from. eventListener receives the user's actions on it.
 */
data class PromotionInfo(
    val priceInfo: Long,
    val headlines: Triple<TitleText, TitleText, TitleText>,
    val policyId: Long,
    val yearlyPrice: String,
    val monthlyPrice: String,
    val subscriptionBenefits: List<SubscriptionBenefitItem>,
    val subscriptionTitle: String,
    val subscriptionSubtitle: String,
    val tooltipLabel: String,
    val subscribeButtonTitle: String,
    val subscribeSubtitle: String,
    val subscribeNotice: String,
    val noticeLinkInfos: List<NoticeLinkItem>,
    val paymentOptions: List<PaymentMethodItem>,
    val eventListener: EntityEventListener
) {
    /** The notice lines shown at the foot of the join sheet. */
    val footerText: String get() = subscribeNotice
}
