/*
 * Renders the anniversary banner in Jetpack Compose: a header row with a calendar title link and a
 * "stop watching today" action, then a horizontally scrolling row of anniversary cards, plus a
 * separate card-shaped button for registering an anniversary. renderWatchingSection composes the
 * header and the card row in that order. renderWatchingOptions gives every card the full width
 * available to the row, so one card fills the view and the others are reached by scrolling. Taps
 * in the header and on the register button go to callbacks on AnniversaryBanner, while the cards
 * themselves take no tap. Colors, icons and text styles come from app resources and the
 * composition-local typography.
 */
package app.anniversary.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import app.anniversary3.AnniversaryItemViewModel
import image.NetworkImage
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.compose.impression.ComposeImpressionWrapper
import typography.AppTypography
import typography.LocalAppTypography

/**
 * Draws one 65dp-high white rounded card: an icon on the left, and the title and badges on the
 * right. The caller's modifier is applied to both the outer Box and the inner Row, so a width
 * passed in (as renderWatchingOptions does) sizes both. Example: a contact friend whose date falls
 * within a week gets a round icon with a hat overlay and a red badge; any other item gets a square
 * icon and a white badge with a gray outline.
 */
@Composable
fun renderAnniversaryItem(modifier: Modifier, item: AnniversaryItemViewModel) {
    // Read once, then used both for the icon's clip shape and to decide whether the hat overlay is
    // shown.
    val contactFriend = item.isContactFriend
    val typography = LocalAppTypography.current
    Box(
        modifier = modifier
            .height(65.dp)
    ) {

        Row(
            modifier = modifier
                .height(65.dp)
                .shadow(elevation = 2.dp, shape = RoundedCornerShape(12.dp))
                .background(color = Color.White, shape = RoundedCornerShape(12.dp)),
            // The row takes no click: AnniversaryItemViewModel has no click handler and no home view model
            // handles an anniversary row click.
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A stacking box: the hat image is composed after the icon, so it is drawn over it.
            Box {
                Box(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .padding(vertical = 8.dp)
                ) {
                    NetworkImage(
                        url = item.iconUrl,
                        modifier = Modifier
                            .size(32.dp)
                            .clip(
                                if (contactFriend) {
                                    // 100 percent corners clip the 32dp icon to a circle; 0
                                    // percent leaves it square.
                                    RoundedCornerShape(percent = 100)
                                } else {
                                    RoundedCornerShape(percent = 0)
                                }
                            )
                    )
                }
                if (contactFriend) {
                    // The 10dp start offset, against the icon's 12dp start padding, puts the 20dp
                    // hat 2dp left of the icon; with no top padding against the icon's 8dp, it
                    // also sits 8dp higher, so it overlaps the icon's top-left corner.
                    Box(modifier = Modifier.padding(start = 10.dp)) {
                        Image(
                            painter = painterResource(id = R.drawable.img_pointy_hat),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
            }
            // fillMaxWidth takes whatever width the row leaves after the icon and the 8dp spacing,
            // and the end padding keeps the text 12dp off the card edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The title is cut to one line with an ellipsis, so long titles cannot grow the
                // fixed 65dp card.
                Text(
                    text = item.title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography.resolve(typography.subtitle.copy(color = colorResource(R.color.gray_333)))
                )
                // The badge row is fixed at 20dp, and both pills use fillMaxHeight, so each pill
                // is exactly 20dp tall.
                Row(
                    modifier = Modifier.height(20.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The remaining-days pill. isWithinWeek picks three colors together: a red_50
                    // fill, a red_50 border and red_500 text. Otherwise the pill has a white fill,
                    // a gray_d9 border and gray_666 text. When the item is within a week, the
                    // border matches the fill, so the pill reads as solid red.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .background(
                                color = colorResource(
                                    if (item.isWithinWeek) {
                                        R.color.red_50
                                    } else {
                                        R.color.white
                                    }
                                ),
                                shape = RoundedCornerShape(percent = 100)
                            )
                            .border(
                                width = 1.dp,
                                color = colorResource(
                                    if (!item.isWithinWeek) {
                                        // The condition is negated here, so the branch order is
                                        // the reverse of the fill and text branches: gray_d9 goes
                                        // with items not within a week.
                                        R.color.gray_d9
                                    } else {
                                        R.color.red_50
                                    }
                                ),
                                shape = RoundedCornerShape(percent = 100)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The 6dp horizontal padding sets the pill's width around the label; its
                        // height comes from the 20dp row.
                        Text(
                            text = item.remainDayLabel,
                            modifier = Modifier.padding(horizontal = 6.dp),
                            style = AppTypography.resolve(
                                typography.badge.copy(
                                    color = colorResource(
                                        if (item.isWithinWeek) {
                                            R.color.red_500
                                        } else {
                                            R.color.gray_666
                                        }
                                    )
                                )
                            )
                        )
                    }
                    // The notification pill appears only when isShowAllowedNotification is true.
                    // isAllowedNotification then only chooses between the on and off bell icons,
                    // which are both tinted gray_666.
                    if (item.isShowAllowedNotification) {
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .background(
                                    color = colorResource(R.color.gray_f5),
                                    shape = RoundedCornerShape(percent = 100)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(
                                    id = if (item.isAllowedNotification) {
                                        R.drawable.notification_p5
                                    } else {
                                        R.drawable.notification_off_p5
                                    }
                                ),
                                contentDescription = "",
                                modifier = Modifier
                                    .height(12.dp)
                                    .padding(horizontal = 6.dp),
                                tint = colorResource(R.color.gray_666)
                            )
                        }
                    }
                }
            }
        }
        // Composed inside the outer Box after the Row, so it lies within the same 65dp box and is
        // drawn after the card. It receives the whole item.
        ComposeImpressionWrapper(item = item)
    }
}

/**
 * The header above the cards. The left Row takes weight(1f), so the "stop watching today" label on
 * the right keeps its natural width, and the title side shrinks instead.
 */
@Composable
fun renderStopWatchingRow(banner: AnniversaryBanner) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(start = 16.dp, end = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_calendar),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
            // Only this 34dp-high row, which holds the title and the arrow, calls onClickTitle;
            // the calendar icon beside it takes no tap.
            Row(
                modifier = Modifier
                    .height(34.dp)
                    .padding(start = 8.dp)
                    .clickable(onClick = { banner.onClickTitle() }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f, fill = false) lets a long title shrink and ellipsize while a short
                // title keeps its own width. The arrow therefore sits right after the text instead
                // of being pushed to the far end.
                Text(
                    text = banner.title,
                    modifier = Modifier.weight(1f, fill = false),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography.resolve(LocalAppTypography.current.body.copy(color = colorResource(R.color.gray_333)))
                )
                Icon(
                    painter = painterResource(id = R.drawable.arrow_right_p5),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(R.color.gray_333)
                )
            }
        }
        // A tap anywhere in this 30dp-high box calls onClickStopWatchingToday, including the
        // label's 8dp side padding.
        Box(
            modifier = Modifier
                .height(30.dp)
                .clickable(onClick = { banner.onClickStopWatchingToday() }),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.stop_watching_today_2),
                modifier = Modifier.padding(horizontal = 8.dp),
                style = AppTypography.resolve(LocalAppTypography.current.caption.copy(color = colorResource(R.color.gray_666)))
            )
        }
    }
}

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun renderWatchingOptions(banner: AnniversaryBanner) {
    // maxWidth is the width the parent allows for the row, and each card is given exactly that
    // width. For example, in a 360dp-wide slot each card is 360dp wide and the next card starts
    // off screen.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val itemWidth = maxWidth
        LazyRow {
            // Items are keyed so scroll position and item state follow an item when the list
            // changes; keys must be unique, since a lazy list rejects duplicate keys. The card model
            // (AnniversaryItemViewModel) carries no id; its index in the row is unique.
            items(items = banner.items, key = { it.index }) { item ->
                renderAnniversaryItem(
                    modifier = Modifier.width(itemWidth),
                    item = item
                )
            }
        }
    }
}

/**
 * Stacks the header first and the cards below it, with no spacing between them.
 */
@Composable
fun renderWatchingSection(banner: AnniversaryBanner) {
    Column {
        renderStopWatchingRow(banner = banner)
        renderWatchingOptions(banner = banner)
    }
}

/**
 * A card-shaped button with the same 65dp height, 12dp corners and 2dp shadow as the anniversary
 * cards. banner may be null; it is then still drawn and clickable, but the safe call makes a tap
 * do nothing.
 */
@Composable
fun renderRegisterButton(modifier: Modifier, banner: AnniversaryBanner?) {
    Row(
        modifier = modifier
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(12.dp))
            .height(65.dp)
            .background(color = Color.White, shape = RoundedCornerShape(12.dp))
            .clickable(onClick = { banner?.onClickRegister() }),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The order matters here: the 12dp start padding comes before the background, and
        // size(32.dp) comes after it. The gray circle is therefore 32dp and sits 12dp from the
        // card edge, instead of being painted under the padding.
        Box(
            modifier = Modifier
                .padding(start = 12.dp)
                .background(
                    color = colorResource(R.color.gray_f5),
                    shape = RoundedCornerShape(percent = 100)
                )
                .size(32.dp)
        ) {
            // fillMaxSize with 6dp padding leaves a 32 − 2×6 = 20dp plus glyph centred in the
            // circle.
            Icon(
                painter = painterResource(id = R.drawable.add_p5),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(6.dp),
                tint = colorResource(R.color.gray_999)
            )
        }
        // weight(1f) gives the label all the width left after the circle and the 8dp spacing. One
        // line with an ellipsis keeps the button at 65dp.
        Text(
            text = stringResource(id = R.string.register_anniversary),
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = AppTypography.resolve(LocalAppTypography.current.subtitle.copy(color = colorResource(R.color.gray_333)))
        )
    }
}
