/*
 * Builds the coupon section of the campaign result screen. The public discountDeadline draws a
 * full-width orange band holding a coupon card, a title and a purchase-deadline line. It hands
 * discountAmount and days down to the private couponCard, which overlays white text on a
 * fixed-size coupon image. Both read their styles from LocalAppTypography. Only the texts outside
 * the card pass those styles through resolveTextStyle.
 */
package app.campaign.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kr.zalnobex.me.idus.R
import textstyle.resolveTextStyle
import typography.LocalAppTypography

/**
 * Draws the coupon at a fixed 320 by 134 dp whatever the parent width is. The Box centres the text
 * column over the image. discountAmount is shown exactly as given, and days is only used as the
 * format argument of the validity string.
 */
@Composable
private fun couponCard(
    modifier: Modifier = Modifier,
    discountAmount: String,
    days: Int,
) {
    val typography = LocalAppTypography.current
    Box(
        modifier = modifier
            .height(134.dp)
            .width(320.dp),
        contentAlignment = Alignment.Center
    ) {
        // Fit keeps the image's aspect ratio inside the box, so if the drawable is not 320:134 it
        // leaves empty bands. The text stays centred on the box, not on the drawn image. A null
        // contentDescription marks the image as decorative.
        AsyncImage(
            model = R.drawable.trial_campaign_coupon,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Vertical centring lines up the headline-sized amount with the smaller subtitle-sized
            // unit beside it.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = discountAmount,
                    style = typography.headline,
                    color = Color.White
                )
                Spacer(Modifier.width(1.dp))

                Text(
                    text = stringResource(R.string.trial_campaign_result_coupon_unit),
                    style = typography.subtitle,
                    color = Color.White
                )
            }
            Spacer(Modifier.height(5.dp))

            Text(
                text = stringResource(R.string.trial_campaign_result_coupon_validity, days),
                style = typography.caption,
                color = Color.White.copy(alpha = 0.8f)
            )
        }
    }
}

/**
 * The caller's modifier is applied first, so fillMaxWidth, the background and the padding are
 * always added after it. purchaseDeadlineDate is passed to the string resource unformatted.
 */
@Composable
fun discountDeadline(
    discountAmount: String,
    purchaseDeadlineDate: String,
    days: Int,
    modifier: Modifier = Modifier,
) {
    val typography = LocalAppTypography.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.orange_50))
            .padding(vertical = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        couponCard(
            discountAmount = discountAmount,
            days = days
        )
        Spacer(Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.trial_campaign_result_coupon_title),
            style = resolveTextStyle(typography.subtitle),
            color = colorResource(R.color.gray_333),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(4.dp))

        Text(
            text = buildAnnotatedString {
                // Only the formatted deadline string is bold. The space and the suffix after it
                // use the normal weight of the body style.
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(
                        stringResource(
                            R.string.trial_campaign_result_coupon_deadline_bold,
                            purchaseDeadlineDate
                        )
                    )
                }
                append(" ")
                append(stringResource(R.string.trial_campaign_result_coupon_deadline_suffix))
            },
            style = resolveTextStyle(typography.body),
            color = colorResource(R.color.gray_333),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center
        )
    }
}
