package impression

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/**
 * 구성 가능한 것이 보기 임계값을 충족하는지 여부를 결정하고 그 결과에 따라 콜백 메서드를 호출합니다.
 */
internal class ImpressionCheckRunnable(
    private val coordinates: LayoutCoordinates,
    private val view: View,
    private val minWidth: Float,
    private val minHeight: Float,
    private val visibilityThreshold: Float,
    private val onResult: (Boolean) -> Unit
) : Runnable {
    override fun run() {
        try {
            /**
             * 개체가 여전히 연결되어 있고 가시성에 대해 확인할 수 있는 유효한 가로 세로가 있는지 확인합니다.
             */
            if (!coordinates.isAttached) return

            val boundsInWindow = coordinates.boundsInWindow()
            val areaComposed = (boundsInWindow.right - boundsInWindow.left).times(boundsInWindow.bottom - boundsInWindow.top)
            // An empty or zero-size area cannot be visible, so no result is reported.
            if (areaComposed <= 0) return

            /**
             * 뷰를 확인할 수 있는지 확인합니다. 첨부되어 있으면 전역 가시 영역을 가져옵니다.
             */
            val viewIsAttachedToWindow = view.isAttachedToWindow
            val visibleRect = Rect()
            val globallyVisible = viewIsAttachedToWindow && view.getGlobalVisibleRect(visibleRect)

            // When the view is detached or not on screen, no callback fires at all, not even
            // false.
            if (viewIsAttachedToWindow && globallyVisible) {
                val intersection = boundsInWindow.intersect(visibleRect.toComposeRect())
                /**
                 * 개체 영역과 뷰의 표시 영역을 교차한 결과로 백분율을 계산하는 람다입니다.
                 */
                val percentage: (size: Float, available: Float) -> Float = { size, available ->
                    if (available > 0) ((size / available) * 100) else 0.0f
                }

                /**
                 * 폭과 높이에 대한 백분율 계산을 가져옵니다.
                 */
                val visibleWidthPercentage = percentage(
                    intersection.right - intersection.left,
                    minWidth
                )
                val visibleHeightPercentage = percentage(
                    intersection.bottom - intersection.top,
                    minHeight
                )

                /**
                 * 두 백분율이 모두 임계값 이상인지를 콜백으로 전달합니다.
                 */
                onResult((visibleWidthPercentage >= visibilityThreshold &&
                        visibleHeightPercentage >= visibilityThreshold)
                )
            }
        } catch (ignored: Exception) {
            /**
             * 다시 계산하거나 콜백을 실행하는 동안 예외가 발생하면 조용히 이 실행 가능 항목을 종료합니다.
             */
        }
    }
}
