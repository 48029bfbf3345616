package app.player

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import kr.zalnobex.me.idus.common.widget.videoplayer.controller.VideoPlayerController

/**
 * Player controller of the video lists that play their items as they come into view (home
 * recommendation videos, the artist video pager); the players and their states are the ones
 * [VideoPlayerController] keeps by player id.
 */
@OptIn(UnstableApi::class)
open class PlaybackController : VideoPlayerController()
