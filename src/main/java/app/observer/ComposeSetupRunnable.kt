/*
 * Runnable posted by LayoutReadyListener that sets the activity's compose view content to a
 * restartable composable lambda under a fixed key, with SetupContentLambda as its body.
 */
package app.observer

import androidx.compose.runtime.internal.ComposableLambdaImpl
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity

class ComposeSetupRunnable(
    val activity: ProductDetailActivity
) : Runnable {
    override fun run() {
        activity.binding.composeView.setContent(
            ComposableLambdaImpl(
                -314642029,
                true,
                SetupContentLambda(activity)
            )
        )
    }
}
