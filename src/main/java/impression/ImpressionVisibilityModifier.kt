/*
 * Adds impression tracking to a composable by finding a view by tag in the root view and reporting
 * whether the composable is visible enough against it. In Handler mode each global positioning
 * posts an ImpressionCheckRunnable on that view. In ViewTreeObserver mode positioning only stores
 * the coordinates, and a pre-draw listener registered through a disposable effect compares them
 * and reports changes.
 */
package impression

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import app.compose.base.ComposableInputLambda
import kr.zalnobex.me.idus.presentation.common.compose.impression.VisibilityDetectionMode

internal class ImpressionVisibilityModifier(
    private val mode: VisibilityDetectionMode,
    private val tag: String,
    private val threshold : Float,
    private val onVisibilityChanged: (Boolean) -> Unit
) : ComposableInputLambda {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        return when (mode) {
            VisibilityDetectionMode.Handler -> {
                val targetView = LocalView.current.rootView.findViewWithTag<View>(tag)
                // The callback is rebuilt only when the tagged view, threshold or listener
                // changes; if no view has the tag, nothing is posted.
                val callback = remember(targetView, threshold, onVisibilityChanged) {
                    PositionChangedCallback(targetView, threshold, onVisibilityChanged)
                }
                modifier.onGloballyPositioned(callback)
            }

            VisibilityDetectionMode.ViewTreeObserver -> {
                val hostView = LocalView.current
                val targetView = hostView.rootView.findViewWithTag<View>(tag)
                val coordinatesState = remember { mutableStateOf<LayoutCoordinates?>(null) }
                val visibleState = remember { mutableStateOf<Boolean?>(null) }
                // rememberUpdatedState lets the long-lived listener read the latest threshold and
                // callback without being registered again.
                val thresholdState = rememberUpdatedState(threshold)
                val callbackState = rememberUpdatedState(onVisibilityChanged)

                val disposableEffect = remember(targetView, thresholdState, callbackState, hostView) {
                    ImpressionDisposableEffect(hostView, targetView, coordinatesState, thresholdState, visibleState, callbackState)
                }
                // The listener is removed and added again only when the host view or the tagged
                // view changes.
                DisposableEffect(hostView, targetView) { disposableEffect.invoke(this) }

                val setter = remember { { coordinates: LayoutCoordinates -> coordinatesState.value = coordinates } }
                modifier.onGloballyPositioned(setter)
            }
        }
    }
}
