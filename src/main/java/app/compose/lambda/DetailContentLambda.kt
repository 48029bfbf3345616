/*
 * Wraps several composable bodies behind one (Composer, Int) function, and kind picks which one
 * runs when invoke is called. Each constructor stores kind and two captured values. Each branch
 * casts those two values to the types its target composable takes, so the constructor and kind
 * used must match those types. Kinds 0 to 3 forward to a shared composable with fresh changed
 * flags. Any other kind builds a tooltip column inline: its text, plus a close icon whose click
 * runs a StateToggleLambda built on the captured State.
 */
package app.compose.lambda

import androidx.compose.ui.platform.LocalContext

import alignment.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import foundation.Clickables
import foundation.Images
import helpers.ComposeHelpers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.detail.compose.GiftDetailComposablesKt
import kr.zalnobex.me.idus.presentation.product.detail.view.component.ProductDetailComposablesKt
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.compose.LanteVikApplyCompleteScreenKt
import layout.Paddings
import layout.Sizes
import listing.ItemLists
import material.Texts
import resources.ColorResources
import resources.PainterResources
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import selection.StateToggleLambda
import app.detail.event.DetailState
import theme.StyleResolver
import app.lantevik.ApplyCompleteState
import typography.Typography
import androidx.compose.runtime.Updater

class DetailContentLambda : Function2<Composer, Int, Unit> {
  /**
   * Values 0 to 3 have their own branch in invoke; every other value falls to the tooltip branch.
   */
  @JvmField val kind: Int
  @JvmField val captured: Any?
  @JvmField val secondCaptured: Any?

  constructor(ignored: Int, kind: Int, captured: Any?, secondCaptured: Any?) {
    this.kind = kind
    this.captured = captured
    this.secondCaptured = secondCaptured
  }

  /**
   * kind comes from sizeStyle. With 3, the kind 3 branch expects text to be a List and style a
   * Modifier, since it reads secondCaptured and captured as those types.
   */
  constructor(text: Any?, style: Any?, textColor: Int, sizeStyle: Int, color: Boolean) {
    this.kind = sizeStyle
    this.secondCaptured = text
    this.captured = style
  }

  /**
   * The fixed kind 4 always reaches the tooltip branch, which reads captured as Typography and
   * secondCaptured as the State.
   */
  constructor(detailActivity: Typography, tag: State<*>) {
    this.kind = 4
    this.captured = detailActivity
    this.secondCaptured = tag
  }

  override fun invoke(composer: Composer, changed: Int) {
    // The cast order differs per branch: kinds 0 and 1 keep DetailState in captured, kind 2 keeps
    // ApplyCompleteState there and kind 3 keeps the Modifier there. A mismatch throws
    // ClassCastException.
    when (this.kind) {
        0-> {
          val state = this.captured as DetailState
          val items = this.secondCaptured as List<*>
          // The incoming changed value is not forwarded; the callee gets flags from
          // updateChangedFlags instead.
          ProductDetailComposablesKt.ProductItems(state, items, composer, ComposeHelpers.updateChangedFlags(1))
          return
        }
        1-> {
          val modifier = this.secondCaptured as Modifier
          val state = this.captured as DetailState
          GiftDetailComposablesKt.GiftDetailContent(modifier, state, composer, ComposeHelpers.updateChangedFlags(1))
          return
        }
        2-> {
          val state = this.captured as ApplyCompleteState
          val modifier = this.secondCaptured as Modifier
          LanteVikApplyCompleteScreenKt.ApplyCompleteContent(state, modifier, composer, ComposeHelpers.updateChangedFlags(1))
          return
        }
        3-> {
          val items = this.secondCaptured as List<*>
          val modifier = this.captured as Modifier
          ItemLists.ItemList(items, modifier, composer, ComposeHelpers.updateChangedFlags(49))
          return
        }
        else-> {
          val typography = this.captured as Typography
          val state = this.secondCaptured as State<*>
          // Composes only when shouldExecute allows it; its first argument is false only when the
          // low two bits of changed equal 2. Otherwise the whole group is skipped.
          if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Emits a column node holding the tooltip text and its close icon
            val measurePolicy = androidx.compose.foundation.layout.i_2.a(androidx.compose.foundation.layout.a_2.a,
                Alignment.Defaults.start, composer, 0)
            val keyHash = composer.compositeKeyHashCode
            // Folds the Long key hash into an Int by xoring its high half into its low half; for
            // example, 0x1_00000002 gives 0x1_00000003, whose low 32 bits are 3.
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(Modifier)
            val factory = ComposeUiNode.Constructor
            // The applier is checked before the node is started, so a missing applier fails before
            // any node is opened.
            if (composer.applier == null) {
              error("Invalid applier")
            }
            composer.startReusableNode()
            // While inserting, a new node is created from the factory; on recomposition the
            // existing node is reused.
            if (composer.inserting) {
              composer.createNode(factory)
            } else {
              composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val padding = 4f
            // The text padding is 8 for the first value and 4 for the other three.
            val textModifier = Paddings.padding(Modifier, 8f, padding, padding, padding)
            val textStyle = StyleResolver.resolve(typography.body, composer)
            Texts.Text(composer.consume(LocalContext).getString(R.string.ad_session_recommend_tooltip_description), textModifier,
                ColorResources.colorResource(composer, R.color.gray_333), 0L, null, 0L, null, null, 0L, 0,
                false, 0, 0, textStyle, composer, 48, 0, 131064)
            val iconModifier = Sizes.size(Paddings.paddingAll(Modifier, padding), 16f)
            // The close handler is rebuilt when the State instance changes or nothing is
            // remembered yet. Otherwise the remembered handler is reused across recompositions.
            val stateChanged = composer.changed(state)
            var onClose = composer.rememberedValue()
            if (stateChanged || onClose === Composer.Defaults.EMPTY) {
              onClose = StateToggleLambda(state, 1)
              composer.updateRememberedValue(onClose)
            }
            val clickModifier = Clickables.clickable(iconModifier, null, null, false, null, onClose as Function0<*>, 28)
            Images.Image(PainterResources.painterResource(R.drawable.close_p5, 6, composer),
                composer.consume(LocalContext).getString(R.string.id_003_close1), clickModifier, null,
                null, 0.0f, null, composer, 8, 120)
            // Closes the node opened by startReusableNode; the two calls must stay paired.
            composer.endNode()
          } else {
            composer.skipToGroupEnd()
          }
          return
        }
    }
  }

}
