package app.compose.lambda

import androidx.compose.ui.Modifier
import app.bulletlist.MoreButton
import home.sale.ui.ItemWidth
import app.sale.event.SaleEvent
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp

/**
 * Shared three-argument composable body; kind selects the content and fixes the type of captured.
 */
class VisibilityLambda(
  @JvmField val kind: Int,
  @JvmField val captured: Any?
) : Function3<Any, Composer, Int, Unit> {
  override fun invoke(scope: Any, composer: Composer, changed: Int) {
    when (this.kind) {
        // Kinds 0-2: not handled; nothing builds them.
        else-> {
          // The trailing "more" row of a best-deal unit (TaggedCallback kind 2 passes the unit).
          val item = this.captured as SaleUnit.BestDealUnit
          if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // changedInstance compares by identity, so a new but equal action instance still
            // rebuilds the click handler.
            val itemChanged = composer.changedInstance(item)
            var click = composer.rememberedValue()
            if (itemChanged || click === Composer.Empty) {
              // The click reports the see-more scroll end to the unit's event notifier.
              click = {
                  val bestDealUnit = item
                  bestDealUnit.eventNotifier.onEntityUpdated(
                      SaleEvent.BestDealSeeMoreScrollEnd(bestDealUnit.sourceUnitType)
                  )
                  Unit
              }
              composer.updateRememberedValue(click)
            }
            // The button keeps the row's card height and a fixed width of 128.
            @Suppress("UNCHECKED_CAST")
            val onMore = click as () -> Any?
            val button: @Composable () -> Unit = { MoreButton({ onMore() }, Modifier.height(ItemWidth).width(128.dp)) }
            @Suppress("UNCHECKED_CAST")
            (button as (Composer, Int) -> Unit)(composer, 0)
          } else {
            composer.skipToGroupEnd()
          }
          return
        }
    }
  }

}
