/*
 * Renders a full-screen black box with a video player and, on top, a tap-to-toggle controls
 * overlay. ProductPreviewVideo reads the controller's per-video load states, keyed by the product
 * detail id, and its muted flow, then turns them into playing and ended flags that it passes down.
 * The overlay shows VideoControlsContent while the controller's pausedFlow is true, and each tap
 * flips pausedState. A one-second timer then writes false to pausedState unless the video has
 * ended or controller.paused is set.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.preview.adapter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import kr.zalnobex.me.idus.common.widget.videoplayer.ui.VideoPlayerComponent
import media.preview.VideoControlsContent
import videostate.VideoState
import app.player.ManualPlaybackController
import product.detail.preview.ProductDetailImpressionItem

@Composable
fun ProductPreviewVideo(controller: ManualPlaybackController, item: ProductDetailImpressionItem, isMuted: Boolean? = null) {
    val video = item.productDetail
    // The id is captured once on first composition, so this slot keeps using that id even if a
    // later item with a different id is passed in.
    val videoId = remember { video.id }

    val isPlaying = remember { mutableStateOf(false) }
    val isEnded = remember { mutableStateOf(false) }

    // The button's muted state comes from this controller flow, not from the isMuted parameter,
    // and the mute button toggles this shared value.
    val muted = controller.mutedFlow.collectAsStateWithLifecycle()
    val loadStates = controller.videoStates.collectAsStateWithLifecycle().value
    // This is null when the controller has no entry for this id, and then both flags end up false.
    val loadState = loadStates[videoId]

    // Rekeys only when this video's load state changes; Ready marks playing, Ended marks ended.
    LaunchedEffect(loadState) {
        // The effect reads the flow's current value instead of the captured loadState, so the
        // flags match the state at the moment the effect runs.
        isPlaying.value = controller.videoStates.value[videoId] == VideoState.Ready
        isEnded.value = controller.videoStates.value[videoId] == VideoState.Ended
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // 1. 비디오 플레이어 (화면 중앙)
        VideoPlayerComponent(
            controller,
            videoId,
            video.videoUrl,
            Modifier.fillMaxSize(),
            1,
            video.thumbnailUrl,
            isMuted,
            false,
        )

        // 2. 비디오 컨트롤러
        VideoControllerWithAutoHidingControls(
            controller = controller,
            timestamp = videoId,
            isRefreshing = isPlaying.value,
            isEnded = isEnded.value,
            isMuted = muted.value,
            modifier = Modifier.fillMaxSize(),
            onMuteClick = {
                controller.setMuted(!muted.value)
            }

        )
    }
}

@Composable
fun VideoControllerWithAutoHidingControls(
    controller: ManualPlaybackController,
    timestamp: Long,
    isRefreshing: Boolean,
    isEnded: Boolean,
    isMuted: Boolean,
    modifier: Modifier,
    onMuteClick: () -> Unit,
) {
    val isPaused = controller.pausedFlow.collectAsStateWithLifecycle()

    // The effect restarts whenever visibility or the ended flag changes, which cancels any pending
    // hide delay.
    LaunchedEffect(isPaused.value, isEnded) {
        // 종료 시 자동 숨김 없음
        if (isEnded) {
            return@LaunchedEffect
        }

        // 일시정지/초기화 상태라면 컨트롤 유지
        if (controller.paused) {
            return@LaunchedEffect
        }

        // 컨트롤 숨김 로직
        if (isPaused.value) {
            // For example, controls shown during playback at t=0 get pausedState set to false at
            // t=1s, unless a tap or the end of the video re-keys the effect first.
            delay(1000) // 1초 후 자동 숨김
            controller.pausedState.value = false
        }
    }

    // The remembered source, together with indication = null, makes the whole area tappable
    // without a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // 클릭 시 컨트롤 표시 여부를 전환
    val onClickHandler = { controller.pausedState.value = !isPaused.value }

    val mapModifier = modifier
        .fillMaxSize()
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClickHandler
        )

    Box(
        modifier = mapModifier,
        contentAlignment = Alignment.Center
    ) {
        // 컨트롤이 표시되었을 때만 VideoControlsContent를 렌더링
        AnimatedVisibility(
            visible = isPaused.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The result of VideoControlsContent is invoked with this AnimatedVisibility scope as
            // its argument.
            VideoControlsContent(
                isPlaying = isRefreshing,
                isEnded = isEnded,
                controller = controller,
                timestamp = timestamp,
                isMuted = isMuted,
                onMuteClick = onMuteClick,
            ).invoke(this)
        }
    }
}
