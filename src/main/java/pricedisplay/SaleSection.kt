/*
 * Renders a time-sale section in Compose: a title above an hours:minutes:seconds countdown, a
 * horizontal row of product cards, and a show-more button. BradaRoSection is the entry point and
 * hands the remaining-seconds StateFlow down to RemainTimeText, which collects it and splits it
 * into three two-digit boxes. Taps are not handled here; the product, favorite and show-more taps
 * each become a SaleEvent sent to the eventNotifier carried by the unit or the item. Styling comes
 * from LocalAppTypography and color resources.
 */
package pricedisplay

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import modifier.appClickable
import kr.zalnobex.me.idus.presentation.common.compose.impression.ComposeImpressionWrapper
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.home.sale.model.SaleUnitType
import app.bulletlist.productCard
import app.sale.event.SaleEvent
import theme.LocalAppTypography
import app.sale.handler.BradaRoProductItemViewModel
import typography.toTextStyle

/**
 * Fixed height of each card cell in the row; the overlay box in BradaRoSection uses
 * matchParentSize, so it takes this same height.
 */
val BradaRoItemHeight = 229.dp

// Sample time sale data.
private val sampleTitle = AnnotatedString("오늘 하루만 특별 할인")

/**
 * Epoch seconds, truncated from milliseconds by integer division, taken once when the file's
 * top-level properties are first initialized.
 */
private val sampleStartSeconds = System.currentTimeMillis() / 1000

private val sampleUnitType = SaleUnitType.TIME_SALE

@Composable
fun BradaRoSection(
    unit: SaleUnit.BradaRoUnit,
    remainTimeSecondsFlow: StateFlow<Long>,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 28.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TitleWithCountdown(unit.title, remainTimeSecondsFlow)

        Spacer(modifier = Modifier.height(14.dp))

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
        ) {
            // Keys must be unique within the row, so each productUuid may appear only once; the
            // key keeps a card's state tied to its product when the list changes, and the single
            // contentType lets every cell reuse the same composition.
            items(
                items = unit.products,
                key = { it.productUuid },
                contentType = { "time_sale_product" },
            ) { item ->
                Box(
                    modifier = Modifier.height(BradaRoItemHeight),
                ) {
                    ProductItem(item)
                    // Declared after ProductItem so it is drawn on top, and matchParentSize makes
                    // it exactly the card's size; ComposeImpressionWrapper gets the item inside
                    // that box.
                    Box(modifier = Modifier.matchParentSize()) {
                        ComposeImpressionWrapper(item)
                    }
                }
            }
        }

        // The see-more event carries only the unit's sourceUnitType, no product data.
        ShowMoreButton(onClick = { unit.eventNotifier.onEntityUpdated(SaleEvent.BradaRoSeeMoreBottom(unit.sourceUnitType)) })
    }
}

@Composable
fun TitleWithCountdown(
    title: AnnotatedString,
    remainTimeSecondsFlow: StateFlow<Long>,
) {
    val typography = LocalAppTypography.current
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            style = typography.title.toTextStyle(),
        )
        Spacer(modifier = Modifier.height(14.dp))
        RemainTimeText(remainTimeSecondsFlow)
    }
}

@Composable
fun RemainTimeText(remainTimeSecondsFlow: StateFlow<Long>) {
    // Recomposes on each emission, and collection pauses while the lifecycle is below STARTED, the
    // default for collectAsStateWithLifecycle.
    val remainSeconds by remainTimeSecondsFlow.collectAsStateWithLifecycle()

    // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds. Hours are not wrapped at 24, so
    // 90000 seconds shows 25 hours, and past 99 hours the box widens to three digits, because %02d
    // only pads to two.
    val hours = (remainSeconds / 3600).toInt()
    val minutes = ((remainSeconds % 3600) / 60).toInt()
    val seconds = (remainSeconds % 60).toInt()

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Row(horizontalArrangement = Arrangement.Center) {
            ContentBox { TwoDigitText(hours) }
            ColonSeparator()
            ContentBox { TwoDigitText(minutes) }
            ColonSeparator()
            ContentBox { TwoDigitText(seconds) }
        }
    }
}

// Lays out the content centered horizontally in a column.
@Composable
fun ContentBox(content: @Composable () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        content()
    }
}

@Composable
fun TwoDigitText(value: Int) {
    val typography = LocalAppTypography.current
    // The clip comes before the background, so the rectangular background is cut to the 6dp
    // rounded corners; swapping the two would draw square corners.
    Box(
        modifier =
            Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(6.dp))
                .background(colorResource(R.color.orange_50), RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = String.format(Locale.US, "%02d", value),
            modifier = Modifier.padding(10.dp),
            color = colorResource(R.color.orange_500),
            style = typography.number.toTextStyle(),
        )
    }
}

@Composable
fun ColonSeparator() {
    Text(
        text = ":",
        modifier = Modifier.padding(top = 7.5.dp).padding(horizontal = 16.dp),
        color = colorResource(R.color.orange_500),
        style = LocalAppTypography.current.symbol.toTextStyle(),
    )
}

@Composable
fun ProductItem(
    item: BradaRoProductItemViewModel,
    modifier: Modifier = Modifier,
) {
    val typography = LocalAppTypography.current
    val saleColor = colorResource(R.color.red_500)
    // The width argument receives the raw number 170f, while the image modifier uses the same
    // value as a Dp size, so both stay in step when imageSize changes.
    val imageSize = 170.dp
    productCard(
        imageUrl = item.imageUrl,
        checked = item.isFavorite,
        width = imageSize.value,
        onClickFavorite = { item.eventNotifier.onEntityUpdated(SaleEvent.BradaRoFavorite(item.productUuid, item.isFavorite, item.position, item.unitPosition)) },
        onClickProduct = { item.eventNotifier.onEntityUpdated(SaleEvent.BradaRoProduct(item.productUuid, item.position, item.unitPosition, item.logProperty)) },
        modifier = modifier,
        imageModifier = Modifier.size(imageSize),
    ) {
        // Fills the card's content slot with the sale rate plus a percent sign, for example 30
        // becomes "30%".
        Text(
            text = "${item.saleRate}%",
            color = saleColor,
            style = typography.number.toTextStyle(),
        )
    }
}

@Composable
fun ShowMoreButton(onClick: () -> Unit) {
    // Modifier order matters. The first padding acts as an outer margin that the border and the
    // click area exclude. The border keeps 6dp corners, while the 100dp clip bounds what later
    // modifiers and the content draw. The last padding is inner spacing around the row.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .border(1.dp, colorResource(R.color.gray_e1), RoundedCornerShape(6.dp))
                .clip(RoundedCornerShape(100.dp))
                .appClickable { onClick() }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.sale_product_show_more),
                color = colorResource(R.color.gray_666),
                style = LocalAppTypography.current.button.toTextStyle(),
            )

            Icon(
                painter = painterResource(R.drawable.arrow_right_p5),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = colorResource(R.color.gray_666),
            )
        }
    }
}
