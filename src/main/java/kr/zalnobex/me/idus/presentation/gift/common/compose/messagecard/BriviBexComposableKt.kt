/*
 * Builds a gift message-card editor in Compose: a preview card with a message field under it, and
 * a horizontal row of selectable card designs below. BriviBexEditorCompose collects the view
 * model's selected card and message, passes them down to BriviBex and GiftCardSelectionRow, and
 * sends edits and taps back through viewModel::updateMessageText and viewModel::selectedCard. The
 * selected card's id drives both the highlighted border in the row and an animated scroll to that
 * item. MessageTextField keeps the cursor line in view and takes touch scrolling away from the
 * parent view while its text overflows. It also draws its own scrollbar thumb from the field's
 * scroll state.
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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.gift.model.GiftBanner
import gift.card.BriviBexEditorViewModel
import kr.zalnobex.me.idus.R
import textstyle.resolveTextStyle
import theme.LocalAppTypography

/**
 * Shows one GiftCardItem per banner in a 50 dp tall horizontal list, and scrolls the list to the
 * selected banner whenever the selection changes.
 */
@Composable
fun GiftCardSelectionRow(
    modifier: Modifier,
    giftCardItems: List<GiftBanner>,
    selectedCardId: String,
    onCardSelected: (String) -> Unit
) {
    val lazyListState = rememberLazyListState()
    val density = LocalDensity.current

    // Keyed only on selectedCardId, so the scroll reruns when the selection changes; a change to
    // giftCardItems alone does not restart it.
    LaunchedEffect(selectedCardId) {
        val selectedIndex = giftCardItems.indexOfFirst { it.id == selectedCardId }
        // indexOfFirst gives -1 when no banner has the id, and then nothing scrolls; with
        // duplicate ids the first match wins. At density 2.0 the scroll offset is -32 px, which
        // matches the 16 dp content padding.
        if (selectedIndex >= 0) {
            // keep the selected card clear of the row's start padding
            lazyListState.animateScrollToItem(selectedIndex, -with(density) { 16.dp.roundToPx() })
        }
    }

    // Items are placed 10 dp apart, inside the same 16 dp horizontal padding that the scroll
    // offset above accounts for.
    LazyRow(
        modifier = modifier
            .height(50.dp),
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Each item's selected flag compares ids, so every banner whose id equals selectedCardId
        // is highlighted.
        items(giftCardItems) { card ->
            GiftCardItem(
                modifier = Modifier,
                card = card,
                selected = card.id == selectedCardId,
                onClick = onCardSelected
            )
        }
    }
}

/**
 * Clicking reports the banner's id, not its index, which GiftCardSelectionRow passes straight to
 * its caller.
 */
@Composable
fun GiftCardItem(
    modifier: Modifier,
    card: GiftBanner,
    selected: Boolean,
    onClick: (String) -> Unit
) {
    // Unselected cards get a 0 dp transparent stroke, so no border shows while the border modifier
    // stays in the chain.
    val border = if (selected) {
        BorderStroke(1.dp, colorResource(R.color.orange_500))
    } else {
        BorderStroke(0.dp, Color.Transparent)
    }

    Card(
        modifier = modifier
            .clickable { onClick(card.id) }
            .border(border, RoundedCornerShape(4.dp)),
        shape = RoundedCornerShape(4.dp)
    ) {
        Column {
            Text(card.title)
            Text(card.subtitle)
        }
    }
}

@Composable
fun BriviBexEditorCompose(
    modifier: Modifier = Modifier,
    viewModel: BriviBexEditorViewModel?
) {
    // With no view model nothing is composed and no flows are collected.
    if (viewModel == null) return

    // Both flows are read without an initial value, which collectAsState allows only for
    // StateFlow, so each recomposition sees their current value.
    val cardItemStateValue by viewModel.cardItemFlow.collectAsState()
    val messageCardContent by viewModel.messageFlow.collectAsState()

    Column(modifier = modifier.fillMaxWidth()) {

        // enabled is fixed to true here, so edits pass through and the counter can show; selected
        // and label keep their defaults, so no FROM/TO header is drawn.
        BriviBex(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 28.dp),
            selectedCard = cardItemStateValue,
            messageText = messageCardContent,
            enabled = true,
            onMessageChange = viewModel::updateMessageText
        )
        // A tap goes to the view model and returns through cardItemFlow, so the highlight and
        // scroll move only once the flow emits the new card.
        GiftCardSelectionRow(
            modifier = Modifier.fillMaxWidth(),
            giftCardItems = viewModel.cardItems,
            selectedCardId = cardItemStateValue.id,
            onCardSelected = viewModel::selectedCard
        )
    }
}

/**
 * With the default enabled = false the field is read-only and shows no counter.
 */
@Composable
fun BriviBex(
    modifier: Modifier,
    selectedCard: GiftBanner,
    messageText: TextFieldValue,
    enabled: Boolean = false,
    selected: Boolean = false,
    label: String = "",
    onMessageChange: (TextFieldValue) -> Unit = {}
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // drawn above the message card so the card's top border stays hidden
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f)
                .zIndex(1f),
            shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)
        ) {
            Text(text = selectedCard.title, modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp))
        }
        // Only the bottom corners are rounded, so together with the preview's rounded top the two
        // cards form one outline.
        val messageShape = RoundedCornerShape(bottomEnd = 30.dp, bottomStart = 30.dp)
        // The -1 dp offset overlaps the preview by the border width. The outer box inside has 161
        // - 24 = 137 dp after its 12 dp vertical padding, so the 116 dp field at the bottom leaves
        // 21 dp at the top for the label or counter.
        Card(
            modifier = Modifier
                .offset(y = (-1).dp)
                .height(161.dp)
                .border(BorderStroke(1.dp, colorResource(R.color.gray_e1)), messageShape),
            shape = messageShape,
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            MessageTextField(
                selectedCard = selectedCard,
                messageText = messageText,
                enabled = enabled,
                selected = selected,
                label = label,
                onMessageChange = onMessageChange
            )
        }
    }
}

/**
 * The opt-in is needed for pointerInteropFilter below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MessageTextField(
    selectedCard: GiftBanner,
    messageText: TextFieldValue,
    enabled: Boolean,
    selected: Boolean,
    label: String,
    onMessageChange: (TextFieldValue) -> Unit
) {
    val verticalPadding = 12.dp
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = verticalPadding)
    ) {
        // The header appears only for a non-empty label; selected picks "FROM." over "TO.".
        if (label.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(horizontal = 16.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        if (selected) {
                            "FROM."
                        } else {
                            "TO."
                        },
                        style = resolveTextStyle(
                            LocalAppTypography.current.labelBold.copy(color = colorResource(R.color.gray_333))
                        )
                    )
                    // weight(1f) gives the label the rest of the row, cut to one line with an
                    // ellipsis.
                    Text(
                        text = label,
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = resolveTextStyle(
                            LocalAppTypography.current.labelRegular.copy(color = colorResource(R.color.gray_333))
                        )
                    )
                }
            }
        }

        // Shown only for editable, non-empty text; length counts UTF-16 chars, e.g. "42 / 300".
        if (enabled && messageText.text.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .height(16.dp)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "${messageText.text.length} / 300",
                    style = resolveTextStyle(
                        LocalAppTypography.current.caption.copy(color = colorResource(R.color.gray_333))
                    )
                )
            }
        }

        val textFieldHeight = 116.dp
        // Parent of the hosting Android view, asked below to stop intercepting touches; it can be
        // null, hence the safe calls.
        val parent = LocalView.current.parent
        val scrollState = rememberScrollState()
        val density = LocalDensity.current
        // Holds the latest layout from onTextLayout; it stays null until the field is first laid
        // out.
        val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

        // Reruns when the text, its layout or the scroll range changes, since each can move the
        // cursor line relative to the visible area.
        LaunchedEffect(messageText, textLayoutResult.value, scrollState.maxValue) {
            // keep the cursor line inside the visible part of the field
            val layoutResult = textLayoutResult.value ?: return@LaunchedEffect
            // The stored layout may belong to an earlier value, and getCursorRect rejects offsets
            // past the laid-out text, so the offset is clamped.
            val cursorOffset = messageText.selection.end.coerceAtMost(layoutResult.layoutInput.text.length)
            val cursorBottom = layoutResult.getCursorRect(cursorOffset).bottom
            // Visible height is 116 - 2 * 12 = 92 dp, or 184 px at density 2; a cursor bottom of
            // 300 px at scroll 0 scrolls to 116. Only a cursor below that area triggers a scroll.
            val visibleHeight = with(density) { (textFieldHeight - verticalPadding * 2).toPx() }
            if (cursorBottom > scrollState.value + visibleHeight) {
                scrollState.animateScrollTo((cursorBottom - visibleHeight).toInt())
            }
        }

        Box(
            modifier = Modifier
                .height(textFieldHeight)
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.Center
        ) {
            // Edits are dropped while disabled, so the caller never sees them.
            BasicTextField(
                value = messageText,
                onValueChange = { if (enabled) onMessageChange(it) },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = verticalPadding)
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .pointerInteropFilter { event ->
                        // let the field scroll instead of the surrounding container
                        when (event.action) {
                            // On press, the parent is told not to intercept only when the field
                            // has content to scroll.
                            MotionEvent.ACTION_DOWN ->
                                parent?.requestDisallowInterceptTouchEvent(scrollState.maxValue > 0)
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                                parent?.requestDisallowInterceptTouchEvent(false)
                        }
                        // Returning false leaves the event to Compose, so typing, selection and
                        // verticalScroll still receive it.
                        false
                    },
                enabled = enabled,
                textStyle = resolveTextStyle(
                    LocalAppTypography.current.body.copy(
                        color = colorResource(R.color.gray_333),
                        textAlign = TextAlign.Center
                    )
                ),
                onTextLayout = { textLayoutResult.value = it },
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.Center) {
                        // The card title acts as a placeholder while the text is empty, centred
                        // together with the field.
                        if (messageText.text.isEmpty()) {
                            Text(text = selectedCard.title)
                        }
                        innerTextField()
                    }
                }
            )
        }

        // scrollbar thumb sized and placed by the field's scroll position
        if (scrollState.maxValue > 0) {
            // Thumb height is track² / (maxValue + track): with a 232 px track (116 dp at density
            // 2) and maxValue 232, it is 232 * 232 / 464 = 116 px, half the track.
            val thumbHeight = with(LocalDensity.current) {
                val trackHeightPx = textFieldHeight.toPx()
                (trackHeightPx / (scrollState.maxValue + trackHeightPx) * trackHeightPx).toDp()
            }
            val thumbOffset = with(LocalDensity.current) {
                val trackHeightPx = textFieldHeight.toPx()
                val maxScroll = scrollState.maxValue.toFloat()
                if (maxScroll == 0f) {
                    0.dp
                } else {
                    ((trackHeightPx - thumbHeight.toPx()) * (scrollState.value / maxScroll)).toDp()
                }
            }
            // The thumb is 4 dp wide, 8 dp in from the end, and positioned from the top of the
            // outer padded box.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 8.dp)
                    .offset(y = thumbOffset)
                    .width(4.dp)
                    .height(thumbHeight)
                    .background(colorResource(R.color.gray_d9), RoundedCornerShape(2.dp))
            )
        }
    }
}
