package impression

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * 호스트 뷰의 ViewTreeObserver에 그리기 전 리스너를 등록하고, 효과가 해제될 때 제거합니다.
 *
 * @property hostView 리스너를 등록할 뷰.
 * @property targetView 가시 영역을 확인할 태그된 뷰.
 * @property coordinatesState 컴포저블의 좌표.
 * @property thresholdState 가시성 임계값 백분율.
 * @property visibleState 현재 가시성 상태.
 * @property callbackState 가시성이 변경될 때 호출되는 콜백.
 */
internal class ImpressionDisposableEffect(
    private val hostView: View,
    private val targetView: View?,
    private val coordinatesState: MutableState<LayoutCoordinates?>,
    private val thresholdState: State<Float>,
    private val visibleState: MutableState<Boolean?>,
    private val callbackState: State<(Boolean) -> Unit>
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Each effect run makes a new listener, and onDispose removes that same instance.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.run {
        val observer = PreDrawVisibilityListener(
            targetView,
            coordinatesState,
            thresholdState,
            visibleState,
            callbackState
        )
        // The listener runs before every frame on the host, so it must be removed when the effect
        // leaves.
        hostView.viewTreeObserver.addOnPreDrawListener(observer)

        onDispose { hostView.viewTreeObserver.removeOnPreDrawListener(observer) }
    }
}
