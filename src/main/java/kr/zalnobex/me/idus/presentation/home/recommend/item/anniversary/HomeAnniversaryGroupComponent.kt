/*
 * Builds the home screen's anniversary section in Compose: a header row with a title and a
 * hide-for-today action, a horizontally scrolling row of anniversary cards, and a card-styled
 * register button. AnniversaryColumn stacks the header above the list, and both read the same
 * AnniversaryGroupState, which supplies the title, the items and the click callbacks. Each card
 * takes an AnniversaryItemState whose flags choose the image shape, the pill colours and whether
 * the bell chip appears. Clicks are never handled here; every clickable area just calls the
 * matching lambda on the group state or the item state.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.anniversary

import android.annotation.SuppressLint

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import anniversarygroup.AnniversaryGroupState

import anniversaryitem.AnniversaryItemState

import modifier.appClickable

import image.NetworkImage

import kr.zalnobex.me.idus.R

import overlay.AnniversaryItemOverlay

import textstyle.resolveTextStyle

import kr.zalnobex.me.idus.presentation.common.compose.theme.LocalIdsTypography

/**
 * The suppression is needed because the scope's maxWidth is read only inside the LazyRow content
 * lambda, where the lint check does not see it being used.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun AnniversaryList(
    state: AnniversaryGroupState
) {
    // BoxWithConstraints is here only to learn the width the section is given, so each card can be
    // sized relative to the screen rather than to its content.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        LazyRow {
            // Each card gets 70% of the available width. With 360dp, that is 252dp, so one card
            // fills most of the row and part of the next one shows, hinting that the row scrolls.
            val itemWidth = maxWidth * 0.7f
            // Item ids become the lazy keys, so a card keeps its state when the list changes. The
            // ids must be unique, because Compose throws on duplicate keys in a lazy list.
            items(state.items, key = { it.id }) { item ->
                AnniversaryItem(
                    modifier = Modifier.width(itemWidth),
                    item = item
                )
            }
        }
    }
}

/**
 * Header row: the title and its arrow are on the left, and the hide-for-today text is on the
 * right. Each side calls a different callback on the group state.
 */
@Composable
fun AnniversaryHeader(
    state: AnniversaryGroupState
) {
    // Fixed at 48dp high. The end padding (8dp) is smaller than the start padding (16dp) because
    // the right-hand text adds its own 8dp of horizontal padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(
                start = 16.dp,
                end = 8.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the left group all the width the hide-for-today box does not use, so a
        // long title never pushes that box off the row.
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier
                    .size(24.dp),
                painter = painterResource(R.drawable.img_calendar),
                contentDescription = ""
            )
            // Only the title and arrow are clickable, not the calendar image, and the 34dp height
            // gives them a taller touch area than the text alone.
            Row(
                modifier = Modifier
                    .height(34.dp)
                    .padding(start = 8.dp)
                    .appClickable(onClick = { state.onTitleClick() }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f, fill = false) lets the title shrink and end in an ellipsis when space
                // runs out. When the title is short, it takes only its natural width, so the arrow
                // sits right after the text instead of at the far edge.
                Text(
                    modifier = Modifier
                        .weight(1f, fill = false),
                    text = state.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = resolveTextStyle(
                        LocalIdsTypography.current.subtitle1.copy(
                            color = colorResource(R.color.gray_333)
                        )
                    )
                )
                Icon(
                    modifier = Modifier
                        .size(20.dp),
                    painter = painterResource(R.drawable.arrow_right_p5),
                    contentDescription = "",
                    tint = colorResource(R.color.gray_333)
                )
            }
        }
        // The hide-for-today action is a 30dp-high box whose width comes from its text plus the
        // 8dp side padding. It calls onHideTodayClick on the group state.
        Box(
            modifier = Modifier
                .height(30.dp)
                .appClickable(onClick = { state.onHideTodayClick() }),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                text = stringResource(R.string.stop_watching_today_2),
                style = resolveTextStyle(
                    LocalIdsTypography.current.caption1.copy(
                        color = colorResource(R.color.gray_666)
                    )
                )
            )
        }
    }
}

/**
 * A tappable card in the same 65dp height, 12dp corners and 2dp shadow as AnniversaryItem, so it
 * lines up with the cards. Tapping it calls onRegisterClick. The caller's modifier comes first, so
 * the caller sets position and width.
 */
@Composable
fun RegisterAnniversaryButton(
    modifier: Modifier,
    state: AnniversaryGroupState
) {
    // Order matters in this chain: the shadow and the rounded white background are applied before
    // appClickable, so the click area covers the full rounded card.
    Row(
        modifier = modifier
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(12.dp)
            )
            .height(
                height = 65.dp
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(12.dp)
            )
            .appClickable(onClick = { state.onRegisterClick() }),
        horizontalArrangement = Arrangement
            .spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order sets the geometry. The 12dp start padding lies outside the grey
        // background, and size(32dp) applies inside it, so the circle is 32dp across and the box
        // takes 44dp of width. RoundedCornerShape(100) is a percentage, which makes the background
        // a full circle.
        Box(
            modifier = Modifier
                .padding(start = 12.dp)
                .background(
                    color = colorResource(R.color.gray_f5),
                    shape = RoundedCornerShape(100)
                )
                .size(size = 32.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // fillMaxSize with 6dp padding on every side draws the plus icon at 20dp inside the
            // 32dp circle.
            Icon(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        all = 6.dp
                    ),
                painter = painterResource(R.drawable.add_p5),
                contentDescription = "",
                tint = colorResource(R.color.gray_999)
            )
        }
        // weight(1f) makes the label take the rest of the card's width, so a long translation is
        // cut off with an ellipsis instead of overflowing.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(
                    end = 12.dp
                ),
            text = stringResource(R.string.register_anniversary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = resolveTextStyle(
                LocalIdsTypography.current.body1.copy(
                    color = colorResource(R.color.gray_333)
                )
            )
        )
    }
}

/**
 * One anniversary card: an image on the left, and on the right a title over a row with a label
 * pill and an optional bell chip. Tapping the card calls item.onClick. AnniversaryItemOverlay is
 * drawn last.
 */
@Composable
fun AnniversaryItem(
    modifier: Modifier,
    item: AnniversaryItemState
) {
    // The typography is read from the composition local once and reused for every text in the
    // card.
    val customTheme = LocalIdsTypography.current

    // The outer Box stacks the card and the overlay in the same 65dp area, so the overlay is drawn
    // on top of the card.
    Box(
        modifier = modifier
            .height(65.dp)
    ) {
        Row(
            modifier = modifier
                .height(65.dp)
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(12.dp)
                )
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(12.dp)
                )
                .appClickable(onClick = { item.onClick() }),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Layers the avatar and the party hat in one Box. The later child is drawn over the
            // earlier one.
            Box {
                // With 12dp start padding and 8dp vertical padding around a 32dp image, the slot
                // is 44dp by 48dp, and the image's top-left corner sits at (12, 8).
                Box(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .padding(vertical = 8.dp)
                ) {
                    // Birthday images are clipped to a circle (100%), and all other images keep
                    // square corners (0%).
                    NetworkImage(
                        url = item.imageUrl,
                        modifier = Modifier
                            .size(32.dp)
                            .clip(
                                if (item.isBirthday) RoundedCornerShape(100) else RoundedCornerShape(0)
                            )
                    )
                }
                // Party hat drawn over the corner of the round image
                if (item.isBirthday) {
                    // With start padding of 10dp and no top padding, the 20dp hat sits at (10, 0).
                    // This is 2dp left of and 8dp above the image's corner, so it overlaps the
                    // top-left of the circle.
                    Box(
                        modifier = Modifier
                            .padding(start = 10.dp)
                    ) {
                        Image(
                            painter = painterResource(
                                id = R.drawable.img_pointy_hat
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .size(
                                    size = 20.dp
                                )
                        )
                    }
                }
            }

            // The text column takes the width left after the image slot and the 8dp gap. The 12dp
            // end padding keeps ellipsized text off the card's rounded edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 12.dp),
                verticalArrangement = Arrangement
                    .spacedBy(
                        space = 4.dp
                    ),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = resolveTextStyle(
                        customTheme.body1.copy(
                            color = colorResource(R.color.gray_333)
                        )
                    )
                )
                // The chips row is fixed at 20dp, and both chips use fillMaxHeight, so they share
                // that height whatever their content.
                Row(
                    modifier = Modifier
                        .height(20.dp),
                    horizontalArrangement = Arrangement
                        .spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // isHighlighted switches the whole pill together: red_50 fill and border with
                    // red_500 text, or a white fill with a gray_d9 border and gray_666 text.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .background(
                                color = colorResource(
                                    if (item.isHighlighted) R.color.red_50 else R.color.white
                                ),
                                shape = RoundedCornerShape(100)
                            )
                            .border(
                                width = 1.dp,
                                color = colorResource(
                                    if (!item.isHighlighted) R.color.gray_d9 else R.color.red_50
                                ),
                                shape = RoundedCornerShape(100)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = item.label,
                            modifier = Modifier
                                .padding(horizontal = 6.dp),
                            style = resolveTextStyle(
                                customTheme.caption2.copy(
                                    color = colorResource(
                                        if (item.isHighlighted) R.color.red_500 else R.color.gray_666
                                    )
                                )
                            )
                        )
                    }
                    // The bell chip appears only when isNotificationVisible is true. When it is
                    // false, the label pill stands alone in the row.
                    if (item.isNotificationVisible) {
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .background(
                                    color = colorResource(R.color.gray_f5),
                                    shape = RoundedCornerShape(100)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // isNotificationOn chooses the bell or the crossed-out bell. The icon
                            // is 12dp high with 6dp padding on each side, centred in the grey
                            // pill.
                            Icon(
                                painter = painterResource(
                                    if (item.isNotificationOn) R.drawable.notification_p5 else R.drawable.notification_off_p5
                                ),
                                contentDescription = "",
                                modifier = Modifier
                                    .height(12.dp)
                                    .padding(
                                        horizontal = 6.dp
                                    ),
                                tint = colorResource(R.color.gray_666)
                            )
                        }
                    }
                }
            }
        }
        // Placed after the Row inside the Box, so it paints above the card's content and shadow.
        AnniversaryItemOverlay(item = item)
    }
}

/**
 * The section as laid out in the feed: the header first, then the scrolling card list, both driven
 * by the same state. RegisterAnniversaryButton is not placed here.
 */
@Composable
fun AnniversaryColumn(
    state: AnniversaryGroupState
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AnniversaryHeader(
            state = state
        )
        AnniversaryList(
            state = state
        )
    }
}
