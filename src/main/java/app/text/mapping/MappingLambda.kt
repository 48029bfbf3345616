/*
 * Maps one argument to one result, with the conversion picked by the id fixed at construction.
 * Each branch returns at once, and any id without a branch returns Unit. Id 2 is the reverse of
 * ConversionLambda id 2. Other ids log errors and return Rx sources, set a button role, wrap a
 * locale, unwrap order metadata or build a row key.
 */
package app.text.mapping

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector4D
import app.locale.LocaleProviders
import app.locale.LocaleWrapper
import app.logging2.AppLog
import app.product.ui.ProductItemState
import androidx.compose.ui.geometry.Rect
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import java.util.Locale

class MappingLambda(@JvmField val id: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (id) {
            0 -> {
                return Unit
            }
            1 -> {
                return AnimationVector1D(it as Float)
            }
            2 -> {
                return AnimationVector4D(
                    (it as Rect).left,
                    it.top,
                    it.right,
                    it.bottom
                )
            }
            3 -> {
                // Logs the error under its tag and then returns a completable that finishes
                // normally, so the failure goes no further down the chain.
                AppLog.logErrorTagged(
                    "ProcessPostSignInUseCase",
                    it as Throwable
                )
                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE
            }
            4 -> {
                // Emits an empty string as the value.
                return io.reactivex.Single.just(
                    ""
                )
            }
            5 -> {
                (it as SemanticsPropertyReceiver).role = Role.Button
                return Unit
            }
            6 -> {
                // Passes the argument on as a failed Single, so the error reaches the subscriber.
                return io.reactivex.Single.error<Any>(
                    it as Throwable
                )
            }
            // 7: not handled (compose ui-text's own annotation-range list saver).
            7 -> {
                return Unit
            }
            8 -> {
                // Resolves the language tag through the shared provider and wraps the result.
                val locale: Locale = LocaleProviders.provider.getLocaleForTag(it as String)
                return LocaleWrapper(locale)
            }
            // 9: not handled (compose ui-text's own ParagraphStyle saver restore lambda).
            9 -> {
                return Unit
            }
            10 -> {
                AppLog.logError(
                    it as Throwable
                )
                return Unit
            }
            11 -> {
                val item = it as Item<*>
                // Throws ClassCastException if the wrapped item is any other type.
                return item.item as OrderDetailMetadataResponse
            }
            12 -> {
                // The key uses the position of the first list element, and first() throws
                // NoSuchElementException on an empty list.
                return androidx.activity.b_2.concatIntAndString(
                    ((it as List<*>).first() as ProductItemState).position,
                    "product_row_"
                )
            }
            // Id 13 (a screen state's content): not handled; nothing builds MappingLambda(13).
        }
        // Reached by ids without a branch, such as 13 or any negative id.
        return Unit
    }
}
