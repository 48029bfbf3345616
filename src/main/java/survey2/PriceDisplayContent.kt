/*
 * Renders a product's name and price as a padded column. The name takes one line and is cut with
 * an ellipsis. Below it, a row holds the optional sale rate in accentColor, the sale price with US
 * digit grouping, and the currency unit string. All text styles come from the title, price and
 * unit styles of style, resolved through resolveTextStyle.
 */
package survey2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.text.NumberFormat
import java.util.Locale
import kr.zalnobex.me.idus.R
import theme.AppColors
import textstyle.resolveTextStyle
import app.sale.handler.BradaRoProductItemViewModel

@Composable
fun PriceDisplayContent(item : BradaRoProductItemViewModel , style: AppColors , accentColor : Color) {
    Column ( modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp) , verticalArrangement = Arrangement.spacedBy(2.dp) , horizontalAlignment = Alignment.Start){
        Text(
            text = item.name,
            color = colorResource(R.color.gray_333),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = resolveTextStyle(style.titleTextStyle)
        )
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
             // The rate label and its spacer appear only for a positive rate, so 0 shows the price
             // alone.
             if(item.saleRate > 0){
                 Text(text = "${item.saleRate}%" , color = accentColor, style = resolveTextStyle(style.priceTextStyle))
                 Spacer(modifier = Modifier.width(4.dp))
             }
            // Locale.US fixes the grouping regardless of device locale, so 12000 shows as
            // "12,000".
            val stringFormat = NumberFormat.getInstance(Locale.US).format(item.priceSale)
            Text(text = stringFormat, color = colorResource(R.color.gray_333), style = resolveTextStyle(style.priceTextStyle))
            // The unit string follows the number in its own Text, so the number and the unit can
            // use different styles.
            Text(text = stringResource(R.string.currency_unit), color = colorResource(R.color.gray_333), style = resolveTextStyle(style.unitTextStyle))
        }
    }
}
