/*
 * Packs five unrelated callbacks into one two-argument function: `kind` chooses the body, and that
 * body casts the captured `first` and `second` to the types it needs. Kinds 0, 1, 3 and the
 * default branch are composable bodies that receive a Composer and a changed-flags Int. Kind 2 is
 * a value callback that receives two floats. The secondary constructor stores the Modifier as
 * `second` and the other captured value as `first`, which matches the casts in kind 1 and the
 * default branch.
 */
package app.observer

import app.callbacks.DescriptionTable
import androidx.compose.runtime.updateChangedFlags as adjustChangedFlags
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import app.delegate.ComposeSurface
import app.ui.compose2.ValueChangeListener
import androidx.compose.runtime.Composer
import kr.zalnobex.me.idus.api.model.loyalty.LoyalType
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kotlin.jvm.internal.Ref
import o1.ItemScope
import androidx.compose.runtime.internal.composableLambda
import app.shipping.ui.ShippingOptions
import app.shipping.ui.ShippingOptionsState

class ComposeSwitchLambda(
  private val first: Any?,
  private val kind: Int,
  private val second: Any?,
) : Function2<Any?, Any?, Any?> {

  // arg0 is not used
  constructor(
    arg0: Int,
    arg1: Int,
    capturedArg2: Modifier,
    capturedArg3: Any?,
  ) : this(
    capturedArg3, arg1, capturedArg2,
  )

  override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
  0 ->     {
      run {
        val level = first as LoyalType
        val self = second as ProductDetailActivity
        val composer = p1 as Composer
        val changed = p2 as Int
        // skipped when nothing relevant changed
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          // Wraps the content in ComposeSurface.Content through a composable lambda with a fixed
          // key that captures the loyalty level and the activity.
          ComposeSurface.Content(
            null,
            composableLambda(composer, 268698351, true, ComposeContentLambda(level, 0, self)),
            composer,
            48
          )
        } else {
          // The composer keeps this group's previous output when execution is not needed.
          composer.skipToGroupEnd()
        }
        Unit
      }
    }
  1 ->     run {
      run {
        val items = first as List<*>
        val modifier = second as Modifier
        val composer = p1 as Composer
        p2 as Int
        // The incoming flags in p2 are cast but not forwarded; DescriptionTable receives
        // adjustChangedFlags(1) instead.
        DescriptionTable(items, modifier, composer, adjustChangedFlags(1))
        Unit
      }
    }
  2 -> run {
      val callback = first as ValueChangeListener
      val lastValue = second as Ref.FloatRef
      val thumbValue = p1 as Float
      val fromUser = p2 as Float
      // Passes both floats to the listener unchanged, then records the first one in the shared
      // FloatRef so the holder of that ref can read the latest thumb value.
      callback.onValueChange(thumbValue, fromUser)
      lastValue.element = thumbValue
      Unit
}
  3 -> {
      run {
        val composable = first as ComposableLambdaImpl
        val scope = second as ItemScope
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          // Runs the captured lambda in the item scope with changed flags 0.
          composable.invoke(scope, composer, 0)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
    }
  else -> run {
      run {
        val parent = first as ShippingOptionsState
        val modifier = second as Modifier
        val composer = p1 as Composer
        p2 as Int
        // Same flag handling as kind 1: p2 is ignored and adjustChangedFlags(1) is passed.
        ShippingOptions(parent, modifier, composer, adjustChangedFlags(1))
        Unit
      }
    }
  }
}
