/*
 * Turns an OrderInfoResponse into the checkout PaymentItems list. Entries are split by their
 * discountable flag: each non-discountable one becomes a PaymentMethodItem, and discountable ones
 * become OtherPaymentItem children of one extra PaymentMethodItem appended last. Null strings
 * become empty strings and benefit lines go through IPaymentStringProvider.
 */
package app.payment.ui

import androidx.compose.ui.text.buildAnnotatedString
import app.checkout.PaymentItems
import app.util3.toAnnotatedString
import app.util3.toBooleanOrFalse
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import kr.zalnobex.me.idus.presentation.checkout.item.payment.PaymentType
import kr.zalnobex.me.idus.presentation.common.payment.IPaymentStringProvider

object PaymentListFactory {
    fun buildPaymentItems(
        response: OrderInfoResponse,
        stringProvider: IPaymentStringProvider,
        listener: EntityEventListener?,
    ): PaymentItems {
        val priceInfo = response.priceInfo

        val items = mutableListOf<PaymentMethodItem>()

        val allPaymentInfo = response.paymentInfo
        // Both lists are null when paymentInfo is null; later steps then fall back to empty lists
        // through orEmpty.
        val nonDiscountablePayments = allPaymentInfo?.filter { !it.discountable.toBooleanOrFalse() }
        val discountablePayments = allPaymentInfo?.filter { it.discountable.toBooleanOrFalse() }

        val priceFinalPayment = priceInfo?.priceFinalPayment ?: 0.0
        // A missing price counts as 0.0; 49999.0 gives false and 50000.0 gives true, and every
        // item, the group row included, gets this same flag.
        val expanded = priceFinalPayment >= 50000

        val paymentItems =
            nonDiscountablePayments?.mapIndexed { index, payment ->
                val isFirstItem = index == 0
                val benefits =
                    payment.benefits?.let { benefitList ->
                        val benefitSize = benefitList.size
                        // showDescription is true only for two or more benefits, so a single
                        // benefit gets false.
                        benefitList.map { benefit ->
                            stringProvider.benefitText(
                                name = benefit.name ?: "",
                                description = benefit.description ?: "",
                                showDescription = benefitSize > 1,
                            )
                        }
                    }.orEmpty()
                val paymentType =
                    PaymentType.values()
                        .find { item -> item.codeName == payment.payType } ?: PaymentType.UNKNOWN
                val isInstantPayment = paymentType == PaymentType.SIMPLE_CARD
                // isInstantPayment fills the discountable slot, so only SIMPLE_CARD rows can be
                // highlighted when selected. The first row is selected and not primary, later rows
                // the reverse; card text joins name and number with a space, and a card is active
                // only when isUse is 1.
                PaymentMethodItem(
                    payment.id ?: "",
                    payment.title ?: "",
                    payment.code ?: "",
                    payment.payType ?: "",
                    payment.detail ?: "",
                    payment.memo ?: "",
                    payment.badge ?: "",
                    isInstantPayment,
                    cards =
                        payment.cards?.map { cardInfo ->
                            CardItem(
                                id = cardInfo.id ?: "",
                                isActive = cardInfo.isUse == 1,
                                isSelected = cardInfo.isSelected.toBooleanOrFalse(),
                                text = "${cardInfo.cardName ?: ""} ${cardInfo.cardNumber ?: ""}",
                            )
                        }.orEmpty(),
                    benefits = benefits,
                    otherPayments = emptyList(),
                    selectable = false,
                    primary = isFirstItem.not(),
                    expanded = expanded,
                    selected = isFirstItem,
                    type = paymentType,
                    info = payment,
                    listener,
                )
            }.orEmpty()

        // Nothing is selected here when there are no non-discountable methods,
        // including when paymentInfo is null.
        paymentItems.firstOrNull()?.setSelected(true)

        // Label, subtitle and caption take title, code and payType, and only index 0 starts
        // selected.
        val otherPayments =
            discountablePayments?.mapIndexed { index, payment ->
                val benefits =
                    payment.benefits?.let { benefitList ->
                        val benefitSize = benefitList.size
                        benefitList.map { benefit ->
                            stringProvider.benefitText(
                                benefit.name ?: "",
                                benefit.description ?: "",
                                benefitSize > 1,
                            )
                        }
                    }.orEmpty()
                OtherPaymentItem(
                    index,
                    payment.id ?: "",
                    payment.title ?: "",
                    payment.code ?: "",
                    payment.payType ?: "",
                    benefits.isNotEmpty(),
                    when (benefits.size) {
                        // One benefit is used as is; two benefits A and B give "• A\n• B", and
                        // none gives an empty string.
                        1 -> benefits.first().toAnnotatedString()
                        else ->
                            buildAnnotatedString {
                                benefits.onEachIndexed { index, item ->
                                    append("• ")
                                    append(item.toAnnotatedString())
                                    // The newline goes only between entries, so the last bullet
                                    // has no trailing break.
                                    if (index < benefits.size - 1) {
                                        append("\n")
                                    }
                                }
                            }
                    },
                    index == 0,
                    listener,
                )
            }.orEmpty()

        // Non-discountable rows keep response order and come first; the group row, when present,
        // is last.
        items.addAll(paymentItems)

        if (otherPayments.isNotEmpty()) {
            // The group row has id "0", no cards or benefits and null type and info; it is
            // selectable because this branch needs children, but starts unselected, so
            // OtherPaymentsSection hides them until setSelected(true).
            items.add(
                PaymentMethodItem(
                    "0",
                    stringProvider.string(IPaymentStringProvider.Code.OTHER_PAYMENT_METHOD),
                    "",
                    "",
                    "",
                    "",
                    "",
                    false,
                    emptyList(),
                    emptyList(),
                    otherPayments,
                    otherPayments.isNotEmpty(),
                    primary = true,
                    expanded = expanded,
                    selected = false,
                    type = null,
                    info = null,
                    listener,
                ),
            )
        }

        return PaymentItems(items)
    }
}
