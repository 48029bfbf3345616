/*
 * Builds the content of a cart dialog that groups cart products by artist and shows, for each
 * group, a fixed departure date section and an optional sequential shipping section.
 * CartCheckShippingDepartureDialogContent frames a header, a scrollable list of cards and a
 * confirm footer. ShippingDepartureContent renders one ShippingDepartureCard per card content.
 * Each card stacks ArtistProfile, FixedDateShippingSection and, when it has products,
 * SequentialShippingSection; both sections end in a horizontal ProductList. A tap on a card's
 * fixed-date action passes that card's CartArtistGroup up through onCardClick, and the footer
 * turns all cards into a ShippingDepartureDates payload for the dialog state.
 */
package kr.zalnobex.me.idus.presentation.cart.main.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cart.CartArtistGroup
import dialogstate.CartCheckShippingDeparture
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kr.zalnobex.me.idus.api.model.cart.shipping.ProductShippingDepartureDate
import kr.zalnobex.me.idus.presentation.common.compose.component.ProfileImage
import kr.zalnobex.me.idus.presentation.common.compose.component.ThumbnailImage
import kr.zalnobex.me.idus.presentation.common.compose.theme.LocalIdsTypography
import shippingdeparture.ShippingDepartureCardContent
import shippingdeparture.ShippingDepartureDates
import app.shipping.ui.ShippingDepartureProduct
import shippingdeparture.ShippingDepartureSection

@Composable
fun CartCheckShippingDepartureDialogContent(
    dialogState: CartCheckShippingDeparture,
    onCardClick: (CartArtistGroup) -> Unit,
) {
    // The dialog height is capped at 80% of the screen height in dp. On an 800dp tall screen it
    // grows to at most 640dp, and wrapContentHeight lets shorter content stay smaller.
    val maxHeight = LocalConfiguration.current.screenHeightDp * 0.8f
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .heightIn(max = maxHeight.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(4.dp),
        color = Color.White,
        tonalElevation = 4.dp,
    ) {
        Column(Modifier.fillMaxWidth()) {
            // onDismiss is nullable. When it is null, the close button is given an empty lambda
            // and does nothing.
            DialogHeader(
                title = stringResource(2132019299),
                onClose = dialogState.onDismiss ?: {},
            )
            HorizontalDivider(color = colorResource(2131099891))
            // weight(1f, fill = false) lets the scrolling cards use only the height left after the
            // header and footer, so the footer stays visible under the height cap. Because fill is
            // false, the box does not stretch when the content is short.
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(colorResource(2131099894))
                    .weight(1f, fill = false),
            ) {
                ShippingDepartureContent(
                    cardContents = dialogState.cardContents,
                    onCardClick = onCardClick,
                )
            }
            DialogFooter(stringResource(2132018777)) {
                // The payload gets one entry for each product in each card's fixed-date section,
                // and every entry in a card shares that group's departure date. Sequential section
                // products are not sent. For example, cards with 2 and 3 fixed-date products yield
                // 5 entries.
                val departureDates = ArrayList<ProductShippingDepartureDate>()
                for (card in dialogState.cardContents) {
                    val departureDate = card.artistGroup.shippingInfo.departureDate
                    // An unformattable or missing date is sent as an empty string
                    val formattedDate = (
                        if (departureDate != null) {
                            try {
                                // The date is written in yyyy-MM-dd form with the Korean locale,
                                // and a new formatter is created for each card.
                                SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(departureDate)
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            null
                        }
                        ) ?: ""
                    for (product in card.fixedDateSection.products) {
                        departureDates.add(ProductShippingDepartureDate(product.productId, formattedDate))
                    }
                }
                // onConfirm receives the payload before the dialog is dismissed. If onDismiss is
                // null, the dialog is not closed from here.
                dialogState.onConfirm(ShippingDepartureDates(departureDates))
                dialogState.onDismiss?.invoke()
            }
        }
    }
}

/**
 * Shows a horizontal lazy row of 64dp thumbnails spaced 4dp apart. A product's own departure date
 * appears under its thumbnail only when that date is non-null. The caller's modifier is applied
 * first, followed by full width and 20dp bottom padding.
 */
@Composable
fun ProductList(products: List<ShippingDepartureProduct>, modifier: Modifier) {
    val typography = LocalIdsTypography.current
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        items(products) { product ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                ThumbnailImage(product.imageUrl, 2, Modifier.size(64.dp), onClick = null)
                val departureDate = product.departureDate
                if (departureDate != null) {
                    Text(
                        departureDate,
                        Modifier.padding(top = 4.dp),
                        style = typography.body.copy(color = colorResource(2131099888)),
                    )
                }
            }
        }
    }
}

/**
 * The fixed-date action always stays tappable. When onClick is null, tapping it does nothing;
 * otherwise onClick receives this card's artistGroup.
 */
@Composable
fun ShippingDepartureCard(card: ShippingDepartureCardContent, onClick: ((CartArtistGroup) -> Unit)?) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Column {
            ArtistProfile(card.artistName, card.artistImageUrl)
            FixedDateShippingSection(
                section = card.fixedDateSection,
                onClick = { onClick?.invoke(card.artistGroup) },
            )
            val sequentialSection = card.sequentialSection
            // The 4dp divider strip and the sequential section appear only when the sequential
            // section has at least one product. The fixed-date section is drawn even when it is
            // empty.
            if (sequentialSection.products.isNotEmpty()) {
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .background(colorResource(2131099778)),
                )
                SequentialShippingSection(sequentialSection)
            }
        }
    }
}

/**
 * Every card is composed at once, because this is a plain scrolling Column and not a lazy list.
 * Cards sit 12dp apart. Since the padding comes after verticalScroll, the 16dp padding scrolls
 * with the content instead of framing the viewport.
 */
@Composable
fun ShippingDepartureContent(
    cardContents: ArrayList<ShippingDepartureCardContent>,
    modifier: Modifier = Modifier,
    onCardClick: ((CartArtistGroup) -> Unit)?,
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        for (card in cardContents) {
            ShippingDepartureCard(
                card = card,
                onClick = onCardClick,
            )
        }
    }
}

/**
 * The clip comes before the background so the fill gets rounded corners. The padding comes after
 * the background so the 12dp/8dp space lies inside the coloured area.
 */
@Composable
fun ShippingDescriptionBanner(text: String, modifier: Modifier) {
    val typography = LocalIdsTypography.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(2131099691))
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        Text(
            text,
            Modifier.fillMaxWidth(),
            style = typography.body.copy(color = colorResource(2131099887)),
        )
    }
}

/**
 * Stacks a title in subtitle style over a description in body style, with a 2dp gap between them
 * and 4dp vertical padding around the pair.
 */
@Composable
fun ShippingTitleDescription(title: String, description: String) {
    val typography = LocalIdsTypography.current
    Column(
        modifier = Modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            title,
            style = typography.subtitle.copy(color = colorResource(2131099695)),
        )
        Spacer(Modifier.height(2.dp))
        Text(
            description,
            style = typography.body.copy(color = colorResource(2131099888)),
        )
    }
}

/**
 * Draws a coloured strip with a fixed height of 46dp. It holds a 24dp bordered profile image and
 * the artist name, which is cut to one line with an ellipsis so long names cannot grow the strip.
 */
@Composable
fun ArtistProfile(artistName: String, imageUrl: String, modifier: Modifier = Modifier) {
    val typography = LocalIdsTypography.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(46.dp)
            .background(colorResource(2131099887))
            .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProfileImage(
            imageUrl,
            Modifier
                .size(24.dp)
                .border(0.5.dp, colorResource(2131099891), CircleShape),
            null,
            0,
            0,
            null,
        )
        Text(
            artistName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.subtitle.copy(color = Color.White),
        )
    }
}

/**
 * clickable comes before padding, so the whole footer area reacts to taps, including the 16dp/8dp
 * margin around the button. The background comes after padding, so the coloured rounded button is
 * inset within that area. The 11.5dp vertical text padding sets the button's height.
 */
@Composable
fun DialogFooter(text: String, onClick: () -> Unit) {
    val typography = LocalIdsTypography.current
    Column(Modifier.fillMaxWidth()) {
        HorizontalDivider(color = colorResource(2131099891))
        Box(
            Modifier
                .clickable { onClick() }
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .background(colorResource(2131100573), RoundedCornerShape(2.dp)),
        ) {
            Text(
                text,
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 11.5.dp),
                textAlign = TextAlign.Center,
                style = typography.subtitle.copy(color = Color.White),
            )
        }
    }
}

/**
 * The close button is aligned to the start and the title is centred in the full-width box. The
 * title is therefore centred on the dialog, not on the space beside the button.
 */
@Composable
fun DialogHeader(title: String, onClose: () -> Unit) {
    val typography = LocalIdsTypography.current
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .height(48.dp),
    ) {
        IconButton(
            onClick = { onClose() },
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(40.dp),
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
        Text(
            title,
            Modifier.align(Alignment.Center),
            style = typography.headline.copy(color = colorResource(2131099887)),
        )
    }
}

/**
 * The title joins the section's departure date with a resource string, and the description formats
 * the product count. The caption box on the right calls onClick.
 */
@Composable
fun FixedDateShippingSection(section: ShippingDepartureSection, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val typography = LocalIdsTypography.current
    // The banner is shown when products of the section depart on differing dates
    val showDateBanner = remember {
        section.products.any { it.departureDate != null && it.departureDate != section.departureDate } &&
            section.products.size > 1
    }
    Column(modifier) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            ShippingTitleDescription(
                title = "${section.departureDate} ${stringResource(2132019294)}",
                description = String.format(stringResource(2132019231), section.products.size),
            )
            Box(
                Modifier
                    .height(30.dp)
                    .clickable { onClick() }
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    stringResource(2132017339),
                    style = typography.caption.copy(color = colorResource(2131099888)),
                )
            }
        }
        if (showDateBanner) {
            ShippingDescriptionBanner(
                stringResource(2132019152),
                Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
            )
        }
        // The same ProductList is used here and in the sequential section, so each thumbnail shows
        // its own date when one is present.
        ProductList(
            products = section.products,
            modifier = Modifier.padding(top = 12.dp),
        )
    }
}

/**
 * Unlike the fixed-date section, this one has no click action. Its description banner is shown
 * whenever the section is drawn, and its title is a fixed resource string rather than a date.
 */
@Composable
fun SequentialShippingSection(section: ShippingDepartureSection, modifier: Modifier = Modifier) {
    Column(modifier) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                ShippingTitleDescription(
                    title = stringResource(2132019293),
                    description = String.format(stringResource(2132019231), section.products.size),
                )
                ShippingDescriptionBanner(
                    stringResource(2132019291),
                    Modifier.padding(top = 4.dp),
                )
            }
        }
        ProductList(
            products = section.products,
            modifier = Modifier.padding(top = 12.dp),
        )
    }
}
