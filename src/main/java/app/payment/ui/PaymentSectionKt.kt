/*
 * Lays out alternative payment options as a two-column grid of bordered tiles, with a notice card
 * under the grid that fades in for the last tapped option. OtherPayments keeps the tapped item in
 * local state and passes its setter down through PaymentRows and PaymentRow to each PaymentItem.
 * Each tile reads its own selectedStateFlow for its border colour and label weight, so the
 * highlight follows the item's flow, while a tap here only changes which caption is shown. The
 * benefit badge and the notice card both depend on benefitAvailable.
 */
@file:JvmName("PaymentSectionKt")

package app.payment.ui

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.promo.Badge
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeSize
import textstyle.resolveTextStyle
import typography.LocalAppTypography

/**
 * The first padding adds an 8dp gap outside the grey rounded fill, and the padding after
 * background insets the text inside it, so swapping these modifiers would move the fill.
 */
@Composable
fun NoticeCard(text: AnnotatedString) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(colorResource(R.color.gray_f5), RoundedCornerShape(4.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(
            text = text,
            color = colorResource(R.color.gray_666),
            style = resolveTextStyle(LocalAppTypography.current.captionRegular)
        )
    }
}

@Composable
fun OtherPayments(
    otherPayments: List<OtherPaymentItem>,
) {
    // The starting caption is the first item whose flow reads true at first composition, else the
    // last item, and null only for an empty list. remember has no keys, so a new list does not
    // reset this choice.
    var selectedCaption by remember {
        mutableStateOf(otherPayments.firstOrNull { it.selectedStateFlow.value } ?: otherPayments.lastOrNull())
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 44.dp, end = 16.dp)
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(bottom = 12.dp)) {
            PaymentRows(list = otherPayments, onClick = { selectedCaption = it })
            // Copying the delegated var into a local val lets the null check smart-cast it.
            val selected = selectedCaption
            if (selected != null) {
                // The card's visibility follows the selected item's benefitAvailable. When caption
                // is null, the block shows nothing even while visible.
                AnimatedVisibility(
                    visible = selected.benefitAvailable,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically(),
                ) {
                    selected.caption?.let {
                        NoticeCard(text = AnnotatedString(it))
                    }
                }
            }
        }
    }
}

@Composable
fun BenefitBadge(show: Boolean, modifier: Modifier) {
    if (show) {
        Badge(
            text = stringResource(R.string.payment_benefit_title),
            modifier = modifier,
            size = BadgeSize.Small,
        )
    }
}

@Composable
fun PaymentRows(
    list: List<OtherPaymentItem>,
    onClick: (OtherPaymentItem) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // chunked(2) splits five items into rows of 2, 2 and 1. Only the third row gets 0dp bottom
        // padding and the others get 8dp, so no gap trails the last row.
        val chunks = list.chunked(2)
        chunks.forEachIndexed { index, chunk ->
            PaymentRow(
                items = chunk,
                onClick = onClick,
                modifier = Modifier.padding(
                    bottom = if (index == chunks.lastIndex) {
                        0.dp
                    } else {
                        8.dp
                    },
                ),
            )
        }
    }
}

@Composable
fun PaymentItem(item: OtherPaymentItem, onClick: () -> Unit, modifier: Modifier) {
    // collectAsState recomposes this tile each time the item's flow emits, which updates the
    // border and the label style.
    val selected by item.selectedStateFlow.collectAsState()
    Row(
        modifier = modifier
            .height(50.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = colorResource(
                    if (selected) {
                        R.color.gray_333
                    } else {
                        R.color.gray_e1
                    }
                ),
                shape = RoundedCornerShape(8.dp),
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // weight with fill = false lets a long label shrink to leave room for the badge without
        // stretching, so label and badge stay centred together in the 50dp tile.
        PaymentLabel(
            text = item.label.orEmpty(),
            selected = selected,
            modifier = Modifier.weight(1f, fill = false),
        )
        BenefitBadge(show = item.benefitAvailable, modifier = Modifier.padding(start = 4.dp))
    }
}

@Composable
fun PaymentRow(
    items: List<OtherPaymentItem>,
    onClick: (OtherPaymentItem) -> Unit,
    modifier: Modifier,
) {
    Row(modifier = modifier.fillMaxWidth()) {
        // Every tile takes weight 1f and an 8dp spacer goes before each tile after the first, so
        // the two tiles in a row share the width equally.
        items.forEachIndexed { index, item ->
            if (index > 0) {
                Spacer(modifier = Modifier.width(8.dp))
            }

            PaymentItem(
                item = item,
                onClick = {
                    onClick(item)
                },
                modifier = Modifier.weight(1f)
            )
        }
        // Fill last row if size == 1
        if (items.size == 1) {
            // The spacer and the empty weighted box match the second tile's share, so a lone tile
            // stays half width and lines up with the column above.
            Spacer(modifier = Modifier.width(8.dp))
            Box(Modifier.weight(1f))
        }
    }
}

@Composable
fun PaymentLabel(
    text: String,
    selected: Boolean,
    modifier: Modifier,
) {
    val typography = LocalAppTypography.current
    // Only the weight changes with selection. The colour stays gray_333 either way.
    val style = when (selected) {
        true -> typography.bodyBold
        false -> typography.bodyRegular
    }
    // Long labels wrap to two lines and are then cut with an ellipsis, which keeps them inside the
    // fixed tile height.
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.gray_333),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = resolveTextStyle(style)
    )
}
