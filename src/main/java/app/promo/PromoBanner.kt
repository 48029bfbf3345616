/*
 * Draws a one-line pill banner. It is a fixed 18dp-tall row, clipped to a fully rounded shape and
 * filled with the BrandGradients brush, holding an untinted icon, a 2dp gap and the description
 * text. The text style comes from LocalAppTypography.current, so the banner must be called inside
 * a composition that provides that local.
 */
package app.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bulletlist.BrandGradients
import theme.LocalAppTypography
import textstyle.resolveTextStyle
import kr.zalnobex.me.idus.R

/**
 * A 1000dp corner radius is more than half of any normal height, so the corners clamp to full
 * semicircles. In the 18dp row each end becomes a 9dp radius.
 */
val BannerShape = RoundedCornerShape(1000.dp)

@Composable
internal fun DeliveryRefusedInfoBanner(
    description: String,
    modifier: Modifier = Modifier,
    color: Color,
) {
    val typography = LocalAppTypography.current
    // Clipping comes before the background so the gradient and the children are drawn only inside
    // the pill. Padding comes after the background, so it insets the content and not the gradient.
    Row(
        modifier = modifier
            .height(18.dp)
            .fillMaxWidth()
            .clip(BannerShape)
            .background(brush = BrandGradients.brush, shape = BannerShape)
            .padding(start = 2.dp, end = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is as tall as the row, so it fills the banner's height. Color.Unspecified keeps
        // the drawable's own colors, and the null description leaves the icon out of
        // accessibility.
        Icon(
            painter = painterResource(R.drawable.icon_dplus_p5),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(2.dp))
        // maxLines = 1 stops the text from growing past the fixed 18dp height.
        Text(
            text = description,
            color = color,
            maxLines = 1,
            style = resolveTextStyle(typography.body),
        )
    }
}
