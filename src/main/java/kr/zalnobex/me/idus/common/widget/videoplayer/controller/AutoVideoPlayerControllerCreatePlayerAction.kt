/*
 * Configures an ExoPlayer.Builder by setting the given media source factory first and then
 * applying the optional extra configuration, so configureAction can still replace that factory.
 */
package kr.zalnobex.me.idus.common.widget.videoplayer.controller

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource

internal class AutoVideoPlayerControllerCreatePlayerAction(
    private val dataSourceFactory: MediaSource.Factory,
    private val configureAction: ((ExoPlayer.Builder) -> Unit)?
) : (ExoPlayer.Builder) -> Unit {
    override fun invoke(builder: ExoPlayer.Builder) {
        builder.apply {
            setMediaSourceFactory(dataSourceFactory)
            configureAction?.invoke(this)
        }
    }
}
