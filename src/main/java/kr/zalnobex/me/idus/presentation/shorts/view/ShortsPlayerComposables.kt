/*
 * Builds the Compose screen for paged short videos: each page shows the video, an overlay with the
 * artist row, title, expandable description with clickable hashtags, product cards and a mute
 * button, and a play or pause icon that flashes briefly. ShortsPageItem reads mute and player
 * state from the playback controller and detail and loading maps from ShortsPlayerViewModel, then
 * passes plain values down through ShortPageLayer. A tap on a page calls the controller, and the
 * controller's playerStates flow then updates the paused and playing flags that choose the icon.
 * ExpandableText lays out in stages: collapsed text is cut after its first overflowing layout so a
 * "more" link fits, and expanded text is measured once before it is shown in a scrollable box of
 * that height. ShortsPagingContent separately draws spinners, an error with retry, and the back
 * button from Paging load states.
 */
package kr.zalnobex.me.idus.presentation.shorts.view

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import theme.AppColors as AppTypography
import designsystem.LocalAppTypography
import image.ProfileImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.videoplayer.ui.VideoPlayerComponent
import kr.zalnobex.me.idus.presentation.shorts.viewmodel.ShortsPlayerViewModel
import androidx.paging.CombinedLoadStates as ShortsLoadStates
import kr.zalnobex.me.idus.common.widget.videoplayer.controller.VideoPlayerController as VideoController
import app.product.ui.ProductItemState as ShortsProduct
import ui.artist.ArtistInfo2
import ui.artist.ShortsVideoItemViewModel as ShortsItem
import app.player.AutoPlaybackController as ShortsVideoController
import app.player.PlayerState
import app.media3.VideoItemViewModel as ShortsVideo

/**
 * Draws the status layer from Paging's combined load states. The checks are separate ifs rather
 * than one when, so a prepend or append spinner can appear at the same time as the refresh spinner
 * or the refresh error.
 */
@Composable
fun ShortsPagingContent(
    loadStates: ShortsLoadStates,
    onRefresh: () -> Unit,
    onBack: () -> Unit,
) {
    val refresh = loadStates.refresh
    val typography = LocalAppTypography.current
    Box(modifier = Modifier.fillMaxSize()) {
        // Refresh covers the first load and later reloads; when it is NotLoading nothing is drawn
        // here.
        if (refresh is LoadState.Loading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
            )
        }

        // No retry state is kept here; the error column stays until whatever onRefresh starts
        // changes loadStates.refresh away from Error.
        if (refresh is LoadState.Error) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.no_available_video),
                    style = typography.subtitle.copy(color = colorResource(R.color.white)),
                )

                Spacer(Modifier.height(20.dp))

                Button(
                    onClick = onRefresh,
                    modifier = Modifier
                        .height(40.dp)
                        .padding(horizontal = 16.dp),
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        contentColor = Color.Black,
                    ),
                    border = BorderStroke(1.dp, colorResource(R.color.gray_ac)),
                ) {
                    Text(
                        text = stringResource(R.string.retry),
                        style = typography.caption,
                    )
                }
            }
        }

        // The two paddings add up, so the small spinner sits 28dp below the top edge; the append
        // spinner below mirrors this from the bottom.
        if (loadStates.prepend is LoadState.Loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .align(Alignment.TopCenter)
                    .padding(8.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        }

        if (loadStates.append is LoadState.Loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .align(Alignment.BottomCenter)
                    .padding(8.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        }

        // Drawn last, so it paints above the spinners and the error column.
        BackButton(onClick = onBack)
    }
}

/**
 * Full-width top strip whose gradient runs from 20% black to transparent behind the white arrow.
 * Because clickable comes before padding(12) and size(24), the touch area is 48dp square (12 + 24
 * + 12) around a 24dp icon, with no ripple.
 */
@Composable
fun BackButton(
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(Color.Black.copy(alpha = 0.2f), Color.Black.copy(alpha = 0f))
                )
            )
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = "back button",
            modifier = Modifier
                .clickable(interactionSource = null, indication = null) { onClick() }
                .padding(12.dp)
                .size(24.dp),
            tint = Color.White,
        )
    }
}

/**
 * Draws nothing for an empty list, so callers can pass the product list unconditionally. With one
 * product the page fills the width inside the 16dp content padding; with more, each page has a
 * fixed width and 10dp spacing.
 */
@Composable
fun ProductPager(
    products: List<ShortsProduct>,
    onProductClick: (ShortsProduct) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (products.isNotEmpty()) {
        // 296dp × 0.83 gives about 245.68dp; remember keeps the value across recompositions.
        val pageWidth = remember { 296.dp * 0.83f }
        // A single product fills the page, several ones show a peek of the next
        val pageSize = if (products.size == 1) PageSize.Fill else PageSize.Fixed(pageWidth)
        // pageCount is a lambda that reads products.size, so the pager follows size changes
        // without a new state object.
        val pagerState = rememberPagerState(pageCount = { products.size })

        HorizontalPager(
            state = pagerState,
            modifier = modifier,
            contentPadding = PaddingValues(horizontal = 16.dp),
            pageSize = pageSize,
            pageSpacing = 10.dp,
        ) { page ->
            ProductCard(
                product = products[page],
                onClick = { onProductClick(products[page]) })
        }
    }
}

/**
 * Holds the per-page interaction state and picks what to show. A copy of the item from
 * detailInfoMap, keyed by video id, replaces the passed item when present. The id appearing in
 * selectedItems marks the page as loading. The paused and playing flags come from the controller's
 * state for this id and drive both the tap behaviour and the flashed icon.
 */
@Composable
fun ShortsPageItem(
    shortsPlayerViewModel: ShortsPlayerViewModel,
    videoController: ShortsVideoController,
    item: ShortsItem,
) {
    val coroutineScope = rememberCoroutineScope()
    val isMuted by videoController.mutedFlow.collectAsStateWithLifecycle()
    val playerStates by videoController.playerStates.collectAsStateWithLifecycle()
    // Both flags start false and only the effect below sets them. Until the controller reports a
    // state for this id, a tap therefore takes the deactivate branch.
    var isPaused by remember { mutableStateOf(false) }
    var isPlaying by remember { mutableStateOf(false) }
    var isIconVisible by remember { mutableStateOf(false) }
    // Keeps the pending hide timer so a new tap can cancel it; the icon then stays up for a full
    // second after the last tap.
    var hideIconJob by remember { mutableStateOf<Job?>(null) }
    val videoId = item.videoItemViewModel.id
    val itemsById by shortsPlayerViewModel.detailInfoMap.collectAsStateWithLifecycle()
    val loadingIds by shortsPlayerViewModel.selectedItems.collectAsStateWithLifecycle()
    val currentItem = itemsById[videoId] ?: item
    val isLoading = loadingIds.contains(videoId)

    // Keyed on this video's entry in playerStates, so it reruns only when that entry changes, not
    // when another video's state changes. isPaused is read through getPlayerState, while isPlaying
    // reads the flow's current map directly.
    LaunchedEffect(playerStates[videoId]) {
        isPaused = videoController.getPlayerState(videoId) == PlayerState.Paused
        isPlaying = videoController.playerStates.value[videoId] == PlayerState.Playing
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable(interactionSource = null, indication = null) {
                // Paused leads to activate(videoId, false); Playing, or a state not yet known,
                // leads to deactivate. The flags are not flipped here; they change only when the
                // controller's entry changes and the effect above reruns.
                if (isPaused) videoController.activate(videoId, false) else videoController.deactivate(videoId)
                isIconVisible = true
                // Cancelling first keeps an older timer from hiding the icon that this tap just
                // showed.
                hideIconJob?.cancel()
                // Hide the play state icon again after a second
                hideIconJob = coroutineScope.launch {
                    delay(1000L)
                    isIconVisible = false
                }
            }
    ) {
        // currentItem is passed rather than item, so the layers show the detailed copy as soon as
        // detailInfoMap has it.
        ShortPageLayer(
            videoController = videoController,
            item = currentItem,
            viewModel = shortsPlayerViewModel,
            isMuted = isMuted,
            videoId = videoId,
            isIconVisible = isIconVisible,
            isPaused = isPaused,
            isPlaying = isPlaying,
            isLoading = isLoading,
        )
    }
}

/**
 * Bottom overlay with the artist row, description and products inside a gradient, plus the mute
 * button. The gradient box has an empty clickable, which consumes taps on the overlay background
 * so they do not reach the page's play/pause click in ShortsPageItem.
 */
@Composable
fun ShortsInfoOverlay(
    viewModel: ShortsPlayerViewModel,
    item: ShortsItem,
    modifier: Modifier = Modifier,
    isMuted: Boolean,
    isLoading: Boolean,
    onMuteClick: () -> Unit,
) {
    val artistInfo = item.artistInfo
    val video = item.videoItemViewModel
    val products = video.productViewModels
    val emptyBottomPadding = remember { 16.dp }
    // 108dp is the product card's 76dp height plus its 16dp top padding plus the overlay's 16dp
    // bottom padding, so the button clears the cards.
    val productBottomPadding = remember { 76.dp + 32.dp }
    // Keeps the mute button above the product cards
    val muteBottomPadding = if (products.isEmpty()) emptyBottomPadding else productBottomPadding

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Black.copy(alpha = 0f), Color.Black.copy(alpha = 0.5f))
                    )
                )
                .padding(bottom = 16.dp)
                .clickable(interactionSource = null, indication = null) { },
            contentAlignment = Alignment.BottomCenter
        ) {
            Column {
                ShortsUserRow(
                    artistInfo = artistInfo,
                    item = item,
                    viewModel = viewModel,
                    isLoading = isLoading,
                )

                ShortsDescription(
                    title = video.title,
                    description = video.description,
                    onHashtagClick = { viewModel.onHashtagClick(it) },
                )

                // The pager hands back products[page], and the click goes to that product item's
                // own postItemClick.
                ProductPager(
                    products = products,
                    onProductClick = { it.postItemClick() },
                )
            }
        }

        // Placed as a sibling after the gradient box, so it draws on top. The user row and
        // description leave 60dp at the end, and the button takes 16dp padding plus 40dp (8 + 24 +
        // 8) of its own, 56dp in all.
        Column(
            modifier = Modifier
                .padding(end = 16.dp, bottom = muteBottomPadding)
                .align(Alignment.BottomEnd)
        ) {
            MuteButton(
                isMuted = isMuted,
                onClick = onMuteClick,
            )
        }
    }
}

/**
 * Shows the artist avatar, name and follow toggle, or a grey placeholder while details load. The
 * placeholder appears only while artistUuid is empty and this video is in the loading set. If the
 * uuid is empty but nothing is loading, the normal row is drawn.
 */
@Composable
fun ShortsUserRow(
    artistInfo: ArtistInfo2,
    item: ShortsItem,
    viewModel: ShortsPlayerViewModel,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
) {
    val typography = LocalAppTypography.current

    val isFollowedState by artistInfo.followedStateFlow.collectAsStateWithLifecycle()
    // A follow change the view model made wins over the follow state the shown item was built with.
    val statusMap by viewModel.statusMap.collectAsStateWithLifecycle()
    // If statusMap has no entry for this artist, the value from the artist's own followedStateFlow
    // is used.
    val isFollowed = statusMap[artistInfo.artistUuid] ?: isFollowedState
    val showPlaceholder = artistInfo.artistUuid.isEmpty() && isLoading
    Row(
        modifier = modifier
            .padding(start = 16.dp, top = 12.dp, end = 60.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showPlaceholder) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(Color.White.copy(alpha = 0.3f), CircleShape)
            )
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .width(120.dp)
                    .height(16.dp)
                    .background(Color.White.copy(alpha = 0.3f), RoundedCornerShape(4.dp))
            )
        } else {
            ProfileImage(
                artistInfo.artistImage,
                Modifier
                    .size(24.dp)
                    .clickable { item.onArtistClick() }
            )

            Text(
                text = artistInfo.artistName,
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .weight(1f, fill = false)
                    .clickable { item.onArtistClick() },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.label.copy(color = Color.White),
            )

            // The click passes the isFollowed value shown at that moment, which is the statusMap
            // override when there is one, so the view model gets the state the user saw.
            Row(
                modifier = Modifier.clickable { viewModel.onFollowClick(item, artistInfo, isFollowed) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(
                        if (isFollowed) R.drawable.ic_check_disabled else R.drawable.ic_icon_plus_disable
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(Color.White),
                )
                Text(
                    text = stringResource(if (isFollowed) R.string.following else R.string.follow),
                    textAlign = TextAlign.Center,
                    style = typography.caption.copy(color = Color.White),
                )
            }
        }
    }
}

/**
 * The icon shows the current state, while the content description names the action a tap would
 * perform. clickable comes before padding, so the touch area is 40dp around a 24dp icon.
 */
@Composable
fun MuteButton(
    modifier: Modifier = Modifier,
    isMuted: Boolean,
    onClick: () -> Unit,
) {
    Icon(
        painter = painterResource(
            id = if (isMuted) R.drawable.ic_mute else R.drawable.ic_unmute
        ),
        contentDescription = if (isMuted) "Unmute" else "Mute",
        modifier = modifier
            .clickable { onClick() }
            .padding(8.dp)
            .size(24.dp),
        tint = Color.White,
    )
}

/**
 * The description is trimmed before ExpandableText, so leading or trailing blank lines do not use
 * up the three collapsed lines. The title has no click handling.
 */
@Composable
fun ShortsDescription(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    onHashtagClick: (String) -> Unit,
) {
    val typography = LocalAppTypography.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 60.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 8.dp),
            fontWeight = FontWeight.Bold,
            style = typography.title.copy(color = Color.White)
        )
        ExpandableText(
            text = description.trim(),
            style = typography.body.copy(color = Color.White),
            onHashtagClick = onHashtagClick,
        )
    }
}

/**
 * Collapsed mode first lays out the full text in three lines. If that overflows, the text is cut
 * and shown with moreText as a link. Expanded mode first measures the text capped at
 * expandedMaxLines, then shows the full text scrolling inside a box of that height; a tap anywhere
 * on it collapses again. displayText and isOverflowed reset whenever text changes, so a new
 * description is measured again.
 */
@Composable
fun ExpandableText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    expandedMaxLines: Int = 6,
    onHashtagClick: (String) -> Unit,
) {
    // Appended as the clickable tail of the collapsed text; its length is also how much the
    // visible text is shortened to make room.
    val moreText = "...\ub354\ubcf4\uae30"
    val collapsedMaxLines = 3
    val typography = LocalAppTypography.current
    val density = LocalDensity.current
    var isExpanded by remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    // Zero means not yet measured. Nothing sets it back to zero, so later expansions reuse the
    // first measured height.
    var expandedHeight by remember { mutableStateOf(0.dp) }
    var displayText by remember(text) { mutableStateOf(text) }
    var isOverflowed by remember(text) { mutableStateOf(false) }
    // Matches '#' followed by one or more word characters: "#tag!" yields "#tag", and a lone '#'
    // matches nothing.
    val hashtagRegex = remember { Regex("#\\w+") }
    // Remembered without a key, so the same lambda instance is passed everywhere. It captures the
    // state delegate, so it still toggles the current value.
    val onMoreClick: () -> Unit = remember { { isExpanded = !isExpanded } }

    // The scroll state survives collapsing, so a second expansion would otherwise reopen at the
    // old offset; a value of 120 is scrolled back by -120f.
    LaunchedEffect(isExpanded) {
        if (isExpanded) {
            // Bring the expanded text back to its top
            scrollState.animateScrollBy(-scrollState.value.toFloat())
        }
    }

    Column(modifier = modifier) {
        if (isExpanded) {
            if (expandedHeight == 0.dp) {
                // First pass only measures the height of the expanded text
                Text(
                    text = buildDescriptionText(
                        hashtagRegex, onHashtagClick, style, onMoreClick, typography, moreText, text, false
                    ),
                    modifier = Modifier.onGloballyPositioned { coordinates ->
                        expandedHeight = with(density) { coordinates.size.height.toDp() }
                    },
                    maxLines = expandedMaxLines,
                    style = style,
                )
            } else {
                // Fixed to the measured height, so text longer than expandedMaxLines lines scrolls
                // inside the box instead of making the overlay taller.
                Box(modifier = Modifier.height(expandedHeight)) {
                    // No maxLines here, so the whole text is laid out, and verticalScroll reaches
                    // the part beyond the box.
                    Text(
                        text = buildDescriptionText(
                            hashtagRegex, onHashtagClick, style, onMoreClick, typography, moreText, text, false
                        ),
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .pointerInput(Unit) {
                                // pointerInput keyed on Unit is never restarted, which works
                                // because onMoreClick stays the same remembered lambda.
                                detectTapGestures(onTap = { onMoreClick() })
                            },
                        style = style,
                    )

                    // The top fade shows only after scrolling away from the top; the bottom fade
                    // below shows while more text lies beneath.
                    if (scrollState.value > 0) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(16.dp)
                                .background(
                                    Brush.verticalGradient(
                                        listOf(Color.Black.copy(alpha = 0.05f), Color.Black.copy(alpha = 0f))
                                    )
                                )
                                .align(Alignment.TopCenter)
                        )
                    }

                    if (scrollState.value < scrollState.maxValue) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(16.dp)
                                .background(
                                    Brush.verticalGradient(
                                        listOf(Color.Black.copy(alpha = 0f), Color.Black.copy(alpha = 0.05f))
                                    )
                                )
                                .align(Alignment.BottomCenter)
                        )
                    }
                }
            }
        } else {
            // The first collapsed layout of a new text always uses the full text without the link,
            // because isOverflowed starts false; only after the cut below does the shortened text
            // get the link.
            val annotatedText = if (isOverflowed) {
                buildDescriptionText(
                    hashtagRegex, onHashtagClick, style, onMoreClick, typography, moreText, displayText, true
                )
            } else {
                buildDescriptionText(
                    hashtagRegex, onHashtagClick, style, onMoreClick, typography, moreText, text, false
                )
            }
            Text(
                text = annotatedText,
                overflow = TextOverflow.Clip,
                maxLines = collapsedMaxLines,
                onTextLayout = { result ->
                    // Cut the text so that the "more" link fits into the last visible line
                    if (!isExpanded && !isOverflowed && result.hasVisualOverflow) {
                        // visibleEnd = true gives the end offset of the third line without
                        // trailing whitespace. For a line end of 120, the kept prefix is 120 minus
                        // moreText.length characters, and coerceAtLeast(0) keeps a very short end
                        // from becoming negative.
                        val lastVisibleIndex = result.getLineEnd(collapsedMaxLines - 1, visibleEnd = true)
                        displayText = text.substring(0, (lastVisibleIndex - moreText.length).coerceAtLeast(0))
                        // Setting this stops the callback from cutting again when the shortened
                        // text is laid out; otherwise the text could shrink on every layout pass.
                        isOverflowed = true
                    }
                },
                style = style,
            )
        }
    }
}

/**
 * Walks the hashtag matches in order. It appends the plain text between them, and each tag as a
 * bold link whose click passes the matched text including '#'. For "hi #a b" that gives "hi ", a
 * link "#a", then " b". With showMore, moreText follows as a link in white label style that calls
 * onMoreClick.
 */
fun buildDescriptionText(
    hashtagRegex: Regex,
    onHashtagClick: (String) -> Unit,
    style: TextStyle,
    onMoreClick: () -> Unit,
    typography: AppTypography,
    moreText: String,
    text: String,
    showMore: Boolean,
): AnnotatedString = buildAnnotatedString {
    var lastIndex = 0
    // Matches come in ascending order and never overlap, so substring(lastIndex, first) never runs
    // backwards.
    for (match in hashtagRegex.findAll(text).toList()) {
        append(text.substring(lastIndex, match.range.first))
        // Each listener captures its own match.value, so every tag reports its own text; "hashtag"
        // is only the annotation's tag string.
        withLink(LinkAnnotation.Clickable("hashtag", null, LinkInteractionListener { onHashtagClick(match.value) })) {
            withStyle(style.copy(fontWeight = FontWeight.Bold).toSpanStyle()) {
                append(match.value)
            }
        }
        // IntRange.last is inclusive: for "#a" at 3..4, the next plain text starts at 5.
        lastIndex = match.range.last + 1
    }
    // Appends the tail after the last tag, or the whole text when there are no tags.
    append(text.substring(lastIndex))
    if (showMore) {
        withLink(LinkAnnotation.Clickable("more", null, LinkInteractionListener { onMoreClick() })) {
            withStyle(typography.label.copy(color = Color.White).toSpanStyle()) {
                append(moreText)
            }
        }
    }
}

/**
 * Card fixed at 76dp tall with 16dp of space above, showing only the product title in up to two
 * lines with an ellipsis. The pager's page size sets its width, since fillMaxWidth fills the page.
 */
@Composable
fun ProductCard(
    product: ShortsProduct,
    onClick: () -> Unit,
) {
    val typography = LocalAppTypography.current
    Card(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(76.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Text(
            text = product.title,
            modifier = Modifier.padding(12.dp),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = typography.body,
        )
    }
}

/**
 * Passes the video's id as playerId; this is the same id that ShortsPageItem uses to look up
 * playerStates. The URL and thumbnail go straight to VideoPlayerComponent.
 */
@Composable
fun VideoPlayer(
    videoController: VideoController,
    video: ShortsVideo,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        VideoPlayerComponent(
            videoController = videoController,
            playerId = video.id,
            videoUri = video.videoUrl,
            resizeMode = 0,
            thumbnailUri = video.thumbnailUrl,
        )
    }
}

/**
 * Stacks the video, the info overlay and the flashing icon in that order, so each later child
 * draws over the earlier ones. The mute click writes the opposite of the isMuted it was given,
 * which ShortsPageItem reads from the controller's mutedFlow.
 */
@Composable
fun ShortPageLayer(
    videoController: ShortsVideoController,
    item: ShortsItem,
    viewModel: ShortsPlayerViewModel,
    isMuted: Boolean,
    videoId: Long,
    isIconVisible: Boolean,
    isPaused: Boolean,
    isPlaying: Boolean,
    isLoading: Boolean,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        VideoPlayer(videoController, item.videoItemViewModel)

        ShortsInfoOverlay(
            viewModel = viewModel,
            item = item,
            isMuted = isMuted,
            isLoading = isLoading,
            onMuteClick = { videoController.isMuted = !isMuted },
        )

        // Enter fades in and scales up from 0.6 over 200ms. Android's OvershootInterpolator,
        // wrapped as a Compose Easing, makes the icon briefly grow past full size. Exit fades out
        // and shrinks to zero on a spring.
        val enterTransition = fadeIn() + scaleIn(
            animationSpec = tween(
                durationMillis = 200,
                easing = Easing { fraction -> OvershootInterpolator().getInterpolation(fraction) }
            ),
            initialScale = 0.6f,
        )
        val exitTransition = fadeOut() + scaleOut(
            animationSpec = spring(stiffness = 400f),
            targetScale = 0f,
        )

        AnimatedVisibility(
            visible = isIconVisible,
            enter = enterTransition,
            exit = exitTransition,
        ) {
            // There is no else branch: if the state is neither Paused nor Playing, the animated
            // content is empty even while visible.
            when {
                isPaused -> Icon(
                    painter = painterResource(R.drawable.ic_play),
                    contentDescription = null,
                    tint = Color.White,
                )

                isPlaying -> Icon(
                    painter = painterResource(R.drawable.ic_pause),
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
    }
}
