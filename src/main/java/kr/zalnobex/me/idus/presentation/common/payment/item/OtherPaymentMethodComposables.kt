/*
 * Renders the alternative payment methods as a two-column grid, lets the user pick one, and shows
 * a card-benefit panel under the grid when the picked method has a benefit. OtherPaymentMethod
 * keeps the picked method in remembered state and passes an onSelect callback down through
 * PaymentMethodGrid and PaymentMethodRow to each PaymentMethodItem. On a change it rewrites every
 * method's mutableSelectMethod flag so that only the tapped code is true, then sends a
 * ChangePayment log and a PaymentChanged action through that payment's eventHandler. Each item
 * collects its own selectMethod state, so the border and title weight redraw from those shared
 * flags, not from the remembered value.
 */
package kr.zalnobex.me.idus.presentation.common.payment.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeComponents
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeSize
import kr.zalnobex.me.idus.presentation.common.compose.theme.LocalTypography
import kr.zalnobex.me.idus.presentation.common.compose.toTextStyle
import paymentevent.PaymentAction
import paymentevent.PaymentLogEvent
import paymentmodel.PaymentMethod

/**
 * Used as both the gap between columns and the gap between rows, so the grid spacing is even in
 * both directions.
 */
@Stable
private val widthSpacing = 8.dp

/**
 * 기타 결제
 */
@Composable
fun OtherPaymentMethod(
    otherPayments: List<PaymentMethod>
) {
    // Remembered with no keys, so the initial pick is computed only once and is not recomputed if
    // otherPayments changes. It uses the first flagged method, or else the last one. otherPayments
    // must be non-empty, because last() throws on an empty list. The fallback is stored only here
    // and does not set any item's flag.
    val selectedPayMethod = remember {
        mutableStateOf<PaymentMethod?>(otherPayments.find { it.selectMethod.value } ?: otherPayments.last())
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 44.dp, end = 16.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 12.dp)
        ) {
            PaymentMethodGrid(
                payments = otherPayments,
                onSelect = { payment ->
                    if (selectedPayMethod.value?.code != payment.code) {
                        // The tapped method becomes true and every other method becomes false. Any
                        // other method with the same code would also become true. Tapping the
                        // method that is already selected skips this block, so no log or action is
                        // sent.
                        otherPayments.forEach { item ->
                            val isSelected = payment.code == item.code
                            item.mutableSelectMethod.value = isSelected
                        }

                        // 결제 수단 변경 이벤트
                        payment.eventHandler.sendLog(
                            PaymentLogEvent.ChangePayment(
                                payment.code,
                                payment.id,
                                payment.detailType,
                                payment.detailTypeTitle
                            )
                        )
                        payment.eventHandler.sendAction(PaymentAction.PaymentChanged)

                        // Updated last. This value drives the benefit panel below, while the item
                        // borders follow the flags written above.
                        selectedPayMethod.value = payment
                    }
                }
            )

            val selected = selectedPayMethod.value
            if (selected != null) {
                // Animates the panel in or out as the selected method's hasBenefit changes between
                // selections.
                AnimatedVisibility(
                    visible = selected.hasBenefit,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically()
                ) {
                    CardBenefit(selected.cardBenefit)
                }
            }
        }
    }
}

@Composable
fun PaymentMethodGrid(
    payments: List<PaymentMethod>,
    onSelect: (PaymentMethod) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Pairs the methods into rows, e.g. 5 methods give rows of 2, 2 and 1. Only the last row
        // has no bottom padding.
        val twoIndexList = payments.chunked(2)
        twoIndexList.forEachIndexed { index, methods ->
            val isLastRow = index == twoIndexList.lastIndex
            PaymentMethodRow(
                payments = methods,
                onSelect = onSelect,
                modifier = Modifier
                    .padding(bottom = if (isLastRow) 0.dp else (widthSpacing))
            )
        }
    }
}

@Composable
fun PaymentMethodRow(
    payments: List<PaymentMethod>,
    onSelect: (PaymentMethod) -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        payments.forEachIndexed { index, payment ->
            if (index > 0) {
                Spacer(modifier = Modifier.width(widthSpacing))
            }

            // Equal weights make each item take the same share of the row width.
            PaymentMethodItem(
                payment = payment,
                onClick = { onSelect(payment) },
                modifier = Modifier.weight(1f, fill = true)
            )
        }
        // Pads a lone item with a spacer and an empty weighted box, so it stays half width and
        // lines up with the two-item rows above it.
        if (payments.size == 1) {
            Spacer(modifier = Modifier.width(widthSpacing))
            Box(Modifier.weight(1f, fill = true))
        }
    }
}

@Composable
fun PaymentMethodItem(
    payment: PaymentMethod,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Reading the collected state here recomposes this item whenever its flag changes, including
    // changes made by a tap on another item.
    val selectedState = payment.selectMethod.collectAsState()

    // Clipping comes before border and clickable, so the click ripple stays inside the rounded
    // shape. The padding comes after clickable, so the touch area includes it. The border color
    // resource switches with the selection state.
    val itemModifier = modifier
        .height(50.dp)
        .clip(RoundedCornerShape(8.dp))
        .border(
            1.dp,
            colorResource(id = if (selectedState.value) 2131099887 else 2131099892),
            RoundedCornerShape(8.dp)
        )
        .clickable { onClick() }
        .padding(horizontal = 8.dp)

    Row(
        itemModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With fill = false, the title uses only the width it needs but can shrink, which leaves
        // room for the badge. Long titles wrap to two lines and then end with an ellipsis.
        PaymentMethodTitle(
            title = payment.title,
            selected = selectedState.value,
            modifier = Modifier.weight(1.0f, fill = false)
        )

        PaymentMethodBadge(
            visible = payment.hasBenefit,
            modifier = Modifier
                .padding(start = 4.dp)
        )
    }
}

@Composable
fun PaymentMethodTitle(
    title: String,
    selected: Boolean,
    modifier: Modifier
) {
    val typography = LocalTypography.current
    Text(
        text = title,
        modifier = modifier,
        style = if (selected) toTextStyle(typography.b5Bold) else toTextStyle(typography.b5Regular),
        color = colorResource(id = 2131099887),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        textAlign = TextAlign.Center
    )
}

@Composable
fun CardBenefit(title: AnnotatedString) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(color = colorResource(id = 2131099894), shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(
            text = title,
            style = toTextStyle(LocalTypography.current.b5),
            color = colorResource(id = 2131099888)
        )
    }
}

/**
 * 결제 수단 배지
 * */
@Composable
fun PaymentMethodBadge(
    visible: Boolean,
    modifier: Modifier
) {
    // Returns early and emits nothing, so the start padding in the modifier takes no space when
    // there is no benefit.
    if (!visible) return
    BadgeComponents(
        text = stringResource(id = R.string.text_no_interest),
        size = BadgeSize.Small,
        outlineVisible = false,
        modifier = modifier
    )
}
