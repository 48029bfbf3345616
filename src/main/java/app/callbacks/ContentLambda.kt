/*
 * Draws a product item's text block: a title kept to one line, a 2dp gap, then a price row built
 * from the item's thumbnail state. The class holds the item and an AppColors style set, and its
 * invoke operator emits the layout, so callers write the instance name followed by () inside a
 * composable scope.
 */
package app.callbacks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R
import ui.compose.PriceRow
import app.product.ui.ProductItemState
import theme.AppColors
import typography.AppTypography

/** Shows an item's title on a single line followed by its price. */
class ContentLambda(
    private val item: ProductItemState,
    private val textStyles: AppColors
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 8.dp)
        ) {
            // The explicit gray color overrides any color in the resolved title style, and a long
            // title is cut at one line ending in an ellipsis.
            Text(
                text = item.title,
                style = AppTypography.resolve(
                    textStyles.titleStyle
                ),
                color = colorResource(id = R.color.gray_333),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(2.dp))
            // Digits and unit share emphasisStyle, while priceStyle goes only to the
            // discount-enabled unit slot.
            PriceRow(
                profileSummary = item.thumbnailState,
                digitStyle = AppTypography.resolve(
                    textStyles.emphasisStyle
                ),
                unitStyle = AppTypography.resolve(
                    textStyles.emphasisStyle
                ),
                unitDiscountEnableStyle = AppTypography.resolve(
                    textStyles.priceStyle
                )
            )
        }
    }
}
