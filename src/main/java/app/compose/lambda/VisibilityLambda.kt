package app.compose.lambda

import androidx.compose.ui.Modifier
import callbacks.ClickLambda
import components.ButtonContents
import components.MoreButtons
import androidx.compose.material3.CardDefaults
import dimens.Dimens
import graphics.Colors
import handlers.ItemClickLambda
import helpers.ComposeHelpers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.product.ExhibitionNudgingMessage
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.product.detail.view.component.ProductDetailComposablesKt
import labels.ButtonLabel
import layout.Sizes
import material.Cards
import material.Texts
import resources.ColorResources
import androidx.compose.runtime.Composer
import shape.Shapes
import theme.StyleResolver
import typography.Typography
import typography.TypographyLocals

/**
 * Shared three-argument composable body; kind selects the content and fixes the type of captured.
 */
class VisibilityLambda(
  @JvmField val kind: Int,
  @JvmField val captured: Any?
) : Function3<Any, Composer, Int, Unit> {
  override fun invoke(scope: Any, composer: Composer, changed: Int) {
    when (this.kind) {
        0-> {
          val nudging = this.captured as ExhibitionNudgingMessage
          // Missing message or highlight become empty strings, and a missing remaining time
          // becomes 0.
          val text = nudging.message ?: ""
          val highlightText = nudging.highlight ?: ""
          val remaining = nudging.remainingTime
          ProductDetailComposablesKt.NudgingMessageContent(text, highlightText, remaining ?: 0L, composer, 0)
          return
        }
        1-> {
          val onClick = this.captured as Function0<*>
          val shape = Shapes.ROUNDED
          val colors = CardDefaults.colors(ColorResources.colorResource(composer, R.color.white), composer, 0)
          val elevation = CardDefaults.elevation(2, 62)
          val modifier = Sizes.size(Modifier, 44f)
          val clickChanged = composer.changed(onClick)
          // The click wrapper is remembered and rebuilt only when onClick changes, so the card
          // does not get a new lambda every recomposition.
          var click = composer.rememberedValue()
          if (clickChanged || click === Composer.Empty) {
            click = ClickLambda(17, onClick)
            composer.updateRememberedValue(click)
          }
          Cards.Card(ComposeHelpers.clickable(3, modifier, click as Function0<*>, false), shape, colors, elevation, null,
              ButtonContents.floating, composer, 196608, 16)
          return
        }
        2-> {
          val label = this.captured as ButtonLabel
          // Here the changed mask is 0x11: when it equals 16, nothing changed and the content is
          // skipped.
          if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val text = label.value as String
            val style = StyleResolver.resolve((composer.consume(TypographyLocals.LocalTypography) as Typography).button, composer)
            Texts.Text(text, null, Colors.DEFAULT, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, style, composer, 384, 24576,
                114682)
          } else {
            composer.skipToGroupEnd()
          }
          return
        }
        else-> {
          val item = this.captured as SaleUnit.Action
          if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // changedInstance compares by identity, so a new but equal action instance still
            // rebuilds the click handler.
            val itemChanged = composer.changedInstance(item)
            var click = composer.rememberedValue()
            if (itemChanged || click === Composer.Empty) {
              click = ItemClickLambda(15, item)
              composer.updateRememberedValue(click)
            }
            // The button keeps the shared button height and a fixed width of 128.
            MoreButtons.MoreButton(click as Function0<*>, Sizes.width(Sizes.height(Modifier, Dimens.BUTTON_HEIGHT), 128f), null,
                composer, 48)
          } else {
            composer.skipToGroupEnd()
          }
          return
        }
    }
  }

}
