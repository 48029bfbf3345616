/*
 * Compose pieces for a product detail screen's promo strip: a pill-shaped nudge showing a discount
 * and/or a countdown, and a banner row that rolls through text lines beside a seconds counter.
 * NudgingMessageBox decides which of its two messages exist. It shows a lone message directly, or
 * swaps two of them by toggling AnimatedVisibility flags from a LaunchedEffect loop. Both paths
 * draw inside RoundedContainer, and the countdown text comes from RemainingTimeText, fed by
 * milliseconds collected from a StateFlow. TimerBannerState collects a TimerState flow and passes
 * each snapshot to TimerBannerView, which cycles its strings with AnimatedContent.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.product.ExhibitionNudgingMessageInfo
import theme.AppColors
import theme.ButtonThemeKey
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.detail.event.TimerState

@Composable
fun RemainingTimeText(
    suffixText: String,
    remainingTimeMillis: Long,
) {
    val appColors: AppColors = ButtonThemeKey.current
    val redTextColor = Color(LocalContext.current.getColor(R.color.red_500))

    // Each unit is taken from the full total and reduced modulo the next larger unit, so
    // 90,061,000 ms gives days 1, hours 1, minutes 1, seconds 1.
    val days = TimeUnit.MILLISECONDS.toDays(remainingTimeMillis)
    val hours = TimeUnit.MILLISECONDS.toHours(remainingTimeMillis) % 24
    val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingTimeMillis) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingTimeMillis) % 60

    // Only the largest nonzero unit picks the format, and a day or more shows whole days only. For
    // example, 90,061,000 ms renders as just the day count, while 3,725,000 ms renders hours 1,
    // minutes 2, seconds 5. Zero falls through to the seconds-only branch.
    val formattedTime = when {
        days > 0 -> "${days}일"
        hours > 0 -> String.format(Locale.KOREAN, "%d시간 %d분 %d초", hours, minutes, seconds)
        minutes > 0 -> String.format(Locale.KOREAN, "%d분 %d초", minutes, seconds)
        else -> String.format(Locale.KOREAN, "%d초", seconds)
    }

    // The suffix is appended with no separator, and the whole string takes the red override of
    // remainingTimeTextStyle.
    Text(
        text = formattedTime + suffixText,
        textAlign = TextAlign.Center,
        style = appColors.remainingTimeTextStyle.copy(color = redTextColor),
    )
}

@Composable
fun LottieIcon(
    resId: Int,
    iconSize: Float = 16f,
) {
    // The composition loads asynchronously from the raw resource and is null until ready, so
    // LottieAnimation draws nothing at first; iconSize is read as dp.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
    LottieAnimation(
        composition = composition,
        modifier = Modifier.size(iconSize.dp),
    )
}

@Composable
fun NudgingMessageContent(
    prefixLabel: String,
    postfixLabel: String,
    value: Long,
) {
    val appColors: AppColors = ButtonThemeKey.current
    // The red is resolved through the Context on every composition and passed down, so
    // NudgingMessage gets it as a plain Color.
    val redTextColor = Color(LocalContext.current.getColor(R.color.red_500))

    RoundedContainer {
        NudgingMessage(
            prefixLabel = prefixLabel,
            appColors = appColors,
            value = value,
            postfixLabel = postfixLabel,
            redTextColor = redTextColor,
        )
    }
}

/**
 * The discount nudge inside its rounded container: [prefixLabel] in the nudge style, then [value]
 * followed by [postfixLabel] in [redTextColor].
 */
@Composable
fun NudgingMessage(
    prefixLabel: String,
    appColors: AppColors,
    value: Long,
    postfixLabel: String,
    redTextColor: Color,
) {
    // The two Texts have no layout of their own and sit side by side only because RoundedContainer
    // places its content in a Row.
    Text(
        text = prefixLabel,
        style = appColors.remainingTimeTextStyle,
    )
    // The value is printed with toString, without grouping, so 30 with postfix "X" becomes "30X".
    Text(
        text = value.toString() + postfixLabel,
        textAlign = TextAlign.Center,
        style = appColors.remainingTimeTextStyle.copy(color = redTextColor),
    )
}

/** One rolling line of the timer banner. */
@Composable
fun AnimatedText(
    text: String,
    appColors: AppColors,
) {
    // A single line keeps each rolling string within the banner's fixed 29 dp height.
    Text(
        text = text,
        maxLines = 1,
        style = appColors.mediumPrimary,
    )
}

@Composable
fun NudgingMessageBox(
    messageInfo: ExhibitionNudgingMessageInfo?,
    remainingTimeLongState: StateFlow<Long>,
) {
    // A null info renders nothing, before any state or effect is created.
    if (messageInfo == null) return

    val discountMessage = messageInfo.discountMessage
    val imminentMessage = messageInfo.imminentMessage

    // The page index and both flags survive recomposition. The flags start opposite and are always
    // flipped together, so exactly one is true.
    val currentPage = remember { mutableIntStateOf(0) }
    val shouldShowDiscount = remember { mutableStateOf(true) }
    val shouldShowImminent = remember { mutableStateOf(false) }
    val remainingTimeLong by remainingTimeLongState.collectAsState()

    // Only non-null messages count, so itemCount is 1 or 2 from here on.
    val messageList = listOfNotNull(discountMessage, imminentMessage)
    if (messageList.isEmpty()) return

    val itemCount = messageList.size

    // Keyed on the page, so writing currentPage restarts the effect and cancels the old loop
    // during its delay. With two messages: at 2000 ms the flags flip and the discount starts
    // exiting. At 2100 ms the page becomes 1 and the imminent message enters. The restarted effect
    // repeats this 2000 ms later. With one message the page stays 0, so the key never changes and
    // the loop just keeps toggling flags that the single-message branch ignores.
    LaunchedEffect(currentPage.intValue) {
        delay(2000)
        while (true) {
            shouldShowDiscount.value = !shouldShowDiscount.value
            shouldShowImminent.value = !shouldShowImminent.value
            delay(100)
            currentPage.intValue = (currentPage.intValue + 1) % itemCount
            delay(2000)
        }
    }

    // Once the countdown is below 1 ms and an imminent message exists, the whole box disappears,
    // discount included. The effect above is composed before this return and keeps running.
    if (remainingTimeLong < 1L && imminentMessage != null) return

    // Both animated children share this centered Box, so an exiting message and the next entering
    // one can overlap during the 400 ms slides.
    Box(
        contentAlignment = Alignment.Center,
    ) {
        if (discountMessage != null) {
            if (itemCount == 1) {
                NudgingMessageContent(
                    prefixLabel = discountMessage.prefixLabel ?: "",
                    postfixLabel = discountMessage.postfixLabel ?: "",
                    value = discountMessage.value ?: 0L,
                )
            } else {
                // Enter slides up from a full-height offset below with a fade; exit slides up out
                // of view by its own height.
                AnimatedVisibility(
                    visible = shouldShowDiscount.value && currentPage.intValue == 0,
                    enter = slideInVertically(animationSpec = tween(400)) { it } + fadeIn(),
                    exit = slideOutVertically(animationSpec = tween(400)) { -it },
                ) {
                    NudgingMessageContent(
                        prefixLabel = discountMessage.prefixLabel ?: "",
                        postfixLabel = discountMessage.postfixLabel ?: "",
                        value = discountMessage.value ?: 0L,
                    )
                }
            }
        }

        if (imminentMessage != null) {
            if (itemCount == 1) {
                // The imminent message shows a live countdown from the collected remainingTimeLong
                // rather than a static value.
                PlainNudgingMessage(
                    prefixLabel = imminentMessage.prefixLabel ?: "",
                    postfixLabel = imminentMessage.postfixLabel ?: "",
                    remainingTimeMillis = remainingTimeLong,
                )
            } else {
                AnimatedVisibility(
                    visible = shouldShowImminent.value && currentPage.intValue == 1,
                    enter = slideInVertically(animationSpec = tween(400)) { it } + fadeIn(),
                    exit = slideOutVertically(animationSpec = tween(400)) { -it },
                ) {
                    PlainNudgingMessage(
                        prefixLabel = imminentMessage.prefixLabel ?: "",
                        postfixLabel = imminentMessage.postfixLabel ?: "",
                        remainingTimeMillis = remainingTimeLong,
                    )
                }
            }
        }
    }
}

@Composable
fun RoundedContainer(content: @Composable () -> Unit) {
    // Background and border colors come from Android color resources via the Context.
    val context = LocalContext.current
    val backgroundColor = Color(context.getColor(R.color.black_alpha_70))
    val borderColor = Color(context.getColor(R.color.color_d9d9d9))
    // A 100 dp corner radius on a wrap-content box gives rounded pill ends. Clipping before
    // background keeps the fill inside the shape, and the 0.5 dp border reuses the same shape.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(100.dp))
            .background(backgroundColor)
            .border(0.5.dp, borderColor, RoundedCornerShape(100.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // Padding sits inside the rounded box, so the content keeps 12 dp and 8 dp clear of the
        // border.
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
    }
}

@Composable
fun PlainNudgingMessage(
    prefixLabel: String,
    postfixLabel: String,
    remainingTimeMillis: Long,
) {
    val appColors: AppColors = ButtonThemeKey.current
    // The prefix uses the default nudge style; RemainingTimeText then adds the red countdown with
    // postfixLabel appended.
    RoundedContainer {
        Text(
            text = prefixLabel,
            style = appColors.remainingTimeTextStyle,
        )
        RemainingTimeText(
            suffixText = postfixLabel,
            remainingTimeMillis = remainingTimeMillis,
        )
    }
}

@Composable
fun TimerBannerState(
    timerStateFlow: StateFlow<TimerState>,
    scrollBanners: List<String>,
) {
    // collectAsState recomposes on each emission, and the current snapshot is handed down as a
    // plain TimerState.
    val state = timerStateFlow.collectAsState().value
    TimerBannerView(state, scrollBanners)
}

@Composable
fun TimerBannerView(
    timerState: TimerState,
    scrollBanners: List<String>,
    modifier: Modifier = Modifier,
) {
    // Without this guard, the modulo by scrollBanners.size in the loop below would divide by zero.
    if (scrollBanners.isEmpty()) return

    // A completed timer hides the whole banner, text and counter alike.
    if (timerState.isCompleted) return

    val appColors: AppColors = ButtonThemeKey.current
    val currentIndex = remember { mutableIntStateOf(0) }

    // Keyed on Unit, so this loop starts once when the view enters composition. Every 1500 ms it
    // advances the index, wrapping so three banners cycle 0, 1, 2, 0.
    LaunchedEffect(Unit) {
        while (true) {
            delay(1500L)
            currentIndex.intValue = (currentIndex.intValue + 1) % scrollBanners.size
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(29.dp)
            .background(colorResource(R.color.purple_50))
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each index change makes the new string slide in from below with a fade while the old
            // one slides up and fades. weight(1f) gives the text whatever width the timer group
            // leaves.
            AnimatedContent(
                targetState = currentIndex.intValue,
                modifier = Modifier.weight(1f).fillMaxWidth(),
                transitionSpec = {
                    (slideInVertically { it } + fadeIn()) togetherWith (slideOutVertically { -it } + fadeOut())
                },
                label = "rolling_text",
            ) { index ->
                AnimatedText(scrollBanners[index], appColors)
            }
            Spacer(modifier = Modifier.width(4.dp))
            // The icon and seconds share one color: purple while the timer is active, grey
            // otherwise.
            val color = colorResource(id = if (timerState.isActive) R.color.purple_500 else R.color.color_999)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.access_time_full_p5),
                    contentDescription = null,
                    tint = color,
                    modifier = Modifier.size(16.dp),
                )
                Spacer(modifier = Modifier.width(2.dp))
                // remainingSeconds is followed directly by the remain_second string resource, with
                // no separator.
                Text(
                    text = "${timerState.remainingSeconds}${stringResource(id = R.string.remain_second)}",
                    color = color,
                    style = appColors.timerSecondTextStyle,
                )
            }
        }
    }
}
