/*
 * Renders a horizontally scrolling row of best-deal product cards for a sale unit. SaleUnitSection
 * puts an optional header above a LazyRow. Each row item stacks a ProductCard under a
 * ComposeImpressionWrapper inside one Box. ProductCard hands layout to productCard and adds
 * DiscountBadge as an overlay only for a positive sale rate. Text styles come from LocalAppColors,
 * which is read separately in each composable.
 */
package home.sale.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.bulletlist.productCard
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import textstyle.resolveTextStyle
import app.header.UnitHeader
import app.sale.handler.BestDealProductItemViewModel
import kr.zalnobex.me.idus.presentation.common.compose.impression.ComposeImpressionWrapper
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.sale.model.SaleUnitType
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import theme.LocalAppColors

/**
 * Builds a card that is 170 wide, with the item name as its content, and forwards clicks on the
 * product and on the favorite toggle to the item's own handlers.
 */
@Composable
fun ProductCard(
    item: BestDealProductItemViewModel,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current

    productCard(
        imageUrl = item.imageUrl,
        checked = item.isFavorite,
        width = 170f,
        onClickProduct = { item.onClick() },
        onClickFavorite = { item.onFavoriteClick() },
        modifier = modifier,
        overlay = if (item.saleRate < 1) null else {
            {
                // Reached only when saleRate is 1 or more. A rate of 0 leaves the overlay null, so
                // no badge is drawn, while 25 produces a badge reading 25 followed by %.
                DiscountBadge(item.saleRate)
            }
        },
        content = {
            Text(
                text = item.name,
                style = resolveTextStyle(colors.discountTextStyle),
            )
        },
    )
}

/**
 * Draws a 43dp by 47dp pentagon image with the discount number and a percent sign, both in white
 * and centered at the top of it.
 */
@Composable
fun DiscountBadge(
    discount: Int,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter,
    ) {
        Image(
            painter = painterResource(R.drawable.bg_badge_pentagon),
            contentDescription = null,
            modifier = Modifier
                .width(43.dp)
                .height(47.dp),
        )
        // The 11dp top padding moves the number down from the top edge of the 47dp image.
        Row(
            modifier = Modifier.padding(top = 11.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The value is printed as given, so 100 shows as 100.
            Text(
                text = discount.toString(),
                style = resolveTextStyle(colors.discountTextStyle).copy(color = Color.White),
            )
            Spacer(modifier = Modifier.width(1.dp))
            Text(
                text = "%",
                style = resolveTextStyle(colors.percentTextStyle).copy(color = Color.White),
            )
        }
    }
}

@Composable
fun SaleUnitSection(unit: SaleUnit.BestDealUnit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With no header, only the product row is drawn.
        unit.unitHeader?.let {
            UnitHeader(it)
        }

        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Keying by productUuid keeps each card's state with its product when the list
            // changes, and Compose rejects duplicate keys. The single contentType lets every card
            // reuse the same composition.
            items(
                items = unit.products,
                key = { it.productUuid },
                contentType = { "best_deal_product" },
            ) { item ->
                Box(modifier = Modifier.height(ItemWidth)) {
                    // The card comes first so the full-size wrapper Box declared after it is drawn
                    // on top.
                    ProductCard(item)
                    // Drawn over the whole card
                    Box(modifier = Modifier.matchParentSize()) {
                        ComposeImpressionWrapper(item)
                    }
                }
            }
        }
    }
}

private val type = SaleUnitType.TIME_SALE
private val title = AnnotatedString("역대급 할인 특가")

/**
 * Used as the height of each row item box in SaleUnitSection.
 */
val ItemWidth = 233.dp
