/*
 * Compose card for one trial campaign entry, drawn from an OrderButtonViewModel. renderItem stacks
 * the applied date, an optional required-action banner, the headline, a clickable thumbnail row
 * with title and description, and the order buttons. Clicks go back to the view model through
 * onItemClick and onButtonClick. renderRequiredAction draws the banner with colors from the
 * message, passing a gray resource color as the default to parseComposeColor. Text styles come
 * from LocalAppColors through resolveTextStyle.
 */
package campaign.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import order.button.drawOrderButtonGroup
import components.RoundedAsyncImage
import textstyle.parseColorOrDefault as parseComposeColor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikRequiredActionMessage
import textstyle.resolveTextStyle
import theme.LocalAppColors

/**
 * Only the thumbnail row reacts to item clicks; the date, banner and headline take none. The
 * modifier parameter applies to the outer card only.
 */
@Composable
fun renderItem(
    itemViewModel: OrderButtonViewModel,
    modifier: Modifier = Modifier
) {
    val colors = LocalAppColors.current
    // Shadow goes before background so the elevation and the white fill share the same 12dp
    // corners; padding goes last, so the content sits inside the white area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(2.dp, RoundedCornerShape(12.dp))
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(
                R.string.trial_campaign_applied_date,
                itemViewModel.appliedDate
            ),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.gray_ac),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = resolveTextStyle(colors.caption)
        )
        Spacer(Modifier.height(14.dp))
        // When requiredActionMessage is null, the banner and its trailing spacer are both skipped.
        // The date-to-headline gap is then 14dp instead of 14dp, banner, 14dp.
        itemViewModel.requiredActionMessage?.let {
            renderRequiredAction(it)
            Spacer(Modifier.height(14.dp))
        }
        Text(
            text = itemViewModel.headline,
            color = colorResource(R.color.gray_333),
            style = resolveTextStyle(colors.headline)
        )
        Spacer(Modifier.height(12.dp))
        // The row fills the card width, so the click target includes the empty space beside the
        // texts.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { itemViewModel.onItemClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            RoundedAsyncImage(
                itemViewModel.thumbnailUrl,
                8.dp,
                Modifier
                    .size(66.dp)
                    .border(0.5.dp, colorResource(R.color.gray_d9), RoundedCornerShape(8.dp))
            )
            Spacer(Modifier.width(8.dp))

            // weight(1f) gives the text column the width left after the 66dp image and 8dp gap, so
            // long text ellipsizes instead of pushing the image out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = itemViewModel.title,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.gray_333),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = resolveTextStyle(colors.title)
                )
                Spacer(Modifier.height(4.dp))
                // The description may wrap to two lines, while the title above is cut to one.
                Text(
                    text = itemViewModel.description,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.gray_333),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = resolveTextStyle(colors.body)
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        // The value drawOrderButtonGroup hands to onButtonClick is forwarded unchanged to the view
        // model.
        drawOrderButtonGroup(itemViewModel.button, onButtonClick = { itemViewModel.onButtonClick(it) })
    }
}

@Composable
fun renderRequiredAction(
    message: LanteVikRequiredActionMessage,
    modifier: Modifier = Modifier
) {
    val colors = LocalAppColors.current
    // A null backgroundColor uses gray_f5 directly. Otherwise the string is parsed, with gray_f5
    // passed as the default.
    val bgColor: Color = message.backgroundColor?.let {
        parseComposeColor(colorResource(R.color.gray_f5), it)
    } ?: colorResource(R.color.gray_f5)
    // The font color follows the same rule, with gray_666 as both fallback and default.
    val fontColor: Color = message.fontColor?.let {
        parseComposeColor(colorResource(R.color.gray_666), it)
    } ?: colorResource(R.color.gray_666)

    // A null label still draws the banner bar and its vertical padding, with blank text.
    val label = message.label ?: ""
    // Center alignment is copied over the resolved label style; it takes effect because the text
    // fills the full width.
    Text(
        text = label,
        modifier = modifier
            .fillMaxWidth()
            .background(bgColor, RoundedCornerShape(4.dp))
            .padding(vertical = 6.dp),
        color = fontColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = resolveTextStyle(colors.label).copy(textAlign = TextAlign.Center)
    )
}
