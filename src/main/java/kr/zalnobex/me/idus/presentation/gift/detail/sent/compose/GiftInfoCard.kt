package kr.zalnobex.me.idus.presentation.gift.detail.sent.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import giftinfo.GiftRecipientInfo
import image.NetworkImage
import kr.zalnobex.me.idus.R
import textstyle.resolveTextStyle
import typography.LocalAppTypography

/**
 * Recipient card of a sent gift: the product image, then the receiver with phone number, the
 * delivery address and the message, each row laid out like the other sent-gift info rows.
 * Rows with an empty value are left out.
 */
@Composable
fun GiftInfoCard(
    giftInfo: GiftRecipientInfo,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        if (giftInfo.imageUrl.isNotEmpty()) {
            NetworkImage(
                url = giftInfo.imageUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
        }
        // Name and phone share one row, in that order, separated by a space.
        val receiver = listOf(giftInfo.receiverName, giftInfo.receiverPhone)
            .filter { it.isNotEmpty() }
            .joinToString(" ")
        if (receiver.isNotEmpty()) {
            RecipientInfoRow(title = stringResource(R.string.receiver), text = receiver)
        }
        if (giftInfo.address.isNotEmpty()) {
            RecipientInfoRow(title = stringResource(R.string.id_166_DeliveryAddr), text = giftInfo.address)
        }
        if (giftInfo.message.isNotEmpty()) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = giftInfo.message,
                color = colorResource(R.color.gray_333),
                style = resolveTextStyle(LocalAppTypography.current.body)
            )
        }
    }
}

/** Fixed-width gray title on the left, value right-aligned in the remaining width. */
@Composable
private fun RecipientInfoRow(title: String, text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.width(62.dp),
            text = title,
            color = colorResource(R.color.gray_666),
            style = resolveTextStyle(LocalAppTypography.current.caption)
        )
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            color = colorResource(R.color.gray_333),
            textAlign = TextAlign.End,
            style = resolveTextStyle(LocalAppTypography.current.body)
        )
    }
}
