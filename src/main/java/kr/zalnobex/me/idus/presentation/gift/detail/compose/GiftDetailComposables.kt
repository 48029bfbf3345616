/*
 * Renders the gift detail screen: a message card that plays a one-shot Lottie animation and then
 * flips to show the message, followed by a product pager and the details of the product in view.
 * GiftDetailScreen collects a nullable GiftMessageCardItem from a StateFlow and draws nothing
 * while it is null. It hands the item's theme, message and sender name to BriviBex on the back
 * face of GiftMessageFlipCard. It passes the item's detail to GiftDetailPage, which owns the
 * PagerState and shares it with ProductInfo so the text below follows the visible page.
 * GiftMessageSection shows the same BriviBex card without the flip.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import button.AppButton
import button.ButtonSize
import button.ButtonStyle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import composeutil.colorFromHex
import textstyle.resolveTextStyle
import giftdetail.GiftDetailItem
import giftdetail.GiftMessageCardItem
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.common.compose.messagecard.BriviBex
import theme.LocalAppTypography

@Composable
fun GiftMessageSection(
    modifier: Modifier = Modifier,
    viewModelFlow: StateFlow<GiftMessageCardItem?>
) {
    // Collecting the StateFlow recomposes on each new value. While the value is null the function
    // returns early and nothing is drawn.
    val itemEntity = viewModelFlow.collectAsState().value ?: return
    BriviBex(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        selectedCard = itemEntity.theme,
        messageText = TextFieldValue(itemEntity.message),
        selected = true,
        label = itemEntity.senderName
    )
}

/**
 * 메시지 카드 플립 애니메이션 (앞/뒤 전환)
 */
@Composable
fun GiftMessageFlipCard(
    modifier: Modifier = Modifier,
    frontContent: @Composable (LottieComposition?, () -> Float) -> Unit,
    backContent: @Composable () -> Unit,
) {
    // This state is remembered locally, and the only assignment below moves it from FRONT to BACK.
    // The card therefore flips once and never flips back within this composition.
    val flipState = remember { mutableStateOf(FlipState.FRONT) }

    // The rotation is driven by a Transition, so changing flipState alone starts the 400 ms
    // animation and no manual animation call is needed.
    val transition = updateTransition(targetState = flipState.value, label = "cardFlipTransition")

    // 회전 각도 애니메이션
    val rotation by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 400, delayMillis = 0) }
    ) { state ->
        when (state) {
            FlipState.FRONT -> 0f
            // Going from 0 to -180 turns the card half a turn around the Y axis, with the left
            // edge moving away from the viewer.
            FlipState.BACK -> -180f
        }
    }

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.card_motion))

    // The raw card_motion animation plays a single time and only while the state is FRONT. It
    // pauses as soon as the state becomes BACK.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = flipState.value == FlipState.FRONT,
        iterations = 1
    )

    // This effect is keyed on progress, so it re-runs each time progress changes. The FRONT check
    // keeps it from setting BACK again once the flip has started.
    LaunchedEffect(progress) {
        if (progress == 1f && flipState.value == FlipState.FRONT) {
            flipState.value = FlipState.BACK
        }
    }
    // The outer box carries the rotation, so both faces share one rotation value.
    Box(
        modifier = modifier.graphicsLayer {
            rotationY = rotation
        },
        contentAlignment = Alignment.TopStart
    ) {
        // At -90 degrees the card is edge-on, so the faces swap there. For example, at -60 the
        // front is drawn and at -120 the back is drawn.
        if (rotation > -90f) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { rotationY = 0f }
            ) {
                // Progress is passed as a lambda so the front content reads the latest value when
                // it draws, not the value captured at this composition.
                frontContent(composition) { progress }
            }
        } else {
            // The inner 180 degree turn cancels the mirroring from the outer rotation, so at -180
            // the back content reads left to right.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { rotationY = 180f }
            ) {
                backContent()
            }
        }
    }
}

@Composable
fun GiftDetailPage(
    modifier: Modifier = Modifier,
    item: GiftDetailItem
) {
    // An empty product list renders nothing. This also keeps ProductInfo from indexing into an
    // empty list.
    if (item.products.isEmpty()) return
    // The page count comes from a lambda, so the pager picks up a change in the product list size.
    val pagerState = rememberPagerState(pageCount = { item.products.size })
    val configuration = LocalConfiguration.current
    // The screen width is taken in dp as a float, so the padding math below keeps fractions.
    val screenWidth = configuration.screenWidthDp.toFloat()
    // Each page is 200 dp wide. On a 360 dp screen the side padding is (360 - 200) / 2 = 80 dp,
    // which centers the current page and leaves room for its neighbours at the edges.
    val pageWidth = 200f
    // 가운데 페이지가 화면 중앙에 오도록 좌우 여백 계산
    val contentPadding = (screenWidth - pageWidth) / 2

    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp),
            contentPadding = PaddingValues(horizontal = contentPadding.dp),
            pageSpacing = 24.dp,
        ) { page ->
            Box(modifier = Modifier.size(pageWidth.dp))
        }
        // ProductInfo gets the same PagerState, so its text follows the page the pager shows.
        ProductInfo(item, pagerState)
        Spacer(modifier = modifier.height(8.dp))
    }
}

@Composable
fun GiftDetailScreen(
    modifier: Modifier = Modifier,
    viewModelFlow: StateFlow<GiftMessageCardItem?>
) {
    // The same null rule as GiftMessageSection applies: nothing is shown until the flow has a
    // value.
    val itemEntity =
        viewModelFlow.collectAsState().value ?: return

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // The header block is tinted through colorFromHex, which is given both the gray_f5
        // resource color and the theme's backgroundColor.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorFromHex(colorResource(id = R.color.gray_f5), itemEntity.theme.backgroundColor))
                .padding(top = 44.dp, bottom = 28.dp)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The front face plays the Lottie composition driven by the flip card's progress. The
            // back face shows the message through BriviBex once the animation has finished and the
            // card has turned.
            GiftMessageFlipCard(
                modifier = Modifier.fillMaxWidth(),
                frontContent = { composition, progress ->
                    LottieAnimation(
                        composition = composition,
                        progress = progress,
                        modifier = Modifier.fillMaxWidth()
                    )
                },
                backContent = {
                    BriviBex(
                        modifier = Modifier.fillMaxWidth(),
                        selectedCard = itemEntity.theme,
                        messageText = TextFieldValue(itemEntity.message),
                        selected = true,
                        label = itemEntity.senderName
                    )
                }
            )
            Image(
                modifier = Modifier.padding(top = 20.dp),
                painter = painterResource(id = R.drawable.ic_logo_idus_small),
                alpha = 0.8f,
                colorFilter = ColorFilter.tint(Color.White),
                contentDescription = "bottom icon"
            )
        }

        // The product section sits below the header and is fed from the same item's detail.
        GiftDetailPage(item = itemEntity.detail)
    }
}

@Composable
fun ProductInfo(
    item: GiftDetailItem,
    state: PagerState
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 12.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The page counter appears only when there is more than one product. Because
            // currentPage is zero based, the first of three products shows 1 / 3.
            if (item.products.size > 1) {
                Text(
                    modifier = Modifier
                        .background(colorResource(R.color.gray_999), RoundedCornerShape(100))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    text = "${state.currentPage + 1} / ${item.products.size}",
                    style = resolveTextStyle(
                        LocalAppTypography.current.caption2.copy(color = colorResource(R.color.white))
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            // This indexes by currentPage, which stays within 0 until products.size because the
            // pager was built from that size.
            item.products[state.currentPage].also { current ->
                Text(
                    text = current.productName,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = resolveTextStyle(
                        LocalAppTypography.current.subtitle1.copy(color = colorResource(R.color.gray_333))
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = current.description,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = resolveTextStyle(
                        LocalAppTypography.current.body1.copy(color = colorResource(R.color.gray_333))
                    )
                )
                // The date row and the spacer before it appear only when dateText is not empty.
                if (current.dateText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(6.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(28.dp)
                            .background(colorResource(R.color.gray_f5), RoundedCornerShape(4.dp)),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.calendar_check_p5),
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.CenterVertically),
                            contentDescription = "calendar icon",
                            tint = colorResource(R.color.gray_666),
                        )
                        Text(
                            text = current.dateText,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            maxLines = 1,
                            style = resolveTextStyle(
                                LocalAppTypography.current.caption1.copy(color = colorResource(R.color.gray_666))
                            )
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Each option gets one row, with the name taking the remaining width and the value
                // placed at the end.
                current.options.forEachIndexed { index, option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 6.dp)
                            .padding(bottom = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = option.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            style = resolveTextStyle(
                                LocalAppTypography.current.body2.copy(color = colorResource(R.color.gray_333))
                            )
                        )
                        Text(
                            text = option.value,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = 16.dp),
                            style = resolveTextStyle(
                                LocalAppTypography.current.body2.copy(color = colorResource(R.color.gray_333))
                            )
                        )
                    }
                    // Dividers go only between rows: with three options they follow index 0 and 1,
                    // not the last row.
                    if (index < current.options.size - 1) {
                        HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.gray_f5))
                    }
                }
                // The click handler is bound to the product that is current at composition. When
                // the page changes, recomposition binds the new product.
                AppButton(
                    text = stringResource(R.string.inquiry),
                    size = ButtonSize.Small,
                    style = ButtonStyle.Line,
                    modifier = Modifier.width(74.dp),
                    onClick = current::clickInquiryMessage
                )
            }
        }
    }
}
