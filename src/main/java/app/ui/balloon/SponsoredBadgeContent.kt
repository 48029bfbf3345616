/*
 * Serves as the anchor for the sponsored badge balloon. On each composition it writes the
 * BalloonWindow it is given into the shared state read by BalloonPanel, then draws the badge.
 * Tapping the badge sets the dismiss flag and calls dismiss on that window.
 */
package app.ui.balloon

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.skydoves.balloon.compose.BalloonWindow
import kr.zalnobex.me.idus.R

/**
 * 풍선의 앵커 콘텐츠. 전달받은 BalloonWindow 를 상태에 기록하고 스폰서 배지를 표시한다.
 */
internal class SponsoredBadgeContent(
    private val balloonWindowState: MutableState<BalloonWindow?>,
    private val onDismissState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(balloonWindow: BalloonWindow) {
        val balloonWindowState = balloonWindowState
        val onDismissState = onDismissState
        // Runs on every composition, so the shared state always holds the most recent window
        // passed in.
        balloonWindowState.value = balloonWindow
        // Keyed on the window, so the click lambda is rebuilt only when a different BalloonWindow
        // arrives.
        val onDismiss = androidx.compose.runtime.remember(balloonWindow) {
            {
                onDismissState.value = true
                balloonWindow.dismiss()
            }
        }
        Image(
            painter = painterResource(R.drawable.sponsored_badge),
            contentDescription = null,
            modifier = Modifier.clickable(onClick = onDismiss),
            contentScale = ContentScale.Fit,
        )
    }
}
