/*
 * Decides before each frame whether a composable is visible enough inside the tagged view, and
 * reports only changes. The coordinates, threshold and callback are read from Compose state on
 * every pass, and visibleState remembers the last reported value, so later frames with the same
 * result stay silent.
 */
package impression

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/**
 * 다음 그리기 직전에 호출되는 View Tree Observer 리스너입니다.
 * onPreDraw에 대한 응답으로 가시성을 확인하는 데 사용됩니다.
 *
 * @property targetView 가시 영역을 확인할 태그된 뷰입니다.
 * @property coordinatesState 컴포저블의 좌표입니다.
 * @property thresholdState 가시 임계값 백분율(예: >= 25프로).
 * @property visibleState 마지막으로 알린 가시성 상태입니다.
 * @property callbackState 새로 설정된 가시 값에 따라 콜백합니다.
 */
internal class PreDrawVisibilityListener(
    private val targetView: View?,
    private val coordinatesState: MutableState<LayoutCoordinates?>,
    private val thresholdState: State<Float>,
    private val visibleState: MutableState<Boolean?>,
    private val callbackState: State<(Boolean) -> Unit>
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val targetView = targetView ?: return true
        val coordinates = coordinatesState.value
        // Without coordinates, or with either side detached, the check is skipped and the last
        // state is kept.
        if (coordinates == null || !coordinates.isAttached || !targetView.isAttachedToWindow) return true

        val boundsInWindow = coordinates.boundsInWindow()
        val top = boundsInWindow.top
        val bottom = boundsInWindow.bottom
        val left = boundsInWindow.left
        val right = boundsInWindow.right

        val percentage: (size: Float, available: Float) -> Float = { size, available ->
            if (available > 0) ((size / available) * 100) else 0.0f
        }
        val absoluteWidth = right - left
        val absoluteHeight = bottom - top

        if (absoluteWidth > 0 && absoluteHeight > 0) {
            // Bounds are truncated to whole pixels before they are intersected with the view's
            // visible rect.
            val absoluteRectangle = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

            val globalVisibleRect = Rect()
            val visible = targetView.getGlobalVisibleRect(globalVisibleRect)

            var percentVisible = false

            if (visible) {
                val intersection = Rect()
                if (intersection.setIntersect(absoluteRectangle, globalVisibleRect)) {
                    // Both axes must meet the threshold: a 200x100 composable with a 150x40
                    // overlap gives 75% and 40%, so a threshold of 50 yields false.
                    percentVisible = percentage(intersection.width().toFloat(), absoluteWidth) >= thresholdState.value &&
                            percentage(intersection.height().toFloat(), absoluteHeight) >= thresholdState.value
                }
            }

            // The first pass always reports, because visibleState starts as null.
            if (visibleState.value != percentVisible) {
                visibleState.value = percentVisible
                callbackState.value(percentVisible)
            }
        }
        // Returning true lets the frame draw in every case.
        return true
    }
}
