/*
 * Supplies the content slot for two kinds of sale cell as a hand-built (Composer, Int) function.
 * Each constructor picks a variant by setting kind. invoke builds a composable lambda and calls it
 * directly with the caller's composer and change flags. That lambda draws either a single-line
 * category name or a product name above a price row. The item, color and style fields are loosely
 * typed, so each branch casts them back to the types its constructor stored.
 */
package app.compose4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.text.NumberFormat
import java.util.Locale
import kr.zalnobex.me.idus.R
import app.sale.handler.CategoryFilterItemViewModel
import app.sale.handler.PersonalSaleProductItemViewModel
import theme.AppColors
import textstyle.resolveTextStyle

class SaleItemContentLambda : Function2<Composer, Int, Unit> {
    /**
     * 0 marks a category filter item and 1 a personal sale product; any other value falls into the
     * product branch.
     */
    val kind: Int
    val item: Any
    /**
     * Packed Compose color bits, turned back into a Color through toULong. Kind 0 uses them for
     * the category name and kind 1 for the discount rate.
     */
    val color: Long
    /**
     * Holds a TextStyle when kind is 0 and AppColors when kind is 1; a mismatch fails with
     * ClassCastException during composition.
     */
    val style: Any

    constructor(item: CategoryFilterItemViewModel, color: Long, style: TextStyle) {
        this.kind = 0
        this.item = item
        this.color = color
        this.style = style
    }

    constructor(item: PersonalSaleProductItemViewModel, colors: AppColors, color: Long) {
        this.kind = 1
        this.item = item
        this.style = colors
        this.color = color
    }

    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            when (this.kind) {
                0 ->
                    Text(
                        text = (this.item as CategoryFilterItemViewModel).name,
                        color = Color(this.color.toULong()),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = (this.style as TextStyle),
                    )
                else -> {
                    val item = this.item as PersonalSaleProductItemViewModel
                    val colors = this.style as AppColors
                    Column(
                        Modifier.padding(start = 4.dp, top = 4.dp, end = 4.dp),
                        Arrangement.spacedBy(2.dp),
                        Alignment.Start
                    ) {
                        Text(
                            text = item.name,
                            color = colorResource(R.color.gray_333),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = resolveTextStyle(colors.nameStyle),
                        )
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            // The discount label and its 4dp gap appear only for a positive rate,
                            // so 15 renders "15%". A zero or negative rate shows the price alone.
                            if (item.discountRate > 0) {
                                Text(
                                    text = "${item.discountRate}%",
                                    modifier = Modifier.alignByBaseline(),
                                    color = Color(this@SaleItemContentLambda.color.toULong()),
                                    style = resolveTextStyle(colors.priceStyle),
                                )
                                Spacer(Modifier.width(4.dp))
                            }
                            // US digit grouping is fixed whatever the device locale, so 12000
                            // always prints as "12,000".
                            Text(
                                text = NumberFormat.getInstance(Locale.US).format(item.discountedPrice),
                                modifier = Modifier.alignByBaseline(),
                                color = colorResource(R.color.gray_333),
                                style = resolveTextStyle(colors.priceStyle),
                            )
                            // All three texts in the row align by baseline, so the unit text sits
                            // on the price's baseline even in a different style.
                            Text(
                                text = stringResource(R.string.currency_unit),
                                modifier = Modifier.alignByBaseline(),
                                color = colorResource(R.color.gray_333),
                                style = resolveTextStyle(colors.unitStyle),
                            )
                        }
                    }
                }
            }
        }
        // A composable lambda is compiled to a (Composer, Int) -> Unit function.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
