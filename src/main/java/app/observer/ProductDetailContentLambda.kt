/*
 * Innermost composable body of the product detail screen, wrapped by SetupContentLambda; it draws
 * the timer banner from the view model with the activity's comment items.
 */
package app.observer

import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.component.ProductDetailComposablesKt

class ProductDetailContentLambda(val activity: ProductDetailActivity) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = (p2 as Number).toInt()
        // With changed equal to 2 the first argument is false, so the composer may skip and the
        // else branch jumps to the group end.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            ProductDetailComposablesKt.TimerBannerState(
                activity.productDetailViewModel.timerBanner,
                activity.findCommentItems(),
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
