package couponbanner

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.coupon.banner.CouponIssueBannerViewModel

/** The coupon-issue banner of a time-deal order (PaymentInfoContent): its message. */
@Composable
fun CouponIssueBanner(data: CouponIssueBannerViewModel, modifier: Modifier = Modifier) {
    Text(text = data.message.toString(), modifier = modifier.padding(16.dp))
}
