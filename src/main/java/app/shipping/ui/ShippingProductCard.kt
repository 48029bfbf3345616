package app.shipping.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import image.NetworkImage
import kr.zalnobex.me.idus.R
import theme.AppColors

/**
 * One product of a shipping group in ProductList's row: its 64dp thumbnail and, when the product has
 * a selected day of its own, that day in an outlined tag 4dp below - what ShippingDepartureContent
 * (the compiled item content of the same row) draws per product.
 */
@Composable
fun ProductCard(
    product: ShippingDepartureProduct,
    typography: AppColors
) {
    Column {
        NetworkImage(
            url = product.productImageUrl,
            modifier = Modifier.size(64.dp)
        )
        product.selectedDay?.let { day ->
            Text(
                text = day,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .border(0.5.dp, colorResource(id = R.color.gray_d9), RoundedCornerShape(2.dp))
                    .padding(horizontal = 4.dp),
                style = typography.caption.copy(color = colorResource(id = R.color.gray_666))
            )
        }
    }
}
