/*
 * Renders an anniversary gift chatbot card in Compose: a header with a tinted icon, title, message
 * and image, a bordered message box, and an error row with a retry action.
 * AnniversaryChatbotComponent collects the message list and the error text from two StateFlows. It
 * hands the messages to ChatbotMessageComponent and shows ErrorComponent only while the error text
 * is non-empty. onClick runs when the column reports itself visible, and an impression overlay
 * covering the card reports the Trackable.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.item.anniversary.chatbot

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
import tracking.Trackable
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.R
import modifier.appClickable
import kr.zalnobex.me.idus.presentation.common.chatbot.ChatbotMessageComponent
import kr.zalnobex.me.idus.presentation.common.chatbot.ChatbotItem
import textstyle.resolveTextStyle
import image.NetworkImage
import kr.zalnobex.me.idus.presentation.common.compose.impression.ComposeImpression
import kr.zalnobex.me.idus.presentation.common.compose.onVisibilityChanged
import kr.zalnobex.me.idus.presentation.common.compose.theme.LocalIdsTypography
import viewmodel.BaseViewModel

/**
 * Callers own both flows and the retry and click callbacks; this composable only reads the flows
 * and forwards events.
 */
@Composable
fun AnniversaryChatbotComponent(
    impression: Trackable,
    title: String,
    message: String,
    color: String,
    imageUrl: String,
    messagesFlow: StateFlow<List<ChatbotItem>>,
    errorMessageFlow: StateFlow<String>,
    onClick: () -> Unit,
    onRetry: () -> Unit,
    viewModel: BaseViewModel
) {
    // The corner radius is also used as the horizontal inset of the message box, so the inset
    // always matches the rounded corners.
    val cornerSize = 16.dp
    val shape = RoundedCornerShape(cornerSize)
    // collectAsState starts from each StateFlow's current value and recomposes whenever a new
    // value is emitted.
    val errorMessage by errorMessageFlow.collectAsState()
    val messages by messagesFlow.collectAsState()

    Box {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 28.dp)
                .onVisibilityChanged(80f) { isVisible ->
                    if (isVisible) {
                        // Runs only on a true visibility report from onVisibilityChanged with 80f;
                        // false reports do nothing.
                        onClick()
                    }
                }
        ) {
            AnniversaryChatbotHeader(title, message, color, imageUrl)
            // The modifier order matters. Shadow, border and background all use the same shape, so
            // they share one outline, and heightIn comes last to cap the drawn box at 230dp
            // however many messages there are.
            ChatbotMessageComponent(
                Modifier
                    .padding(horizontal = cornerSize)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .shadow(
                        elevation = 4.dp,
                        shape = shape,
                        ambientColor = Color(0x33000000),
                        spotColor = Color(0x33000000)
                    )
                    .border(1.dp, Color(0xFFFFD4BA), shape)
                    .background(Color(0xFFFFFAEF), shape)
                    .heightIn(max = 230.dp),
                messages,
                false,
                viewModel
            )

            // An empty string means no error. The row shows a fixed resource string rather than
            // errorMessage itself, so the text of the error never reaches the screen.
            AnimatedVisibility(
                visible = errorMessage.isNotEmpty(),
                content = {
                    ErrorComponent(onRetry)
                }
            )
        }

        // Overlays the whole component so impressions cover its full area
        Box(modifier = Modifier.matchParentSize()) {
            ComposeImpression(impression)
        }
    }
}

/**
 * The text column takes the width left over after the 104dp image. Bottom alignment keeps the text
 * level with the image's lower edge.
 */
@Composable
fun AnniversaryChatbotHeader(
    title: String,
    message: String,
    color: String,
    imageUrl: String,
) {
    val typography = LocalIdsTypography.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Falls back to a default color when the color string cannot be parsed
                Icon(
                    painter = painterResource(2131231154),
                    contentDescription = "icon",
                    tint = try {
                        // If parsing fails, for example on a string without a leading '#', the
                        // exception is caught and the icon is tinted black instead of crashing the
                        // composition.
                        Color(android.graphics.Color.parseColor(color))
                    } catch (e: Exception) {
                        Color.Black
                    }
                )

                // The title repeats the same parse-or-black logic, so the icon and title always
                // end up the same color. It is also cut to one line with an ellipsis.
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = resolveTextStyle(
                        typography.title.copy(
                            color =

                            try {
                                Color(android.graphics.Color.parseColor(color))
                            } catch (e: Exception) {
                                Color.Black
                            }

                        )
                    )
                )
            }

            // Unlike the title, the message has no line limit and wraps to as many lines as it
            // needs.
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                style = resolveTextStyle(typography.body.copy(color = colorResource(2131099887)))
            )
        }

        NetworkImage(
            imageUrl,
            Modifier.size(104.dp)
        )
    }
}

/**
 * Padding is applied in two steps. The top and horizontal padding before background act as an
 * outer margin, and the 12dp after it insets the content inside the tinted rounded box.
 */
@Composable
fun ErrorComponent(
    onRetry: () -> Unit
) {
    val typography = LocalIdsTypography.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .padding(horizontal = 16.dp)
            .background(colorResource(2131099894), RoundedCornerShape(4.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the warning text take the remaining width and wrap to two lines, while
        // the retry control keeps its natural size.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(2131232645),
                contentDescription = "warning icon",
                modifier = Modifier.size(20.dp),
                tint = colorResource(2131099890)
            )
            Text(
                text = stringResource(R.string.error_message),
                modifier = Modifier.padding(horizontal = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = resolveTextStyle(typography.caption.copy(color = colorResource(2131099887))),
            )
        }
        // The whole row, label and icon together, is the click target, so tapping either one calls
        // onRetry.
        Row(
            modifier = Modifier.appClickable {
                onRetry()
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(2132019206),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .padding(vertical = 4.dp),
                style = resolveTextStyle(typography.label.copy(color = colorResource(2131100598)))
            )
            Icon(
                painter = painterResource(2131231483),
                contentDescription = "retry icon",
                modifier = Modifier.size(20.dp),
                tint = colorResource(2131100598)
            )
        }
    }
}
