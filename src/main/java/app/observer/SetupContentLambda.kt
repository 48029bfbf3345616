/*
 * Composable body set by ComposeSetupRunnable; unless the composer skips, it draws
 * ComposeSurface.Content around a composable lambda wrapping ProductDetailContentLambda, passing
 * 48 as the changed argument.
 */
package app.observer

import app.delegate.ComposeSurface
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity

class SetupContentLambda(val activity: ProductDetailActivity) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = (p2 as Number).toInt()
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            ComposeSurface.Content(null, androidx.compose.runtime.internal.composableLambda(composer, -1430275438, true, ProductDetailContentLambda(activity)), composer, 48)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
