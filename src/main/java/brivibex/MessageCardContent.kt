/*
 * Composable content lambda that puts a message text field for one gift banner inside a full-width
 * box. It passes the stored card, shape, enabled and selected flags, message and callback straight
 * through to the field.
 */
package brivibex

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import callback.Callback
import app.compose.base.ComposableInputLambda
import app.gift.model.GiftBanner
import kr.zalnobex.me.idus.presentation.gift.common.compose.messagecard.MessageTextField
import style.ComposeColorValue

class MessageCardContent(
    val card: GiftBanner,
    val shape: ComposeColorValue?,
    val enabled: Boolean,
    val selected: Boolean,
    val message: String,
    val body: Callback<GiftBanner?, Unit>,
) : ComposableInputLambda {
    override fun invoke(content: Any?, p2: Any?, p3: Any?): Any {
        // The 1 dp top padding and top-start alignment keep the field pinned to the box's
        // upper-left edge across the full width.
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 1.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            MessageTextField(
                card,
                shape,
                enabled,
                selected,
                message,
                body,
            )
        }
        // Unit is returned to satisfy the lambda's Any return type.
        return Unit
    }
}
