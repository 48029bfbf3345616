/*
 * Renders a gift message editor: a card image with a message field beneath it, then a horizontal
 * strip of card thumbnails. BriviBexEditorCompose reads the selected card and the message from the
 * view model's state. It passes them down through GiftMessageDisplayCard to MessageTextField, and
 * routes edits and thumbnail taps back to the model, so neither value is held locally.
 * GiftCardSelectionRow scrolls the chosen thumbnail toward the centre whenever the selected id
 * changes. MessageTextField caps input at 300 characters, keeps the cursor visible inside a
 * fixed-height scrolling area and draws its own scroll indicator.
 */
package kr.zalnobex.me.idus.presentation.gift.common.compose.messagecard

import android.view.MotionEvent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import giftcard.GiftCard
import giftmessage.GiftMessageCardViewModel

import kr.zalnobex.me.idus.presentation.common.compose.adjusted
import kr.zalnobex.me.idus.presentation.common.compose.component.showDefaultImage
import kr.zalnobex.me.idus.presentation.common.compose.theme.LocalIdsTypography

/**
 * Shared by both halves of the display card so their corners match: the image card rounds its top
 * corners and the message card its bottom corners.
 */
private val CardCornerRadius = 30.dp

@Composable
fun BriviBexEditorCompose(
    modifier: Modifier,
    model: GiftMessageCardViewModel?,
) {
    // With no model nothing is drawn, and the early return comes before the state reads, so
    // nothing is collected either.
    if (model == null) return
    // Both values are collected as Compose state, so any model update recomposes the card and the
    // thumbnail row.
    val selectedCard by model.selectedGiftCard.collectAsState()
    val messageText by model.giftMessage.collectAsState()
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Editing is switched on here through enforceMaxLength = true; each accepted edit goes to
        // updateMessageText and comes back as the new messageText.
        GiftMessageDisplayCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16f.dp)
                .padding(bottom = 28f.dp),
            selectedCard = selectedCard,
            messageText = messageText,
            enforceMaxLength = true,
            onValueChange = model::updateMessageText
        )

        // A thumbnail tap passes the card id to model.selectedCard; the new selection returns
        // through selectedGiftCard and re-centres the row.
        GiftCardSelectionRow(
            modifier = Modifier.fillMaxWidth(),
            giftCardItems = model.giftCardItems,
            selectedCardId = selectedCard.id,
            onCardSelected = model::selectedCard,
        )
    }
}

@Composable
fun GiftCardSelectionRow(
    modifier: Modifier,
    giftCardItems: List<GiftCard>,
    selectedCardId: String,
    onCardSelected: (String) -> Unit,
) {
    val listState = rememberLazyListState()
    val density = LocalDensity.current

    // Keyed only on selectedCardId, so the scroll runs on first composition and on each selection
    // change, but not when the list changes while the id stays the same.
    LaunchedEffect(selectedCardId) {
        val index = giftCardItems.indexOfFirst { it.id == selectedCardId }
        // An id that is not in the list gives -1, and then the row does not scroll.
        if (index != -1) {
            val itemWidthPx = with(density) { 100f.dp.toPx() }
            val horizontalPaddingPx = with(density) { 16f.dp.toPx() }
            val viewportWidth = listState.layoutInfo.viewportSize.width

            // Scrolls so that the selected item ends up in the middle of the row
            val offsetPx = (viewportWidth / 2f - itemWidthPx / 2f) - horizontalPaddingPx
            // A worked case with a 400px viewport at density 2: the item is 200px and the padding
            // 32px, so offset = (200 - 100) - 32 = 68, passed as -68. The padding is subtracted
            // because the row's own content padding already shifts items that far.
            listState.animateScrollToItem(index, -offsetPx.toInt())
        }
    }

    // The 16dp padding and the 100dp thumbnail size here are the same values the centring math
    // above uses, so changing one means changing the other.
    LazyRow(
        state = listState,
        modifier = modifier
            .height(50f.dp),
        contentPadding = PaddingValues(horizontal = 16f.dp, vertical = 2f.dp),
        horizontalArrangement = Arrangement.spacedBy(10f.dp),
    ) {
        items(
            count = giftCardItems.size,
        ) { index ->
            val item = giftCardItems[index]
            GiftCardThumbnail(
                modifier = Modifier.size(100f.dp),
                card = item,
                selected = item.id == selectedCardId,
                onCardSelected = onCardSelected
            )
        }
    }
}

@Composable
fun GiftMessageDisplayCard(
    modifier: Modifier,
    selectedCard: GiftCard,
    messageText: TextFieldValue,
    enforceMaxLength: Boolean = false,
    focused: Boolean = false,
    text: String = "",
    onValueChange: (TextFieldValue) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // The image card is drawn above the message card (zIndex 30) and has square bottom
        // corners, so the two cards read as one shape.
        Card(
            shape = RoundedCornerShape(
                topStart = CardCornerRadius, topEnd = CardCornerRadius,
                bottomStart = 0f.dp, bottomEnd = 0f.dp
            ),
            modifier = Modifier.zIndex(30f),
        ) {
            showDefaultImage(uri = selectedCard.imageUrl, modifier = Modifier.fillMaxWidth().height(158f.dp))
        }
        // Shifted up 1dp so it overlaps the image card without a seam. The border and the card use
        // the same bottom-only rounding, so the outline follows the clipped edge.
        Card(
            modifier = Modifier
                .offset(y = (-1).dp).height(161f.dp)
                .border(1.dp, color = colorResource(id = 2131099892), shape =  RoundedCornerShape(
                    bottomStart = CardCornerRadius,
                    bottomEnd = CardCornerRadius,
                    topStart = 0f.dp,
                    topEnd = 0f.dp
                )),
            shape =  RoundedCornerShape(
                bottomStart = CardCornerRadius,
                bottomEnd = CardCornerRadius,
                topStart = 0f.dp,
                topEnd = 0f.dp
            ),
            colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {
            Box(
                modifier = Modifier.fillMaxSize().padding(top = 1.dp),
            ) {
                MessageTextField(
                    model = selectedCard,
                    value = messageText,
                    enforceMaxLength = enforceMaxLength,
                    focused = focused,
                    text = text,
                    onValueChange = onValueChange
                )
            }
        }
    }
}

@Composable
fun GiftCardThumbnail(
    modifier: Modifier,
    card: GiftCard,
    selected: Boolean,
    onCardSelected: (String) -> Unit,
) {
    // An unselected thumbnail gets a zero-width transparent border, so the same border modifier
    // applies in both states.
    val border = if (selected) {
        BorderStroke(1.dp, colorResource(id = 2131100559))
    } else {
        BorderStroke(0.dp, Color.Transparent)
    }
    val shape = RoundedCornerShape(4f.dp)
    Card(
        modifier = modifier
            .clickable(onClick = { onCardSelected(card.id) })
            .border(border, shape),
        shape = shape,
    ) {
        // The card id doubles as the image's content description.
        showDefaultImage(uri = card.thumbnailUrl, modifier = Modifier.fillMaxSize(), contentDescription = card.id)
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MessageTextField(
    model: GiftCard,
    value: TextFieldValue,
    enforceMaxLength: Boolean,
    focused: Boolean,
    text: String,
    onValueChange: (TextFieldValue) -> Unit,
) {
    // The 12dp padding frames three layers: a header at the top centre, a counter at the top end
    // and the fixed-height text box at the bottom.
    Box(modifier = Modifier.fillMaxSize().padding(vertical = 12f.dp)) {
        // The header appears only when text is non-empty. Its label reads "FROM." when focused is
        // true and "TO." otherwise, and weight with fill = false lets the one-line name shrink to
        // an ellipsis only when space runs out.
        if (text.isNotEmpty()) {
            Box(modifier = Modifier.align(Alignment.TopCenter).padding(horizontal = 16f.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(4f.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = if (focused) "FROM." else "TO.", style = LocalIdsTypography.current.labelStyle.copy(color = colorResource(id = 2131099887)).adjusted())
                    Text(
                        text = text,
                        modifier = Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalIdsTypography.current.nameStyle.copy(color = colorResource(id = 2131099887)).adjusted()
                    )
                }
            }
        }
        // The counter shows only when editing is on and the message is non-empty, e.g. "42 / 300";
        // the 300 matches the limit in onValueChange below.
        if (enforceMaxLength && value.text.isNotEmpty()) {
            Box(
                modifier = Modifier.padding(end = 16f.dp).height(16f.dp).align(Alignment.TopEnd),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "${value.text.length} / 300",
                    style = LocalIdsTypography.current.counterStyle.copy(color = colorResource(id = 2131099887)).adjusted()
                )
            }
        }

        // This one height drives the text box, the visible-height math for cursor following and
        // the indicator's track length.
        val containerHeightDp = 116f.dp
        val textFieldVerticalPadding = 12f.dp

        val view = LocalView.current
        val parent = view.parent
        val verticalScrollState = rememberScrollState()
        val density = LocalDensity.current
        // Holds the latest layout from onTextLayout; it stays null until the first layout pass, so
        // the cursor-follow effect does nothing before then.
        var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

        // Keeps the cursor inside the visible area of the text field
        LaunchedEffect(value, layoutResult, verticalScrollState.maxValue) {
            // Reruns on a new value, a new layout or a new scroll range; the range matters because
            // a newly added line grows maxValue only after layout. Zero lines skips the work.
            layoutResult?.takeIf { it.lineCount > 0 }?.let {
                val cursorRect = it.getCursorRect(value.selection.end)
                val selectionTop = cursorRect.top
                val selectionBottom = cursorRect.bottom
                val visibleHeight = with(density) { containerHeightDp.toPx() - textFieldVerticalPadding.toPx() * 2 }
                val scrollOffset = verticalScrollState.value
                // At density 1, visibleHeight = 116 - 2 * 12 = 92. With scroll 40 and a cursor
                // bottom of 150, 150 > 132, so it scrolls to 58 and the cursor's bottom meets the
                // visible bottom. A cursor top of 30 < 40 scrolls to 30 instead.
                if (selectionBottom > scrollOffset + visibleHeight) {
                    verticalScrollState.animateScrollTo((selectionBottom - visibleHeight).toInt())
                } else if (selectionTop < scrollOffset) {
                    verticalScrollState.animateScrollTo(selectionTop.toInt())
                }
            }
        }

        Box(
            modifier = Modifier.height(containerHeightDp).align(Alignment.BottomCenter),
            contentAlignment = Alignment.Center
        ) {
            BasicTextField(
                modifier = Modifier
                    .padding(horizontal = 16f.dp, vertical = textFieldVerticalPadding)
                    .fillMaxSize()
                    .verticalScroll(verticalScrollState)
                    .pointerInteropFilter {
                        // Only while the content can scroll, a touch down asks the hosting view's
                        // parent not to intercept, so an outer scroller does not steal the drag;
                        // up or cancel hands interception back.
                        if (verticalScrollState.maxValue > 0) {
                            when (it.action) {
                                MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
                                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                        // Returning false leaves the event unconsumed, so scrolling and text input
                        // still receive it.
                        return@pointerInteropFilter false
                    },
                value = value,
                onValueChange = { newValue ->
                    if (enforceMaxLength) {
                        val maxLength = 300
                        // When not enforcing, edits are ignored; the field is also disabled in
                        // that case. Over the limit, e.g. a paste giving 350 characters, the first
                        // 300 are kept and the cursor moves to the end at 300, replacing any other
                        // selection.
                        if (newValue.text.length <= maxLength) {
                            onValueChange(newValue)
                        } else {
                            val restrictedText = newValue.text.substring(0, maxLength)
                            onValueChange(TextFieldValue(text = restrictedText, selection = TextRange(maxLength)))
                        }
                    }
                },
                enabled = enforceMaxLength,
                singleLine = false,
                textStyle = LocalIdsTypography.current.bodyStyle.copy(color = colorResource(id = 2131099887), textAlign = TextAlign.Center).adjusted(),
                onTextLayout = { result -> layoutResult = result },
                decorationBox = { innerTextField ->
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        // The card's placeholder shows only while the message is empty, drawn in
                        // the same centred box beneath innerTextField.
                        if (value.text.isEmpty()) {
                            Text(
                                text = model.placeholder,
                                modifier = Modifier.fillMaxWidth(),
                                style = LocalIdsTypography.current.bodyStyle.copy(color = colorResource(id = 2131099890), textAlign = TextAlign.Center).adjusted()
                            )
                        }
                        innerTextField()
                    }
                }
            )
            // The indicator exists only when the content overflows the 116dp box.
            if (verticalScrollState.maxValue > 0) {
                // Scroll indicator sized by the visible fraction of the content
                val trackHeightPx = with(density) { containerHeightDp.toPx() }
                // The height is the track times the visible fraction. With a 232px track and
                // maxValue 232: 232 / 464 * 232 = 116px, half the track.
                val indicatorHeightDp = with(density) {
                    (trackHeightPx / (verticalScrollState.maxValue + trackHeightPx) * trackHeightPx).toDp()
                }
                val maxScroll = verticalScrollState.maxValue.toFloat()
                val indicatorOffsetDp = if (maxScroll == 0f) {
                    0f.dp
                } else {
                    val scrollRatio = verticalScrollState.value / maxScroll
                    // The indicator travels over whatever track it does not fill. In the same case
                    // at value 116, the ratio is 0.5, so the offset is (232 - 116) * 0.5 = 58px.
                    with(density) { ((trackHeightPx - indicatorHeightDp.toPx()) * scrollRatio).toDp() }
                }
                // A 4dp bar pinned 8dp in from the top end, pushed down by the offset, so it
                // reaches the bottom exactly when scrolling ends.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 8f.dp)
                        .offset(y = indicatorOffsetDp)
                        .width(4f.dp)
                        .height(indicatorHeightDp)
                        .background(
                            shape = RoundedCornerShape(2f.dp),
                            color = colorResource(id = 2131099891)
                        )
                )
            }
        }
    }
}
