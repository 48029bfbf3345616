package kr.zalnobex.me.idus.common.widget.videoplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kr.zalnobex.me.idus.common.widget.videoplayer.controller.VideoPlayerController

/**
 * The video player composable for compiled-form callers, which pass the composer and the masks
 * themselves: VideoPlayerComponent.videoPlayer(...) composes [VideoPlayerComponent] in the given
 * composer.
 */
object VideoPlayerComponent {
    /**
     * [defaults] is the compiled default mask in VideoPlayerComponent's parameter order: a set bit
     * leaves isVisible (6, null: the measured visibility), shouldPlayControlVisible (7, true) or
     * onVisibilityChanged (8, no callback) at its default.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun videoPlayer(
        videoController: VideoPlayerController,
        playerId: Long,
        videoUri: String,
        modifier: Modifier,
        resizeMode: Int,
        thumbnailUri: String?,
        isVisible: Boolean?,
        shouldPlayControlVisible: Boolean,
        onVisibilityChanged: ((Boolean) -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val player: @Composable () -> Unit = {
            VideoPlayerComponent(
                videoController = videoController,
                playerId = playerId,
                videoUri = videoUri,
                modifier = modifier,
                resizeMode = resizeMode,
                thumbnailUri = thumbnailUri,
                isVisible = if ((defaults and 0x40) != 0) null else isVisible,
                shouldPlayControlVisible = if ((defaults and 0x80) != 0) true else shouldPlayControlVisible,
                onVisibilityChanged = if ((defaults and 0x100) != 0 || onVisibilityChanged == null) { _ -> } else onVisibilityChanged,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (player as (Composer, Int) -> Unit)(composer, 0)
    }
}
