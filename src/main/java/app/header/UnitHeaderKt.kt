/*
 * Renders a unit header row: an optional round image, a title column and a trailing action, all
 * read from one UnitHeaderViewModel. UnitHeader lays out the row and passes the view model to
 * TitleSection and HeaderActions, which each decide from its nullable fields which optional parts
 * to draw. The image and the more-button text both send clicks to the same onMoreClick callback.
 * HeaderActions holds the only local state, a tooltip flag that the info icon sets and that the
 * popup's dismiss request or the toast's close clears.
 */
@file:JvmName("UnitHeaderKt")

package app.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import image.RoundedImage
import app.bulletlist.toComposeColor
import app.bulletlist.Toast
import app.bulletlist.ShadowBackground
import theme.LocalAppTypography
import textstyle.resolveTextStyle
import modifier.appClickable
import kr.zalnobex.me.idus.R

@Composable
fun UnitHeader(
    viewModel: UnitHeaderViewModel,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image is drawn only when imageUrl is non-null and non-empty; an empty string leaves
        // out both the image and its 12dp spacer.
        viewModel.imageUrl?.let {
            if (it.isNotEmpty()) {
                MoreButton(
                    text = it,
                    onClick = { viewModel.onMoreClick?.invoke() },
                )
            }
        }
        // Weight 1 gives this row all the width left after the image. When there is an info icon,
        // the children align to the bottom so the icon lines up with the bottom of the title
        // column.
        Row(modifier = Modifier.weight(1F),
            verticalAlignment = if (viewModel.hasInfoIcon) Alignment.Bottom else Alignment.CenterVertically) {
            // Weight 1 lets the title column shrink first, so the trailing action keeps its
            // natural width and long titles are cut off with an ellipsis instead.
            TitleSection(viewModel = viewModel,
                modifier = Modifier.weight(1F))
            HeaderActions(viewModel = viewModel)
        }
    }
}

@Composable
fun MoreButton(
    text: String,
    onClick: () -> Unit,
) {
    RoundedImage(
        text,
        2.dp,
        Modifier
            .size(52.dp)
            .appClickable { onClick() },
    )
    Spacer(modifier = Modifier.width(12.dp))
}

@Composable
fun HeaderActions(viewModel: UnitHeaderViewModel, modifier: Modifier = Modifier) {
    // The flag is remembered per composition, so the tooltip's open or closed state survives
    // recomposition; it starts closed.
    val showTooltip = remember { mutableStateOf(false) }
    val density = LocalDensity.current
    Box(modifier = modifier) {
        // The more button takes precedence: when moreButtonText is set, the info icon is never
        // drawn, even if infoIcon is present.
        if (viewModel.hasMoreButton) {
            // hasMoreButton already guarantees non-null text here, so orEmpty only satisfies the
            // type.
            val buttonText = viewModel.moreButtonText.orEmpty()
            Row(
                modifier = Modifier
                    .appClickable { viewModel.onMoreClick?.invoke() }
                    .padding(start = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = buttonText,
                    color = colorResource(id = R.color.gray_666),
                    style = resolveTextStyle(LocalAppTypography.current.caption),
                )
                Image(
                    painter = painterResource(id = R.drawable.arrow_right_p5),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.gray_666))
                )
            }
        } else {
            val infoIcon = viewModel.infoIcon
            if (infoIcon != null) {
                val icon = infoIcon.icon
                Box(contentAlignment = Alignment.TopCenter) {
                    // The width comes from icon.size and the height from icon.padding, both in dp.
                    // The click shows no ripple and only opens the tooltip.
                    Image(
                        painter = painterResource(icon.iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(icon.size.dp, icon.padding.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { showTooltip.value = true },
                        colorFilter = ColorFilter.tint(colorResource(id = icon.colorRes))
                    )

                    // Tapping an icon whose message is null or empty still sets the flag, but no
                    // popup appears.
                    if (showTooltip.value && !infoIcon.tooltipMessage.isNullOrEmpty()) {
                        // Each term of the offset is converted to pixels separately: at density 2
                        // with icon.padding 6, x is 32px and y is 8 + 12 = 20px.
                        Popup(
                            alignment = Alignment.TopEnd,
                            offset = IntOffset(
                                x = with(density) { 16.dp.roundToPx() },
                                y = with(density) { 4.dp.roundToPx() + icon.padding.dp.roundToPx() },
                            ),
                            onDismissRequest = { showTooltip.value = false },
                            properties = PopupProperties(focusable = false),
                        ) {
                            // Passing icon.size lets the shadow arrow shift with the icon's width.
                            // Closing the toast clears the same flag as a dismiss request does.
                            ExpandableRow(
                                text = infoIcon.tooltipMessage.orEmpty(),
                                offsetX = icon.size,
                                onClick = { showTooltip.value = false },
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun TitleSection(viewModel: UnitHeaderViewModel,
                 modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null subTitleInfo fails the type check and falls through to else, so the gift subtitle
        // row is skipped.
        when (val info = viewModel.subTitleInfo) {
            is SubTitleInfo -> {
                // gray_666 is the default tint, and a non-null info.color replaces it through
                // toComposeColor, which also receives the default. The icon and the text share the
                // resulting color.
                var color = colorResource(id = R.color.gray_666)
                info.color?.let { color = it.toComposeColor(color) }
                Row (
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.gift_fill_p5),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(color)
                    )
                    Text(
                        text = info.title,
                        color = color,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = resolveTextStyle(LocalAppTypography.current.subtitle),
                    )
                }
            }
            else -> { /* no sub title */ }
        }

        // The title is always shown and is cut to two lines; spacedBy adds 4dp only between the
        // children that are actually emitted.
        Text(
            text = viewModel.title,
            color = colorResource(id = R.color.gray_333),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = resolveTextStyle(LocalAppTypography.current.title),
        )

        val description = viewModel.description
        if (!description.isNullOrEmpty()) {
            Text(
                text = description,
                color = colorResource(id = R.color.gray_999),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = resolveTextStyle(LocalAppTypography.current.caption),
            )
        }
    }
}

@Composable
fun ExpandableRow(text: String, offsetX: Float, onClick: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.End,
    ) {
        // The offset is -(10 + offsetX / 2) dp; for example, an 18dp icon gives -19dp, which moves
        // the rotated shadow left from the end edge.
        ShadowBackground(modifier = Modifier
            .offset(x = (-10 - offsetX / 2).dp)
            .rotate(180F))
        // Unlimited lines let long tooltip messages wrap in full instead of being truncated.
        Toast(
            message = text,
            modifier = Modifier.padding(horizontal = 4.dp),
            maxLines = Int.MAX_VALUE,
            onClose = onClick
        )
    }
}
