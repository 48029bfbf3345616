package app.sale.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import app.compose4.SaleItemContentLambda
import app.sale.handler.PersonalSaleProductItemViewModel
import theme.AppColors

/**
 * The text block under a personal sale product image: name, discount rate in [priceColor], and
 * discounted price. The content is drawn by [SaleItemContentLambda] (its product cell form).
 */
@Composable
fun SaleItemContent(
    item: PersonalSaleProductItemViewModel,
    theme: AppColors,
    priceColor: Color,
) {
    SaleItemContentLambda(item, theme, priceColor.value.toLong()).invoke(currentComposer, 0)
}
