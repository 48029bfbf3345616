/*
 * Renders a video surface whose playback is owned by a shared VideoPlayerController keyed by
 * playerId, and keeps a thumbnail on top until the first frame renders. Visibility comes from the
 * isVisible argument when given, or else from trackVisibility on the outer box. A LaunchedEffect
 * prepares and plays the player while visible and releases it otherwise, first releasing the
 * previous id when the id or uri changes. A lifecycle observer re-prepares on resume, pauses on
 * pause and releases on stop. The controller's videoStates map drives a loading spinner or a
 * tappable error with retry.
 */
package kr.zalnobex.me.idus.common.widget.videoplayer.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import gesture.noRippleClickable
import image.NetworkImage
import app.model.resizeImageUrl
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.widget.videoplayer.controller.VideoPlayerController
import videostate.VideoState
import visibility.trackVisibility

@Composable
fun ThumbnailImage(thumbnailUri: String?) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center,
    ) {
        // With a null or empty uri only the black box is drawn.
        if (!thumbnailUri.isNullOrEmpty()) {
            NetworkImage(
                resizeImageUrl(thumbnailUri, ImageResolution.LOW).orEmpty(),
                Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                ContentScale.Crop,
            )
        }
    }
}

@Composable
fun VideoPlayerComponent(
    videoController: VideoPlayerController,
    playerId: Long,
    videoUri: String,
    modifier: Modifier = Modifier,
    resizeMode: Int,
    thumbnailUri: String?,
    isVisible: Boolean? = null,
    shouldPlayControlVisible: Boolean = true,
    onVisibilityChanged: ((Boolean) -> Unit) = {},
) {
    val context: Context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Null when the controller's map has no entry for playerId; the when below then draws nothing.
    val videoState = videoController.videoStates.collectAsStateWithLifecycle().value[playerId]
    // Set by trackVisibility below, but only used when the caller passes no isVisible.
    var _isVisible by remember { mutableStateOf(false) }

    val isVisibleFinal = isVisible ?: _isVisible

    // Becomes true once the player has shown its first frame; until then the thumbnail stays on top.
    var isPlayerReady by remember { mutableStateOf(false) }

    // A new id starts with the thumbnail covering the view again until its own first frame
    // arrives.
    LaunchedEffect(playerId) {
        isPlayerReady = false
    }

    // Remembered once so the same listener instance is passed to both prepare and release across
    // recompositions.
    val playerListener = remember {
        object : Player.Listener {
            override fun onRenderedFirstFrame() {
                isPlayerReady = true
            }
        }
    }

    var playerView by remember { mutableStateOf<PlayerView?>(null) }

    val preparePlayer: () -> Unit = remember(videoController, playerId, videoUri, context) {
        {
            isPlayerReady = false
            videoController.prepare(playerId, videoUri, context, playerListener, onVisibilityChanged)
            // The AndroidView factory runs only once, so a newly prepared player has to be
            // attached to the existing view here.
            playerView?.player = videoController.getPlayer(playerId)
        }
    }
    // The observer is registered once per lifecycle and playerId, so it reads these holders to see
    // the latest prepare lambda and visibility without re-registering.
    val latestPreparePlayer = rememberUpdatedState(preparePlayer)
    val latestIsVisible = rememberUpdatedState(isVisibleFinal)

    DisposableEffect(lifecycle, playerId) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Only a visible player is restarted on resume; when shouldPlayControlVisible is
                // false it is prepared but not played.
                Lifecycle.Event.ON_RESUME -> if (latestIsVisible.value) {
                    latestPreparePlayer.value()
                    if (shouldPlayControlVisible) videoController.play(playerId)
                }
                Lifecycle.Event.ON_PAUSE -> videoController.pause(playerId)
                Lifecycle.Event.ON_STOP -> videoController.release(playerId, playerListener)
                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    // Source the player was last set up for, so a change of id or uri releases the old player first.
    val preparedSource = remember { mutableStateOf(playerId to videoUri) }

    LaunchedEffect(isVisibleFinal, playerId, videoUri) {
        // For example, going from id 1 with uri a to id 2 with uri a releases player 1, records
        // (2, a), then prepares player 2 if visible.
        if (preparedSource.value != (playerId to videoUri)) {
            videoController.release(preparedSource.value.first, playerListener)
            preparedSource.value = playerId to videoUri
        }
        if (isVisibleFinal) {
            preparePlayer()
            if (shouldPlayControlVisible) videoController.play(playerId)
        } else {
            // Hiding releases the player, brings the thumbnail back and detaches the view so it
            // holds no released player.
            videoController.release(playerId, playerListener)
            isPlayerReady = false
            playerView?.player = null
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .trackVisibility(50f) { _isVisible = it },
        contentAlignment = Alignment.Center,
    ) {
        AndroidView(
            factory = { viewContext ->
                PlayerView(viewContext).apply {
                    useController = false
                    this.resizeMode = resizeMode
                    // Later player changes reach the view through playerView, which this also
                    // stores.
                    player = videoController.getPlayer(playerId)
                }.also { playerView = it }
            },
            modifier = Modifier.fillMaxSize(),
        )

        // Clears the stored view when this content leaves composition, so preparePlayer and the
        // hide branch stop touching a detached view.
        DisposableEffect(Unit) {
            onDispose {
                playerView = null
            }
        }

        // Keyed on the state, so playback is paused on each change into an Error state.
        LaunchedEffect(videoState) {
            if (videoState is VideoState.Error) {
                videoController.pause(playerId)
            }
        }

        when (videoState) {
            VideoState.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                )
            }
            is VideoState.Error -> {
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .noRippleClickable {
                            // Tapping anywhere on the error column asks the controller to retry
                            // the same id and uri.
                            videoController.retry(playerId, videoUri, context, onVisibilityChanged)
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.video_play_error),
                        color = Color.White,
                        fontSize = 16.sp,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.retry),
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 14.sp,
                    )
                }
            }
            else -> Unit
        }

        // The thumbnail shows while the player is hidden or has not rendered a frame, e.g. visible
        // with no frame yet keeps it up. It appears instantly and fades out once both conditions
        // clear.
        AnimatedVisibility(
            visible = !isVisibleFinal || !isPlayerReady,
            enter = EnterTransition.None,
            exit = fadeOut(),
        ) {
            ThumbnailImage(thumbnailUri)
        }
    }
}
