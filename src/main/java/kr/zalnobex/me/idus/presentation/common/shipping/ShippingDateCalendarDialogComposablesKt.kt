/*
 * Builds a shipping-date picker dialog in Compose. ShippingCalendarDialog owns all mutable state:
 * the chosen date, whether it may be confirmed, whether the info popup is open, and where the info
 * icon sits. It passes that state down to ShippingCalendarContent and takes changes back through
 * callbacks. A date picked in CalendarView flows up to the dialog, which re-checks it against the
 * date range and feeds the result to DateChip. The header's info icon reports its measured size
 * and root position, and ShippingInfoBox uses them to draw a speech bubble under the icon.
 */
@file:JvmName("ShippingDateCalendarDialogComposablesKt")

package kr.zalnobex.me.idus.presentation.common.shipping

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.calendar.CalendarView
import app.shipping.date2.ShippingDateConfirmArgs
import typography.LocalAppTypography
import androidx.compose.ui.res.colorResource
import textstyle.resolveTextStyle
import app.bulletlist.Divider
import kr.zalnobex.me.idus.presentation.common.compose.component.Triangle

/**
 * The clickable modifier comes after padding and size, so only the inner 24dp area reacts to taps,
 * not the 8dp padding around it.
 */
@Composable
fun CloseButton(
    colorRes: Int,
    contentDescription: String,
    padding: Dp = 8.dp,
    size: Dp = 24.dp,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    Icon(
        painter = painterResource(R.drawable.ic_icon_close_p_5),
        contentDescription = contentDescription,
        modifier = Modifier
            .padding(padding)
            .size(size)
            .clickable { onClick() },
        tint = colorResource(colorRes),
    )
}

@Composable
fun DateChip(
    date: Date?,
    selected: Boolean,
    confirmLabel: String,
    clickConfirm: (Date) -> Unit,
) {
    val context = LocalContext.current
    // When selected, the label is the date formatted as month and day in Korean followed by
    // confirmLabel, for example "3월 5일" plus the label; otherwise a fixed "select" string is
    // shown.
    val label = if (selected) {
        val formatted = date?.let {
            try {
                SimpleDateFormat("M월 d일", Locale.KOREA).format(it)
            } catch (e: Exception) {
                null
            }
        }
        "$formatted $confirmLabel"
    } else {
        context.getString(R.string.id_068_Select)
    }
    // The button is disabled unless selected, and even when enabled it calls clickConfirm only if
    // date is non-null.
    Button(
        onClick = { date?.let { clickConfirm(it) } },
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .height(40.dp),
        enabled = selected,
        shape = RoundedCornerShape(2.dp),
        colors = ButtonColors(
            contentColor = colorResource(R.color.white),
            containerColor = colorResource(R.color.point_color01),
            disabledContentColor = colorResource(R.color.gray_666),
            disabledContainerColor = colorResource(R.color.color_666666_alpha_20),
        ),
    ) {
        Text(
            text = label,
        )
    }
}

@Composable
fun ShippingCalendarContent(
    modifier: Modifier = Modifier,
    viewModel: ShippingDateConfirmArgs,
    date: Date?,
    selected: Boolean,
    showInfo: Boolean,
    onShowInfoChange: (Boolean) -> Unit,
    onDateSelected: (Date) -> Unit,
    onMenu: (IntSize, Offset) -> Unit,
) {
    Column(modifier = modifier.background(color = Color.White, shape = RectangleShape)) {
        // The header's back action calls the optional onCancel callback, and does nothing when it
        // is null. The info action flips showInfo through the parent, so each tap toggles the
        // popup.
        CalendarHeader(
            title = viewModel.titleLabel,
            visible = viewModel.hasDescription,
            onBack = { viewModel.onCancel?.invoke() },
            onNext = { onShowInfoChange(!showInfo) },
            onMenu = onMenu,
        )
        Divider()
        DescriptionText(
            description = viewModel.description,
        )
        Spacer(modifier = Modifier.height(height = 12.dp))
        // The first argument is the default modifier; the selected date lives in this file's state
        // and leaves CalendarView only through onDateSelected.
        CalendarView(
            Modifier,
            viewModel.dateRange,
            onSelectedDate = { onDateSelected(it.date) },
        )
        Spacer(modifier = Modifier.height(height = 12.dp))
        Divider()
        // A new ShippingDateSelectedHandler is built from viewModel on each confirm click and
        // given the chosen date.
        DateChip(date, selected, viewModel.confirmLabel, clickConfirm = { ShippingDateSelectedHandler(viewModel).invoke(it) })
    }
}

@Composable
fun DescriptionText(modifier: Modifier = Modifier, description: String) {
    val context = LocalContext.current
    // The yellow band fills the width and centres the description text inside 12dp by 10dp
    // padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = colorResource(R.color.yellow_100), shape = RectangleShape)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = description,
            modifier = Modifier.wrapContentSize(),
            textAlign = TextAlign.Center,
            style = resolveTextStyle(
                LocalAppTypography.current.descriptionTextStyle.copy(color = colorResource(R.color.gray_333)),
            ),
        )
    }
}

@Composable
fun ShippingCalendarDialog(
    modifier: Modifier = Modifier,
    viewModel: ShippingDateConfirmArgs,
) {
    // The state is remembered without keys, so it is seeded from viewModel.initialDate only on
    // first composition and survives recomposition even if a different viewModel is passed later.
    var selectedDate by remember { mutableStateOf(viewModel.initialDate) }
    // This computes the initial value right away, so the confirm button is correct on the first
    // frame, before the LaunchedEffect below has run. A null initial date counts as not
    // selectable.
    var isSelected by remember {
        mutableStateOf(viewModel.initialDate?.let { viewModel.dateRange.isSelectable(it) } ?: false)
    }
    var showInfo by remember { mutableStateOf(false) }
    var infoIconSize by remember { mutableStateOf(IntSize(0, 0)) }
    var infoIconPosition by remember { mutableStateOf(Offset(0f, 0f)) }

    // Keyed on selectedDate, this runs once on entry and again after every pick. It keeps
    // isSelected in step with dateRange.isSelectable, so a pick outside the range leaves the
    // button disabled.
    LaunchedEffect(selectedDate) {
        isSelected = selectedDate?.let { viewModel.dateRange.isSelectable(it) } ?: false
    }

    Box(
        modifier = modifier,
    ) {
        ShippingCalendarContent(
            viewModel = viewModel,
            date = selectedDate,
            selected = isSelected,
            showInfo = showInfo,
            onShowInfoChange = { showInfo = it },
            onDateSelected = { selectedDate = it },
            onMenu = { size, position ->
                infoIconSize = size
                infoIconPosition = position
            },
        )
        // The header shows the info icon only when hasDescription is true, so this second check
        // keeps a stale showInfo from drawing the box once the icon is gone. A null subtitle shows
        // as empty text.
        if (showInfo && viewModel.hasDescription) {
            ShippingInfoBox(
                modifier = Modifier.align(Alignment.TopEnd),
                iconSize = infoIconSize,
                iconPosition = infoIconPosition,
                text = viewModel.subtitle.orEmpty(),
                onClick = { showInfo = false },
            )
        }
    }
}

@Composable
fun CalendarHeader(
    title: String,
    visible: Boolean,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onMenu: (IntSize, Offset) -> Unit,
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CloseButton(
            colorRes = R.color.gray_333,
            contentDescription = "calendar close",
            onClick = onBack,
        )
        // The weighted box takes all space between the close button and the right slot, which
        // keeps the title centred.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = title,
                modifier = Modifier.wrapContentSize(),
                textAlign = TextAlign.Center,
                style = resolveTextStyle(
                    LocalAppTypography.current.titleText.copy(color = colorResource(R.color.gray_333)),
                ),
            )
        }
        if (visible) {
            Icon(
                painter = painterResource(R.drawable.info_p5),
                contentDescription = "calendar info",
                modifier = Modifier
                    .padding(8.dp)
                    .size(24.dp)
                    .clickable { onNext() }
                    // reports the icon's size and position so the info box can be placed under it
                    .onGloballyPositioned { onMenu(it.size, it.positionInRoot()) },
                tint = colorResource(R.color.gray_ac),
            )
        } else {
            // The info icon takes 24dp plus 8dp padding on each side, 40dp in all, the same width
            // as the default close button. This 40dp spacer takes its place, so the title stays
            // centred when the icon is hidden.
            Spacer(modifier = Modifier.size(40.dp))
        }
    }
}

@Composable
fun ShippingInfoBox(
    modifier: Modifier = Modifier,
    iconSize: IntSize,
    iconPosition: Offset,
    text: String,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val gap: Dp = 16.dp
    val arrowHeight: Dp = 7.dp
    val bubbleOffset = arrowHeight - 1.dp
    // The box's vertical offset is the icon's root y converted to dp, plus the icon height, plus
    // 2dp. For example, at density 2 an icon at y=24px that is 24px tall gives 12dp + 12dp + 2dp =
    // 26dp.
    val iconHeight = with(density) { iconSize.height.toDp() }

    // places the box right below the info icon
    Box(
        modifier = modifier
            .padding(horizontal = 6.dp)
            .offset(y = with(density) { iconPosition.y.toDp() } + iconHeight + 2.dp),
    ) {
        // The 12dp-wide arrow is pinned to the top-right corner and moved 16dp left, so it points
        // up at the info icon near the right edge.
        Triangle(
            modifier = Modifier
                .width(12.dp)
                .height(arrowHeight)
                .align(Alignment.TopEnd)
                .offset(x = -gap),
            color = colorResource(R.color.gray_333),
        )
        // The bubble is pushed down by 7dp minus 1dp, which is 6dp. It overlaps the 7dp arrow by
        // 1dp, so the two shapes join without a gap.
        Surface(
            modifier = Modifier
                .wrapContentSize()
                .offset(y = bubbleOffset),
            shape = RoundedCornerShape(4.dp),
            color = colorResource(R.color.gray_333),
        ) {
            // Only the text inside the bubble is clickable, and tapping it closes the popup
            // through onClick.
            Text(
                text = text,
                modifier = Modifier
                    .clickable { onClick() }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                color = colorResource(android.R.color.white),
            )
        }
    }
}
