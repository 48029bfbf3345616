/*
 * Dispatches a two-argument Compose callback on kind, with the Composer as the first argument and
 * the packed change flags as the second. Kind 3 draws the other-payments section inside a surface,
 * kind 4 returns a text style read from the colors object, and any other kind returns a text
 * classification's label. value holds that kind's input and is cast to the type that kind expects.
 */
package app.callbacks

import android.view.textclassifier.TextClassification
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import app.payment.ui.OtherPaymentsSection
import app.payment.ui.PaymentMethodItem
import theme.AppColors

class ComposeContentLambda2(
    @JvmField val kind: Int,
    @JvmField val value: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The leading argument is ignored; only kind and value reach the primary constructor.
     */
    constructor(ignored: Int, kind: Int, value: Any?) : this(kind, value)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifier = Modifier
        val empty = androidx.compose.runtime.Composer.Empty
        val flags = p2 as Int
        when (kind) {
            // kinds 0-2 and 5-9 are not handled (built by nothing): compiled restart lambdas and content bodies of AnniversaryListUi, ProductListScreen, SaleSection, SaleUnitContent, ResultTopBar and other hosts.
            3 -> {
                val specHolder = value as PaymentMethodItem
                val composer = p1 as androidx.compose.runtime.Composer
                // Low flag bits equal to 2 report no change, so the composer may skip the body;
                // flags 3 or 0, for example, make it run.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val content: @Composable () -> Unit = { OtherPaymentsSection(specHolder) }
                    @Suppress("UNCHECKED_CAST")
                    app.delegate.ComposeSurface.Content(null, androidx.compose.runtime.internal.composableLambda(composer, -1627265583, true, content as Function2<androidx.compose.runtime.Composer, Int, Any?>), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val typography = value as AppColors
                val composer = p1 as androidx.compose.runtime.Composer
                // The style read sits inside its own replace group, which is closed before
                // returning so the group stays balanced.
                composer.startReplaceGroup(-193889439)
                val style = typography.textStyle
                composer.endReplaceGroup()
                return style
            }
            else -> {
                // Label of the classification's default action.
                val textClassification = value as TextClassification
                val composer = p1 as androidx.compose.runtime.Composer
                composer.startReplaceGroup(950061013)
                // A null label becomes an empty string.
                val label: CharSequence? = textClassification.label
                val text = label?.toString() ?: ""
                composer.endReplaceGroup()
                return text
            }
        }
    }
}
