/*
 * Scrolls a pager forward one page at a time, on a fixed interval, but only while three things
 * hold: the lifecycle is resumed, the pager isn't pressed, and the caller enables auto-scroll. The
 * starting resumed state is read from the lifecycle's state flow, and an observer updates it
 * afterwards. If any of the three conditions changes, the launched effect restarts and cancels the
 * loop that was running.
 */
package kr.zalnobex.me.idus.presentation.common.compose

import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.delay

@Composable
fun AutoScrollEffect(
    pagerState: PagerState,
    autoScrollEnabled: Boolean,
    intervalMillis: Long = 3000,
    durationMillis: Int = 150,
) {
    val localLifecycleOwner = LocalLifecycleOwner.current
    val isResumed = localLifecycleOwner.lifecycle.currentStateFlow.collectAsState().value.isAtLeast(Lifecycle.State.RESUMED)
    // Starts from the state flow's value, then set true on resume and false on pause or stop;
    // keyed on the owner so a new owner gets its own observer.
    val isLifecycleEventResumed = produceState(isResumed, localLifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> value = true
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> value = false
                else -> Unit
            }
        }
        localLifecycleOwner.lifecycle.addObserver(observer)
        awaitDispose {
            localLifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val isPressed = pagerState.interactionSource.collectIsPressedAsState()

    LaunchedEffect(isPressed.value, isLifecycleEventResumed.value, autoScrollEnabled) {
        // 눌려 있지 않고 화면이 재개된 상태에서만 자동 스크롤한다.
        val canScroll = isPressed.value.not() && isLifecycleEventResumed.value && autoScrollEnabled
        if (canScroll.not()) {
            return@LaunchedEffect
        }
        // A full interval is waited first, so releasing a press or resuming doesn't jump a page at
        // once.
        delay(intervalMillis)
        while (true) {
            pagerState.animateScrollToPage(pagerState.currentPage + 1, animationSpec = tween(durationMillis = durationMillis))
            delay(intervalMillis)
        }
    }
}
