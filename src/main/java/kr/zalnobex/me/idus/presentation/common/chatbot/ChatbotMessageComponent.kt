/*
 * Renders chatbot items in Compose, either as a scrolling lazy list or as a plain column, and
 * draws each item according to its subtype. ChatbotMessageComponent remembers a LazyListState and
 * passes it to ChatbotList. ChatbotList picks the layout from showList and calls GetMessageItem
 * for every message. GetMessageItem dispatches on the ChatbotItem subtype to the loading,
 * greeting, system-text and suggestion composables. Suggestion buttons are the only interactive
 * part: a tap sends a ChatItemClick event to the optional BaseViewModel, and nothing is sent when
 * that listener is null.
 */
package kr.zalnobex.me.idus.presentation.common.chatbot

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import kr.zalnobex.me.idus.R
import textstyle.resolveTextStyle
import kr.zalnobex.me.idus.presentation.common.compose.component.showDefaultImage
import kr.zalnobex.me.idus.presentation.common.compose.theme.LocalIdsTypography

import viewmodel.BaseViewModel

@Composable
fun ChatbotList(
    modifier: Modifier,
    currentMessages: List<ChatbotItem>,
    lazyListState: LazyListState,
    showList: Boolean,
    actionListener: BaseViewModel?,
) {
    // When showList is true, the messages scroll lazily in the given state. When false, all
    // messages are composed at once in a column that animates its size as items come or go.
    when (showList) {
        true -> {
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                state = lazyListState,
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // Each row is keyed by message id, so ids must be unique within currentMessages.
                // Stable keys keep each row's state and the scroll position attached to the same
                // message when the list changes.
                items(
                    items = currentMessages,
                    key = { message -> message.id },
                    itemContent = { message ->
                        GetMessageItem(message, actionListener)
                    }
                )
            }
        }

        false -> {
            // This branch ignores lazyListState and has no scrolling of its own, so the caller's
            // modifier decides how the column is bounded.
            Column(modifier = modifier.animateContentSize()) {
                currentMessages.forEach { GetMessageItem(it, actionListener) }
            }
        }
    }
}

@Composable
fun ChatbotMessageComponent(
    modifier: Modifier,
    messages: List<ChatbotItem>,
    showList: Boolean,
    actionListener: BaseViewModel?
) {
    // Remembered here so the scroll position survives recomposition; the state is not exposed, so
    // only this component holds it.
    val listState = rememberLazyListState()
    ChatbotList(modifier, messages, listState, showList, actionListener)
}

@Composable
fun GetMessageItem(
    item: ChatbotItem,
    actionListener: BaseViewModel?,
) {
    // Any ChatbotItem subtype not matched below falls to the else branch and draws nothing.
    when (item) {
        is ChatbotItem.Loading -> {
            LoadingItem()
        }

        is ChatbotItem.Greeting -> {
            GreetingMessageItem(imageUrl = item.imageUrl, text = item.text)
        }

        is ChatbotItem.SystemMessage -> {
            SystemMessageItem(text = item.text)
        }

        is ChatbotItem.SuggestionGroup -> {
            val items = item.items
            SuggestionMessageGroup(items = items, actionListener = actionListener)
        }

        else -> {
            // do nothing
        }
    }
}

@Composable
fun GreetingMessageItem(imageUrl: String, text: String) {
    val typography = LocalIdsTypography.current
    Column(modifier = Modifier.fillMaxWidth()) {
        // The image slot animates in and out as imageUrl switches between empty and non-empty.
        AnimatedVisibility(visible = imageUrl.isNotEmpty()) {
            Box(modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 16.dp)) {
                showDefaultImage(
                    imageUrl = imageUrl, modifier = Modifier
                        .width(76.dp)
                        .height(60.dp),
                    contentScale = ContentScale.Crop,
                    contentDescription = "greeting Image"
                )
            }
        }
        // With no image, a 16dp spacer gives the text the same 16dp top gap that SystemMessageItem
        // uses; with an image, the text follows it directly.
        if (imageUrl.isEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
        }
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp),
                style = resolveTextStyle(typography.body2.copy(color = colorResource(id = 2131099887))),
            )
        }
    }
}

@Composable
fun LoadingItem() {
    // A fixed 40dp box inside 16dp top and 12dp bottom padding, so the row takes 16 + 40 + 12 =
    // 68dp of height.
    Box(modifier = Modifier
        .padding(horizontal = 16.dp)
        .padding(top = 16.dp, bottom = 12.dp)
        .size(40.dp)) {
        // Coil loads the drawable resource, and the 100-percent corner shape clips it to a circle.
        AsyncImage(
            model = R.drawable.loading,
            contentDescription = "loading",
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(100)),
        )
    }
}

@Composable
fun SuggestionMessageGroup(
    items: List<ChatbotItem.SuggestionGroup.Item>,
    actionListener: BaseViewModel?,
) {
    // Chips wrap onto new lines when they don't fit the width, with 6dp gaps both between chips
    // and between lines.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The index passed on is the chip's position within this group, not within the whole
        // message list; for example, the third chip of any group sends index 2.
        items.forEachIndexed { index, it ->
            SuggestionMessageItem(index, it.text, actionListener)
        }
    }
}

@Composable
fun SuggestionMessageItem(index: Int, text: String, actionListener: BaseViewModel?) {
    // With a null actionListener, the button still shows, but a click sends nothing.
    OutlinedButton(
        onClick = {
            actionListener?.let {
                // Both values in the event come from this chip, so the receiver can tell chips
                // with equal text apart by index.
                it.onEntityUpdated(MessageParentEvent.ChatItemClick(index, text))
            }
        },
        modifier = Modifier.height(40.dp),
        shape = RoundedCornerShape(100),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = Color.Transparent
        ),
        border = BorderStroke(1.dp, color = colorResource(id = 2131100568)),
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        // The label colour is set in the text style because the button's contentColor is
        // transparent.
        Text(
            text = text,
            modifier = Modifier.animateContentSize(),
            style = resolveTextStyle(LocalIdsTypography.current.body.copy(color = colorResource(id = 2131100573))),
        )
    }
}

/**
 * Private, so it is reached only through GetMessageItem. It uses the same body2 style and colour
 * as the greeting text, with 16dp top and 12dp bottom padding.
 */
@Composable
private fun SystemMessageItem(text: String) {
    val typography = LocalIdsTypography.current
    Box(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 12.dp),
            style = resolveTextStyle(typography.body2.copy(color = colorResource(id = 2131099887))),
        )
    }
}
