/*
 * Compose building blocks for a delivery detail screen: label/value rows in several layouts, a
 * full-width button row, a section header that wraps a content slot, and blocks that show a
 * tappable, underlined value with a copy icon. InfoRowList is the entry point for a list of rows:
 * it walks an InfoRow list in order and draws each one with the matching row composable, putting a
 * gap between neighbours. Text colours come from R.color resources and text styles from
 * AppColors.current. None of these composables copy or store anything themselves; every tap is
 * handed to a caller-supplied lambda.
 */
package order.detail.delivery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import theme.AppColors

import dalvino.OutlinedButton
import dalvino.IdsRectangleButtonOutlineType
import dalvino.IdsRectangleButtonSize

import kr.zalnobex.me.idus.R

/**
 * Shows an underlined number followed by a 16dp copy icon. Only the inner Row holding the text and
 * icon is clickable, so taps on the blank space to its right do nothing. What a tap does is
 * decided entirely by onClick.
 */
@Composable
fun ShipmentNumberRow(
    number: String,
    onClick: () -> Unit,
) {
    // The outer Row takes the full line width, while the inner Row keeps the tap target to the
    // width of the text and icon.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.clickable { onClick() },
        ) {
            Text(
                text = number,
                color = colorResource(R.color.gray_333),
                style = AppColors.current.bodyStyle,
                textDecoration = TextDecoration.Underline
            )

            Spacer(modifier = Modifier.width(2.dp))

            Image(
                painter = painterResource(id = R.drawable.copy_p5),
                contentDescription = "copy shipment number",
                modifier = Modifier
                    .size(16.dp)
            )
        }
    }
}

/**
 * Puts the label at the start and the value at the far end of a full-width row. TextAlign.End
 * keeps a value that wraps onto several lines flush with the right edge. InfoRowList uses this for
 * InfoRow.SpaceBetween.
 */
@Composable
fun LabelValueRow(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
) {
    val colorThemeM = AppColors.current



    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            text = label,
            color = colorResource(R.color.gray_666),
            style = colorThemeM.bodyStyle

        )

        Text(
            text = value,
            color = colorResource(R.color.gray_333),
            textAlign = TextAlign.End,
            style = colorThemeM.bodyStyle,

        )
    }
}

/**
 * Shows the label in a fixed 80dp column, so values in stacked rows line up. The caller's value
 * slot goes in a Column that fills the rest of the width, so several children from the slot stack
 * vertically.
 */
@Composable
fun LabelSlotRow(
    label: String,
    value: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colorThemeM = AppColors.current


    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        Text(
            text = label,
            color = colorResource(R.color.gray_666),
            modifier = Modifier
                .width(80.dp),
            style = colorThemeM.bodyStyle
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            value()
        }
    }
}

/**
 * Uses the same 80dp label column as the other rows but draws both texts in gray_666 with
 * labelStyle, so it reads as secondary detail. InfoRowList puts only a 4dp gap above it, which
 * keeps it close to the row before it.
 */
@Composable
fun SecondaryLabelValueRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    val colorThemeM = AppColors.current


    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        Text(
            text = label,
            color = colorResource(R.color.gray_666),
            style = colorThemeM.labelStyle,
            modifier = Modifier
                .width(80.dp),
        )



        Text(
            text = value,
            color = colorResource(R.color.gray_666),
            style = colorThemeM.labelStyle,
        )
    }
}

/**
 * Shows the label in an 80dp column. The value area fills the remaining width and is clickable
 * across all of it, not just over the text. InfoRowList passes no handler, so rows drawn from a
 * list use the empty default lambda.
 */
@Composable
fun ClickableInfoRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val colorThemeM = AppColors.current


    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier

    ) {
        Text(
            text = label,
            color = colorResource(R.color.gray_666),
            style = colorThemeM.bodyStyle,
            modifier = Modifier
                .width(80.dp),

        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
        ) {
            Text(
                text = value,
                color = colorResource(R.color.gray_333),
                style = colorThemeM.bodyStyle,
                textDecoration = TextDecoration.None
            )
        }
    }
}

/**
 * Draws rows top to bottom in list order. spacing sets the gap above every row that is not
 * InfoRow.Sub.
 */
@Composable
fun InfoRowList(
    infoRows: List<InfoRow>,
    modifier: Modifier = Modifier,
    spacing: Dp = 16.dp,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        infoRows.forEachIndexed { index, row ->
            if (index > 0) {
                // A Spacer goes only between rows, so the first row has no gap above it and an
                // empty list gives an empty Column. The row below decides the size of the gap: for
                // [Basic, Sub, Basic] with the default spacing, the gaps are 4dp and then 16dp.
                Spacer(modifier = Modifier.height(if (row is InfoRow.Sub) 4.dp else spacing))
            }
            // Each InfoRow subtype maps to exactly one row composable. A new subtype is only drawn
            // once it has its own branch here.
            when (row) {
                is InfoRow.Basic -> {
                    ClickableInfoRow(row.label, row.value)
                }

                is InfoRow.WithButton -> {
                    // The button's text, size, outline type and click handler all come from the
                    // row itself.
                    ActionButtonRow(
                        row.buttonText,
                        size = row.idsRectangleButtonSize,
                        outlineType = row.idsRectangleOutlineType,
                        onButtonClick = row.onButtonClick
                    )
                }

                is InfoRow.SpaceBetween -> {
                    LabelValueRow(label = row.label, value = row.value)
                }

                is InfoRow.CustomValue -> {
                    LabelSlotRow(row.label, row.value)
                }

                is InfoRow.Sub -> {
                    SecondaryLabelValueRow(row.label, row.value)
                }
            }
        }
    }
}

/**
 * Draws an OutlinedButton across the full width, with the given size and outline type, and passes
 * the click handler straight through.
 */
@Composable
fun ActionButtonRow(
    buttonText: String,
    modifier: Modifier = Modifier,
    size: IdsRectangleButtonSize,
    outlineType: IdsRectangleButtonOutlineType,
    onButtonClick: () -> Unit,
) {
    OutlinedButton(
        buttonText,
        idsRectangleButtonSize = size,
        idsRectangleButtonOutlineType = outlineType,
        modifier = Modifier.fillMaxWidth(),
        onClick = onButtonClick
    )
}

/**
 * Lays out a section card. An optional 8dp gray band sits on top to separate it from the previous
 * section. Below it is a white body with 16dp side padding and 20dp top padding. The body holds a
 * header row (title, optional subtitle, optional button), then a divider, then the caller's
 * content.
 */
@Composable
fun SectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String?,
    showDivider: Boolean,
    showPadding: Boolean,
    button: InfoHeaderButton? = null,
    content: @Composable () -> Unit
) {

    val colorThemeM = AppColors.current


    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // The gray band lies outside the white padded body, so it spans the full width edge to
        // edge.
        if (showDivider) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(colorResource(id = R.color.gray_f5), shape = RectangleShape),
            )
        }

        // The bottom padding is 20dp only when showPadding is true. Otherwise the content runs to
        // the bottom edge, which lets the caller supply its own bottom spacing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.white), shape = RectangleShape)
                .padding(horizontal = 16.dp)
                .padding(
                    top = 20.dp,
                    bottom = if (showPadding) 20.dp else 0.dp,
                ),
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The title's weight of 1f has it take the width left after any button. When a
                // subtitle is present, the title and subtitle share that width by equal weight.
                // The subtitle's fill=false lets it be narrower than its share, and SpaceBetween
                // then pushes it to the end.
                Text(
                    title,
                    color = colorResource(id = R.color.gray_333),
                    style = colorThemeM.titleStyle,
                    modifier = Modifier
                        .weight(weight = 1f),
                )
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = colorResource(id = R.color.gray_666),
                        style = colorThemeM.captionStyle,
                        // A long subtitle (the deposit warning) wraps within its share of the row instead of leaving the
                        // title no width.
                        modifier = Modifier.weight(weight = 1f, fill = false),
                    )
                }


                // The button has a fixed XSmall secondary style. The 8dp start padding keeps it
                // clear of the title or subtitle.
                if (button != null) {
                    OutlinedButton(
                        button.label,
                        idsRectangleButtonSize = IdsRectangleButtonSize.XSmall,
                        idsRectangleButtonOutlineType = IdsRectangleButtonOutlineType.Secondary,
                        modifier = Modifier
                            .padding(
                                start = 8.dp
                            ),
                        onClick = button.onClick,

                        )
                }
            }

            // Padding comes before height, so the divider is a 1dp line with 12dp of space above
            // and below it, separating the header from the content.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp)
                    .height(1.dp),
                color = colorResource(id = R.color.gray_f5),
            )
            // The content is drawn below the divider, inside the body's horizontal padding.
            content()
        }
    }
}

/**
 * Shows a title line, then a row with an optional subtitle and an optional underlined copy value
 * with its icon. An empty subtitle or copyValue hides that part. If both are empty, only the title
 * shows.
 */
@Composable
fun CopyableInfoBlock(
    title: String,
    subtitle: String,
    copyValue: String,
    onCopy: () -> Unit,
) {
    val colorThemeM = AppColors.current


    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        Text(
            text = title,
            color = colorResource(R.color.gray_333),
            style = colorThemeM.bodyStyle
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 4dp gap is added only after a subtitle that is shown, so a lone copy value
            // starts at the left edge.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    color = colorResource(R.color.gray_333),
                    style = colorThemeM.bodyStyle
                )

                Spacer(modifier = Modifier.width(4.dp))
            }

            // onCopy can be reached only while copyValue is non-empty, because the clickable Row
            // exists only then. The tap target covers the value text and the icon.
            if (copyValue.isNotEmpty()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .clickable(onClick = onCopy),
                ) {
                    Text(
                        text = copyValue,
                        color = colorResource(R.color.gray_333),
                        style = colorThemeM.bodyStyle,
                        textDecoration = TextDecoration.Underline
                    )

                    Spacer(modifier = Modifier.width(2.dp))
                    Image(
                        painter = painterResource(id = R.drawable.copy_p5),
                        contentDescription = "copy shipment number",
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        }
    }
}
