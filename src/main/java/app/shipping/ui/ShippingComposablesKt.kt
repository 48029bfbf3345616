/*
 * Builds the Compose UI for a shipping-date dialog. BottomSheetContent caps a white surface by
 * screen height and hosts ShippingBottomSheetBody, which reads its cards and callbacks from the
 * u41 state. CardList renders each card as a ShippingCard, which stacks the artist ProfileBar, a
 * ShippingSummary of the dated group and, when any, ShippingOptions for products shipped in
 * sequence; both group views end in a horizontal ProductList. Tapping a card or its change-date
 * text passes the card's orderInfo to onAction. The confirm button builds one
 * ProductShippingDepartureDate per product, hands the list to the callback held in the state, then
 * dismisses.
 */
@file:JvmName("ShippingComposablesKt")

package app.shipping.ui

import android.annotation.SuppressLint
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
import androidx.compose.foundation.layout.width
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
import app.shipping.ui.ShippingDepartureInfo as ShippingCardContent
import com.google.android.gms.internal.ads.u41
import image.NetworkImage
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.cart.shipping.ProductShippingDepartureDate
import java.text.SimpleDateFormat
import java.util.Locale
import theme.LocalAppTypography

@Composable
fun TitleWithSubtitle(
    title: String,
    subtitle: String
) {
    // Typography is read once from the composition local, and each Text copies a shared style with
    // only its color replaced, so the size and weight stay as the theme defines them.
    val typography = LocalAppTypography.current
    Column(
        modifier = Modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = title,
            style = typography.subtitle.copy(color = colorResource(id = R.color.blue_500))
        )
        // The 2dp spacer is the only gap between title and subtitle, while the Column's vertical
        // padding adds 4dp above and below the pair.
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = subtitle,
            style = typography.body.copy(color = colorResource(id = R.color.gray_666))
        )
    }
}

@Composable
fun TagChip(
    modifier: Modifier,
    text: String
) {
    val typography = LocalAppTypography.current
    // The caller's modifier comes first, so padding passed in (as ShippingOptions and
    // ShippingSummary do) sits outside the tinted area. The clip comes before the background so
    // the fill gets the 4dp rounded corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(id = R.color.blue_100))
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = typography.body.copy(color = colorResource(id = R.color.gray_333))
        )
    }
}

@Composable
fun CardList(
    cardContents: List<ShippingCardContent>,
    modifier: Modifier = Modifier,
    onClick: (ShippingCardContent) -> Unit
) {
    // verticalScroll is placed before padding, so the 16dp padding scrolls with the cards instead
    // of staying fixed. This is a plain Column, so the loop composes every card at once, and an
    // empty list leaves only the padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        for (item in cardContents) {
            ShippingCard(card = item, onClick = onClick)
        }
    }
}

@Composable
fun ShippingCard(
    card: ShippingCardContent,
    onClick: (ShippingCardContent) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // Because clickable comes before padding, the whole row, including its 16dp padding,
        // reacts to a tap and hands this card to onClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(card) }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 12dp gap, then the artist's departure content: the artist bar, the dated group with
            // its change-date action (the same tap as the whole card) and, when any, the products
            // that ship in sequence.
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                ProfileBar(name = card.artistName, imageUrl = card.artistProfileImage)
                // The summary reads its group from departureProductsState.value, while the
                // sequential section below reads departureProducts, so the two sections can show
                // different product lists.
                ShippingSummary(group = card.departureProductsState.value, onChangeClick = { onClick(card) })
                // With an empty list, ShippingOptions is not composed at all, so no header with a
                // zero count and no empty row appear.
                if (card.departureProducts.products.isNotEmpty()) {
                    ShippingOptions(group = card.departureProducts)
                }
            }
        }
    }
}

@Composable
fun ShippingOptions(
    group: ShippingDepartureProducts,
    modifier: Modifier = Modifier
) {
    val products = group.products
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ShippingOptions always shows its tag chip, whereas ShippingSummary shows its own tag
            // only when product dates differ.
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // The subtitle fills the count format resource with products.size, the same way
                // ShippingSummary fills it for its group.
                TitleWithSubtitle(
                    title = stringResource(id = R.string.shipping_sequential),
                    subtitle = stringResource(id = R.string.search_result_total_count_format)
                        .format(products.size)
                )
                TagChip(
                    modifier = Modifier.padding(top = 4.dp),
                    text = stringResource(id = R.string.shipping_may_combine_or_separate)
                )
            }
        }
        // The sequential products reuse the same horizontal ProductList that the summary uses.
        ProductList(
            products = products,
            modifier = Modifier.padding(top = 12.dp)
        )
    }
}

@Composable
fun ProductList(
    products: List<ShippingDepartureProduct>,
    modifier: Modifier
) {
    val typography = LocalAppTypography.current
    // contentPadding is used instead of a padding modifier, so items scroll through the 16dp side
    // insets. Items are keyed only by position, and the typography read here is passed to each
    // ProductCard.
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        items(products) {
            ProductCard(product = it, typography = typography)
        }
    }
}

@Composable
fun ShippingSummary(
    group: ShippingDepartureProducts,
    onChangeClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val typography = LocalAppTypography.current
    // True when there are several products and at least one has a shipping date other than the group's
    val hasOtherShippingDate = remember(group) {
        group.products.any { it.selectedDay != null && it.selectedDay != group.shippingDate } &&
            group.products.size > 1
    }
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            TitleWithSubtitle(
                title = group.shippingDate + " " + stringResource(id = R.string.shipping_start),
                subtitle = stringResource(id = R.string.search_result_total_count_format)
                    .format(group.products.size)
            )
            // The change-date target is 30dp high, and clickable comes before padding, so the 8dp
            // side padding is part of the tap area.
            Box(
                modifier = Modifier
                    .height(30.dp)
                    .clickable(onClick = onChangeClick)
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.change_date),
                    style = typography.caption.copy(color = colorResource(id = R.color.gray_666))
                )
            }
        }
        if (hasOtherShippingDate) {
            TagChip(
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                text = stringResource(id = R.string.products_below_shipping_date_unified)
            )
        }
        ProductList(
            products = group.products,
            modifier = Modifier.padding(top = 12.dp)
        )
    }
}

@Composable
fun TextLinkButton(
    text: String,
    onClick: () -> Unit
) {
    val typography = LocalAppTypography.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .height(48.dp)
    ) {
        // Each child is aligned on its own inside the 48dp box: the 40dp close button at the start
        // edge and the title centered across the full width.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(40.dp)
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = typography.title.copy(color = colorResource(id = R.color.gray_333))
        )
    }
}

@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit
) {
    val typography = LocalAppTypography.current
    Column(modifier = Modifier.fillMaxWidth()) {
        HorizontalDivider(color = colorResource(id = R.color.gray_d9))
        // Order matters here. clickable comes first, so the tap area includes the 16dp and 8dp
        // padding, while background comes after padding, so the primary-colored fill is inset by
        // that padding.
        Box(
            modifier = Modifier
                .clickable(onClick = onClick)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .background(
                    colorResource(id = R.color.primary_500),
                    RoundedCornerShape(2.dp)
                )
        ) {
            // The 11.5dp vertical padding around a single centered line sets the visible height of
            // the button.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 11.5.dp),
                textAlign = TextAlign.Center,
                style = typography.subtitle.copy(color = Color.White)
            )
        }
    }
}

/**
 * Surface whose height is capped at 80% of the screen height.
 */
@SuppressLint("ConfigurationScreenHeight")
@Composable
fun BottomSheetContent(
    state: u41,
    onAction: (Any) -> Unit
) {
    // screenHeightDp is already in dp, so an 800dp-tall screen gives a 640dp cap. heightIn applies
    // the bound, and wrapContentHeight lets shorter content take less height.
    val maxHeight = LocalConfiguration.current.screenHeightDp * 0.8f
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .heightIn(max = maxHeight.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(4.dp),
        color = Color.White,
        tonalElevation = 4.dp
    ) {
        ShippingBottomSheetBody(state = state, onAction = onAction)
    }
}

/**
 * The shipping date dialog's body over its u41 state (a = the artists' departure cards, b = the
 * proceed-to-order action, c = the dismiss action the dialog sets): a closable title, the cards (a
 * tap hands the card's ShippingDateConfirmArgs to [onAction], which opens that artist's calendar)
 * and the confirm button, which hands every dated product with its card's date (yyyy-MM-dd) to the
 * proceed action and closes the dialog - what the cart's CartCheckShippingDepartureDialogContent does
 * with its cards.
 */
@Composable
fun ShippingBottomSheetBody(
    state: u41,
    onAction: (Any) -> Unit
) {
    // The cast checks only that state.a is a List; element types are not checked until a card is
    // read, and a wrong element type throws ClassCastException at that point.
    @Suppress("UNCHECKED_CAST")
    val cards = state.a as List<ShippingCardContent>
    // The safe cast makes dismissing do nothing when state.c is null or not a no-argument
    // function. The trailing Unit gives the lambda a () -> Unit type for the click parameters.
    val onDismiss = { (state.c as? () -> Any?)?.invoke(); Unit }
    Column(modifier = Modifier.fillMaxWidth()) {
        TextLinkButton(text = stringResource(id = R.string.cart_dialog_title), onClick = onDismiss)
        HorizontalDivider(color = colorResource(id = R.color.gray_d9))
        // weight(1f, fill = false) gives the scrolling list only the height left after the title
        // bar and confirm button, so both stay visible under BottomSheetContent's cap, while a
        // short list still shrinks to its content.
        CardList(
            cardContents = cards,
            modifier = Modifier
                .weight(1f, fill = false)
                .background(colorResource(id = R.color.gray_f5)),
            onClick = { card -> onAction(card.orderInfo) }
        )
        ActionButton(text = stringResource(id = R.string.cart_dialog_confirm)) {
            // The list is rebuilt on each confirm tap with one entry per product. Example: two
            // cards holding 2 and 3 products yield five entries, each product carrying its own
            // card's date.
            val departureDates = ArrayList<ProductShippingDepartureDate>()
            for (card in cards) {
                // The card's chosen date, else its default day; an unformattable date is sent empty.
                val date = card.orderInfo.selectedDate?.let {
                    try {
                        // A new formatter is created per card inside the loop, so no
                        // SimpleDateFormat instance is shared between cards.
                        SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(it)
                    } catch (e: Exception) {
                        null
                    }
                } ?: card.orderInfo.dateRange.defaultDay ?: ""
                // Products come from departureProductsState.value, the same list ShippingSummary
                // shows, not from departureProducts.
                for (product in card.departureProductsState.value.products) {
                    departureDates.add(ProductShippingDepartureDate(product.productUuid, date))
                }
            }
            // The result is passed to the function cast from state.b. If state.b is not a
            // function, the cast throws when confirm is tapped.
            @Suppress("UNCHECKED_CAST")
            (state.b as (ShippingDateResult?) -> Any?).invoke(ShippingDateResult(departureDates))
            // Dismissing comes last, so the callback has already received the dates when the
            // dialog closes.
            onDismiss()
        }
    }
}

@Composable
fun ProfileBar(
    name: String,
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    val typography = LocalAppTypography.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(46.dp)
            .background(colorResource(id = R.color.gray_333))
            .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 46dp row height minus the 8dp top and bottom padding leaves 30dp, which fits
        // the 24dp bordered image.
        NetworkImage(
            url = imageUrl,
            modifier = Modifier
                .size(24.dp)
                .border(0.5.dp, colorResource(id = R.color.gray_d9), CircleShape)
        )
        // A long artist name is cut to one line with an ellipsis, so the bar keeps its fixed
        // height.
        Text(
            text = name,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.subtitle.copy(color = Color.White)
        )
    }
}
