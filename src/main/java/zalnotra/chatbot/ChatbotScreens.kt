/*
 * Builds a gift screen's chatbot card in Compose. ChatbotContent collects the message and error
 * flows and stacks a BriviBex header, a height-capped message list and, while the error string is
 * non-empty, an ErrorRetryMessage row. It then lays an impression tracker over the whole card. The
 * caller owns the flows and acts on the two callbacks: onVisibleEnough when the column reports
 * visible, and refreshMessage when the retry row is tapped. Both helper composables take their
 * text styles from ButtonThemeKey.current.
 */
package zalnotra.chatbot

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import clicks.clickableWithInterval
import textstyle.resolveTextStyle as appTextStyle
import visibility.trackVisibility
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.common.compose.impression.ComposeImpressionWrapper as ImpressionTracker
import lifecycle.json.ItemSource
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.chatbot.ChatContent as ChatbotMessageList
import kr.zalnobex.me.idus.presentation.common.chatbot.ChatbotItem
import theme.ButtonThemeKey
import image.NetworkImage as RemoteImage
import composeutil.colorFromHex as colorOf

/**
 * Chatbot screen building blocks.
 */

@Composable
fun ChatbotContent(
    chatbotState: ItemSource,
    guideTitle: String,
    guideDesc: String,
    greetingTitle: String,
    greetingDesc: String,
    messagesFlow: StateFlow<List<Any>>,
    errorMessageFlow: StateFlow<String>,
    onVisibleEnough: () -> Unit,
    refreshMessage: () -> Unit,
    listener: EntityEventListener,
) {
    // One rounded shape is shared by the list's shadow, border and background, so all three follow
    // the same 16dp corners.
    val userBubbleShape = RoundedCornerShape(16.dp)

    // Holds the latest error string, and only its emptiness matters here: "" hides the error row
    // and any other text shows it. The row itself always shows its own string resource.
    val cardVisible by errorMessageFlow.collectAsState()
    // Recomposes the card each time the flow emits a new list.
    val fakeMessages by messagesFlow.collectAsState()

    Box {
        // The 80f threshold is handed to trackVisibility. onVisibleEnough runs only when the
        // callback reports true; a false report does nothing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 28.dp)
                .trackVisibility(80f) { visible -> if (visible) onVisibleEnough() },
        ) {
            // The arguments map by position: guideTitle and guideDesc become the text,
            // greetingTitle is the colour source and greetingDesc is loaded as the image.
            BriviBex(guideTitle, guideDesc, greetingTitle, greetingDesc)

            // Only ChatbotItem elements of the flow's list reach the list, and any other element
            // type is dropped. heightIn caps the list at 230dp, so longer conversations do not
            // grow the card further.
            ChatbotMessageList(
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .shadow(
                        4.dp,
                        userBubbleShape,
                        ambientColor = Color(0x33000000),
                        spotColor = Color(0x33000000),
                    )
                    .border(1.dp, Color(0xFFFFD4BA), userBubbleShape)
                    .background(Color(0xFFFFFAEF), userBubbleShape)
                    .heightIn(max = 230.dp),
                fakeMessages.filterIsInstance<ChatbotItem>(),
                false,
                listener,
            )

            // Slides the retry row in and out as the error string turns non-empty or empty.
            AnimatedVisibility(visible = cardVisible.length > 0) {
                ErrorRetryMessage(refreshMessage)
            }
        }

        // matchParentSize takes the Column's size without adding to the outer Box's measurement.
        // Declared after the Column, the tracker therefore covers the whole card and sits above
        // it.
        Box(modifier = Modifier.matchParentSize()) {
            ImpressionTracker(chatbotState)
        }
    }
}

/**
 * Header row: text on the left takes whatever width remains beside a fixed 104dp image. Bottom
 * alignment lines the text column up with the image's lower edge.
 */
@Composable
fun BriviBex(
    title: String,
    content: String,
    label: String,
    type: String,
) {
    val theme = ButtonThemeKey.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // Left: icon + title + content
        Column(
            modifier = Modifier
                .weight(1.0f)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The icon and the title both get their colour from colorOf with Color.Black and
            // label, so they always match.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(R.drawable.gift_fill_p5),
                    contentDescription = "icon",
                    tint = colorOf(Color.Black, label),
                )

                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = appTextStyle(
                        theme.cardTitle.copy(color = colorOf(Color.Black, label))
                    ),
                )
            }

            // The body text has no line limit, so long content makes the header taller, whereas
            // the title stays on a single ellipsized line.
            Text(
                text = content,
                modifier = Modifier.fillMaxWidth(),
                style = appTextStyle(
                    theme.cardBody.copy(color = colorResource(R.color.gray_333))
                ),
            )
        }

        // Right: image
        RemoteImage(type, Modifier.size(104.dp))
    }
}

/**
 * Error bar with a tappable retry action that calls refreshMessage.
 */
@Composable
fun ErrorRetryMessage(refreshMessage: () -> Unit) {
    // Modifier order matters here: the padding before background acts as an outer margin (12dp
    // top, 16dp sides) outside the gray fill. The final 12dp padding is the inner spacing inside
    // it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .padding(horizontal = 16.dp)
            .background(colorResource(R.color.gray_f5), RoundedCornerShape(4.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the warning icon and message all width not used by the retry action,
        // keeping that action at the end. A long message wraps to two lines and is then
        // ellipsized.
        Row(
            modifier = Modifier.weight(1.0f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.warning_fill_p5),
                contentDescription = "warning icon",
                modifier = Modifier.size(20.dp),
                tint = colorResource(R.color.gray_ac),
            )

            Text(
                text = stringResource(R.string.chatbot_error_message),
                modifier = Modifier.padding(horizontal = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = appTextStyle(
                    ButtonThemeKey.current.messageBody.copy(color = colorResource(R.color.gray_333))
                ),
            )
        }

        // The retry label and icon share one click target, so tapping either calls refreshMessage
        // through clickableWithInterval.
        Row(
            modifier = Modifier.clickableWithInterval { refreshMessage() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.retry),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .padding(vertical = 4.dp),
                style = appTextStyle(
                    ButtonThemeKey.current.actionLabel.copy(color = colorResource(R.color.secondary_500))
                ),
            )

            Icon(
                painter = painterResource(R.drawable.icon_refresh_p_5),
                contentDescription = "retry icon",
                modifier = Modifier.size(20.dp),
                tint = colorResource(R.color.secondary_500),
            )
        }
    }
}
