/*
 * Draws the controls overlay for a video preview: a centred round play/pause button and a
 * bottom-end mute toggle. All state arrives through constructor values, so a changed playing,
 * ended or muted status needs a new instance. A tap on play/pause runs a PlayPauseAction built
 * from the playing flag, the shared controller and the timestamp. A tap on the mute button only
 * calls onMuteClick.
 */
package media.preview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.player.ManualPlaybackController
import kr.zalnobex.me.idus.R

class VideoControlsContent(
    private val isPlaying: Boolean,
    private val isEnded: Boolean,
    private val controller: ManualPlaybackController,
    private val timestamp: Long,
    private val isMuted: Boolean,
    private val onMuteClick: () -> Unit
) {
    @Composable
    fun invoke(p1: AnimatedVisibilityScope) {
        Box(Modifier.fillMaxSize()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The pause icon appears only while playing and not ended, so a finished video
                // shows the play arrow even if still flagged as playing.
                val icon = if (isPlaying && isEnded.not()) {
                    painterResource(id = R.drawable.play_pause_fill_p5)
                } else {
                    painterResource(id = R.drawable.play_arrow_fill_p5)
                }

                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
                        .clickable(
                            onClick = remember(isPlaying, controller, timestamp) {
                                PlayPauseAction(isPlaying, controller, timestamp)
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = icon,
                        contentDescription = "Play/Pause Button",
                        modifier = Modifier.size(40.dp),
                        alignment = Alignment.Center
                    )
                }
            }

            Box(
                Modifier.fillMaxSize().then(Modifier),
                contentAlignment = Alignment.BottomEnd
            ) {
                val volumeIcon = if (isMuted) painterResource(id = R.drawable.ic_mute) else painterResource(id = R.drawable.ic_unmute)

                Box(
                    modifier = Modifier
                        .padding(10.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onMuteClick() }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = volumeIcon,
                        contentDescription = if (isMuted) "Unmute" else "Mute",
                        modifier = Modifier.size(24.dp),
                        alignment = Alignment.Center
                    )
                }
            }
        }
    }
}
