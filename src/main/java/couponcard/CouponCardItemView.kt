package couponcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.coupon.CouponCardViewModel

/**
 * The coupon card of a time-deal order (PaymentInfoContent): state, product name, price and quantity, use period;
 * a tap goes to [onClick].
 */
@Composable
fun CouponCardItemView(data: CouponCardViewModel, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(modifier = modifier.clickable(onClick = onClick)) {
        if (data.statusLabel.isNotEmpty()) Text(text = data.statusLabel)
        Text(text = data.productName)
        Text(text = listOf(data.priceLabel, data.quantityLabel).filter { it.isNotEmpty() }.joinToString(" · "))
        if (data.executeLabel.isNotEmpty()) Text(text = data.executeLabel)
    }
}
