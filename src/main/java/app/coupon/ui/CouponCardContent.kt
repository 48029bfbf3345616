/*
 * Lays out one coupon card in Compose. From top to bottom it shows an optional badge row, then a
 * row with the discount figure and its unit beside a circular artist image, an optional end date,
 * the coupon info, and an action area shown only for certain item states. Strings and colours come
 * from resources, text styles from the passed AppColors, and the main text colour from textColor.
 * Data flows one way from the CouponItem2 into the layout, and nothing is stored or changed.
 */
package app.coupon.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.coupon.model.CouponItem2
import app.util3.TextUtils2
import coil.compose.AsyncImage
import app.theme.AppColors
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.api.model.coupon.SentStatus

@Composable
fun CouponCardContent(
    item: CouponItem2,
    typography: AppColors,
    textColor: Color
) {
    // A null end date becomes empty, which later hides the date line and its spacer.
    val endDate = item.endDate.orEmpty()
    val badges = item.badges
    // The 16 dp padding surrounds all of the card's content.
    Column(modifier = Modifier.padding(16.dp)) {
        // The badge row and its spacer are left out when there are no badges.
        if (badges.isNotEmpty()) {
            BadgeRow(badges)
            Spacer(Modifier.height(10.dp))
        }

        // Row: coupon information on the left, bordered image on the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives this column the width left over after the 8 dp spacer and the 56 dp
            // image, so long text wraps instead of pushing the image out.
            Column(modifier = Modifier.weight(1f)) {
                // Row: discount amount followed by its unit.
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = TextUtils2.parsePrice(item.discountAmount.toString()),
                        color = textColor,
                        style = typography.couponText
                    )
                    Spacer(Modifier.width(2.dp))
                    // PERCENTAGE takes the percent string and any other discount type falls to the
                    // currency unit; for example, an amount of 10 with PERCENTAGE shows
                    // parsePrice("10") followed by the percent text.
                    val unitText = if (item.discountType == DiscountType.PERCENTAGE) {
                        stringResource(R.string.percent)
                    } else {
                        stringResource(R.string.currency_unit)
                    }
                    Text(
                        text = unitText,
                        modifier = Modifier.padding(bottom = 2.dp),
                        color = textColor,
                        style = typography.unitStyle
                    )
                }
                Spacer(Modifier.height(4.dp))
                // A null description shows as empty, and longer text is cut to two lines ending in
                // an ellipsis.
                Text(
                    text = item.description.orEmpty(),
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typography.bodyStyle
                )
            }
            Spacer(Modifier.width(8.dp))
            // The artist image sits in a 56 dp box with a 0.5 dp border.
            AsyncImage(
                model = item.data.artistImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .border(0.5.dp, colorResource(R.color.gray_d9), CircleShape)
                    .clip(CircleShape)
            )
        }
        // This 10 dp gap is always drawn, even when there is no end date below it.
        Spacer(Modifier.height(10.dp))
        if (endDate.isNotEmpty()) {
            Text(
                text = endDate,
                color = colorResource(R.color.gray_999),
                style = typography.captionStyle
            )
            Spacer(Modifier.height(4.dp))
        }
        CouponInfo(item)
        val isUsable = item.isUsable
        val sentStatus = item.sentStatus.get()
        // link may be null, and the safe calls below then count it as having neither a redeemable
        // nor a gift label.
        val link = item.link
        // The action area is shown for usable coupons with a label or that can be sent, or for
        // pending coupons that are not usable.
        if (link?.hasRedeemableLabel == true && isUsable || item.isDownloadable && isUsable ||
            link?.isGiftLabel == true && isUsable || sentStatus == SentStatus.PENDING && !isUsable
        ) {
            // For example, a usable coupon with no link that is not downloadable shows no actions,
            // while a pending coupon that is not usable shows them even without a link.
            Spacer(Modifier.height(10.dp))
            SentCouponActions(item)
        }
    }
}
