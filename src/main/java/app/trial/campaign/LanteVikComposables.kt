/*
 * Draws one product card for the campaign grid: a square, rounded image with an optional badge at
 * its bottom-left, a one-line caption and a two-line description. Tapping the card opens the
 * product. Text styles come from the theme colors held in ButtonThemeKey.local, and the badge
 * helper draws nothing when it has no title.
 */
package app.trial.campaign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import image.NetworkImage as RemoteImage
import modifier.appClickable
import androidx.compose.ui.graphics.Color
import composeutil.colorFromHex
import textstyle.resolveTextStyle
import theme.AppColors
import theme.ButtonThemeKey
import kr.zalnobex.me.idus.R

@Composable
fun ProductItemCard(itemViewModel: RecruitingItem, modifier: Modifier = Modifier) {
    val colors: AppColors = ButtonThemeKey.local.current
    // The click modifier sits on the outer column, so a tap anywhere on the image or the text
    // calls navigateToProduct.
    Column(modifier = modifier
        .fillMaxWidth().appClickable {
            itemViewModel.navigateToProduct()
        }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // aspectRatio(1f) after fillMaxWidth makes the box as tall as it is wide, and the clip
        // rounds both the image and the badge to 6dp corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(6.dp)), contentAlignment = Alignment.TopStart
        ) {
            RemoteImage(url = itemViewModel.imageUrl, modifier = Modifier.fillMaxSize())
            // The badge is drawn after the image, so it sits on top of it.
            ProductTitleText(
                itemViewModel.badgeText,
                itemViewModel.badgeTextColor,
                itemViewModel.badgeBackgroundColor,
                Modifier.align(Alignment.BottomStart)
            )
        }
        Column(modifier = Modifier.padding(horizontal = 4.dp, vertical = 10.dp)) {
            // Caption and description use fixed gray resources rather than theme colors; only
            // their text styles follow the theme.
            Text(
                text = itemViewModel.caption,
                color = colorResource(id = R.color.gray_999),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = resolveTextStyle(colors.caption)
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = itemViewModel.description,
                color = colorResource(id = R.color.gray_333),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = resolveTextStyle(colors.body)
            )
        }
    }
}

@Composable
fun ProductTitleText(title: String?, textColor: String?, backgroundColor: String?, modifier: Modifier) {
    // A null or empty title returns before any layout, so no empty badge box is drawn.
    if (title.isNullOrEmpty()) {
        return
    }
    val colors: AppColors = ButtonThemeKey.local.current
    // Colors given as text fall back to the defaults when missing.
    val background = if (backgroundColor != null) colorFromHex(Color.Black, backgroundColor) else Color.Black
    val foreground = if (textColor != null) colorFromHex(Color.White, textColor) else Color.White
    // The badge keeps a fixed 20dp height with 6dp side padding and a one-line label, so its width
    // follows the text.
    Box(
        modifier = modifier
            .height(20.dp)
            .background(background, RoundedCornerShape(2.dp))
            .padding(horizontal = 6.dp), contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            color = foreground,
            maxLines = 1,
            style = resolveTextStyle(colors.badge)
        )
    }
}
