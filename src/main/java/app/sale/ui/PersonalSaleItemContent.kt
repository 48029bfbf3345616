/*
 * Composable lambda that draws a MoreButton for one personal sale unit at the unit width, and
 * remembers its callback across recompositions.
 */
package app.sale.ui

import androidx.compose.ui.Modifier
import app.viewmodel.LazyValueProvider
import app.compose.base.ComposableInputLambda
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.personalsale.UnitWidth
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import app.bind.ItemScope
import app.bulletlist.MoreButtonKt
import androidx.compose.runtime.Composer
import ui.compose.actions.ComposeSizeModifiers

class PersonalSaleItemContent(private val unit: SaleUnit.PersonalSaleUnit) :
    ComposableInputLambda {
    public override fun invoke(
        cards: Any,
        luminance: Any,
        greyscale: Any,
    ): Any {
        val itemScope = cards as ItemScope
        val composer = luminance as Composer
        val limitLabel = greyscale as kotlin.Int
        // The body runs only when shouldExecute, given bits of the third argument, allows it;
        // otherwise the composer skips this group.
        if (composer.shouldExecute((limitLabel and 17) != 16, limitLabel and 1)) {
            // True when unit is a different instance from the one recorded at this spot in the
            // last composition.
            val z = composer.changedInstance(this.unit)
            var boxed: kotlin.Any? = composer.rememberedValue()
            // 저장된 콜백이 없거나 unit이 바뀌었으면 새로 만들어 기억한다
            if (z || boxed === Composer.Empty) {
                boxed = LazyValueProvider(17, this.unit)
                composer.updateRememberedValue(boxed)
            }
            // The remembered LazyValueProvider is used as a no-argument callback, so MoreButton
            // gets the same instance until unit changes.
            val block = boxed as kotlin.Function0<Unit>
            MoreButtonKt.MoreButton(
                block,
                ComposeSizeModifiers.withSizeFlags(
                    ComposeSizeModifiers.width(
                        Modifier,
                        UnitWidth
                    ),
                    128
                ),
                null,
                composer,
                48
            )
        } else composer.skipToGroupEnd()
        return Unit
    }
}
