/*
 * Compose pieces for a sent gift's detail. PrilaRenHeader reads receiveStatus from
 * CyneRixViewModel and draws a gray rounded card only while the gift is PENDING or EXPIRED. When
 * pending, the card holds a description and a share button; when expired, it holds a notice and a
 * button to enter the address. Both buttons forward clicks to view model methods.
 * GiftMessageSection draws the message card through BriviBex from a CampaignBannerItem, then adds
 * payment and delivery rows through InfoRow only when those strings are non-empty. InfoRow aligns
 * a fixed-width label beside a right-aligned value.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.sent.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cynerix.CyneRixViewModel
import dalvino.OutlinedButton
import dalvino.IdsRectangleButtonOutlineType
import dalvino.IdsRectangleButtonSize
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.gift.detail.GiftReceiveStatus
import kr.zalnobex.me.idus.presentation.gift.common.compose.messagecard.BriviBex
import message.CampaignBannerItem
import app.gift.model.GiftBanner
import textstyle.resolveTextStyle
import typography.LocalAppTypography
import app.model.DecoratedTextUtils.toAnnotatedString as buildDecoratedString
/**
 * Built once when the file loads, from two parts at size 12: the first in #ef7014 with the BOLD
 * style, the second in #666666 with no styles. buildDecoratedString joins them into one annotated
 * string.
 */
private val sentGiftBannerInit =
    buildDecoratedString(
        listOf(
            DecoratedString(
                "2023년 9월 28일 23시 59분 59초",
                "#ef7014",
                12,
                listOf("BOLD")
            ),
            DecoratedString(
                "까지 \n배송지를 입력하도록 선물 메시지를 다시 보내봐요!",
                "#666666",
                12,
                emptyList(),
            )
        )
    )


/**
 * Shows a status card for the sent gift; it emits nothing for any status other than PENDING or
 * EXPIRED.
 */
@Composable
fun PrilaRenHeader(
    modifier: Modifier = Modifier,
    viewModel: CyneRixViewModel
) {
    // For any other status no Box is composed, so the header takes no vertical space at all.
    if (viewModel.receiveStatus == GiftReceiveStatus.PENDING || viewModel.receiveStatus == GiftReceiveStatus.EXPIRED) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .padding(horizontal = 16.dp)
        ) {

            // The background is applied before the padding, so the 12dp inset falls inside the
            // gray rounded fill rather than outside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.gray_f5), RoundedCornerShape(10.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // receiveStatus holds a single value, so at most one of the two blocks below is
                // drawn inside the card.
                if (viewModel.receiveStatus == GiftReceiveStatus.PENDING) {
                    Text(
                        text = viewModel.description,
                        textAlign = TextAlign.Center,
                        style = resolveTextStyle(LocalAppTypography.current.headline)
                    )
                    // A percent of 100 makes the corners fully round, giving a pill-shaped button.
                    // Its label is kept to one line and cut with an ellipsis when too long.
                    Button(
                        onClick = viewModel::clickSendToKakaoMessage,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        shape = RoundedCornerShape(100),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.color_fbe702),
                            contentColor = colorResource(R.color.gray_333)
                        ),
                        content = {
                            Text(
                                text = stringResource(R.string.share_url_info),
                                style = resolveTextStyle(LocalAppTypography.current.caption)
                                    .copy(fontWeight = FontWeight.ExtraBold),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    )
                }

                // Expired
                if (viewModel.receiveStatus == GiftReceiveStatus.EXPIRED) {
                    // Gray notice text that sits above the manual address button.
                    Text(
                        text = stringResource(R.string.expired_input_address),
                        color = colorResource(R.color.gray_666),
                        textAlign = TextAlign.Center,
                        style = resolveTextStyle(LocalAppTypography.current.notice)
                    )
                    // Routes to clickInputAddress, letting the sender fill in the address after
                    // the gift has expired.
                    OutlinedButton(
                        text = stringResource(R.string.self_input_address),
                        idsRectangleButtonSize = IdsRectangleButtonSize.Medium,
                        idsRectangleButtonOutlineType = IdsRectangleButtonOutlineType.Secondary,
                        modifier = Modifier
                            .fillMaxWidth(),
                        onClick = viewModel::clickInputAddress
                    )
                }
            }
        }
    }
}

/**
 * Draws the gift's message card and, below it, the payment and delivery rows whenever the campaign
 * item provides them.
 */
@Composable
fun GiftMessageSection(
    modifier: Modifier = Modifier,
    campaign: CampaignBannerItem,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
    ) {
        // The message is wrapped in a TextFieldValue whose selection defaults to the start of the
        // text. Both flags are passed as false.
        BriviBex(
            Modifier.fillMaxWidth(),
            GiftBanner(tag = campaign.bannerTag),
            TextFieldValue(campaign.message),
            false,
            false,
            campaign.cardType
        )

        // Only the payment row gets a 12dp spacer above it. The delivery row follows directly and
        // relies on InfoRow's own 6dp vertical padding for spacing.
        if (campaign.paymentInfo.isNotEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
            InfoRow(
                title = stringResource(R.string.id_147_payType2),
                text = campaign.paymentInfo
            )
        }

        // An empty deliveryAddress hides the row entirely rather than showing a blank value.
        if (campaign.deliveryAddress.isNotEmpty()) {
            InfoRow(
                title = stringResource(R.string.id_166_DeliveryAddr),
                text = campaign.deliveryAddress
            )
        }
    }
}

/**
 * A label and value pair on one row, used by GiftMessageSection.
 */
@Composable
fun InfoRow(modifier: Modifier = Modifier, title: String, text: String) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 62dp label width keeps the value column lined up across stacked rows.
        Text(
            modifier = Modifier.width(62.dp),
            text = title,
            color = colorResource(R.color.gray_666),
            style = resolveTextStyle(LocalAppTypography.current.caption)
        )

        // The value fills the remaining width and is end-aligned, so short values hug the right
        // edge.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            color = colorResource(R.color.gray_333),
            textAlign = TextAlign.End,
            style = resolveTextStyle(LocalAppTypography.current.body)
        )
    }
}
