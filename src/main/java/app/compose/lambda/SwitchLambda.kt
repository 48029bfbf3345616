/*
 * Packs many small callbacks into one two-argument function, chosen by kind: composable wrappers,
 * a Saver save step, a view visibility toggle, a drag forwarder and two value getters. Which
 * arguments matter depends on the branch. Composable kinds read first as the Composer and, where
 * they can skip, second as the changed Int, while kind 11 reads first as a SaverScope. Most kinds
 * return Unit, but kind 3 returns a style, kind 11 a list or null and the default branch a String,
 * so each caller must expect the type its kind returns.
 */
package app.compose.lambda

import android.app.RemoteAction
import android.view.View
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.constraintlayout.widget.Group
import app.coupon.my.ComposeScreenLambda
import buttons.TextButtons
import callbacks.ContentLambda
import coupon.CouponLambda
import coupondetail.CouponDetailState
import couponlist.CouponListState
import app.binding2.FormButtonsBinding
import androidx.compose.ui.geometry.Offset
import helpers.ComposeHelpers
import kr.zalnobex.me.idus.common.widget.videoplayer.ui.VideoPlayerComposables
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.SaleScreenKt
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kr.zalnobex.me.idus.presentation.product.detail.view.component.ProductDetailComposablesKt
import lambdas.ComposableLambdas
import menu.MoreLambda
import more.MoreState
import app.payment.ui.PaymentSectionKt2
import payment.PaymentSectionState
import app.coupon2.Composer
import saveable.SaverScope
import text.layout.SelectionDragListener
import typography.Typography

class SwitchLambda : Function2<Any?, Any?, Any?> {
  @JvmField val kind: Int
  @JvmField val captured: Any?

  constructor(ignored: Int, kind: Int, captured: Any?) {
    this.kind = kind
    this.captured = captured
  }

  /**
   * Has the same effect as the three-argument constructor, whose leading Int is not stored.
   */
  constructor(kind: Int, captured: Any?) {
    this.kind = kind
    this.captured = captured
  }

  override fun invoke(first: Any?, second: Any?): Any? {
    val captured = this.captured
    when (this.kind) {
        0-> {
          // Kinds 0, 1, 6 and 12 ignore second and pass fresh flags from updateChangedFlags to the
          // callee.
          ProductDetailComposablesKt.RoundedContainer(captured as ComposableLambdaImpl, first as Composer, ComposeHelpers.updateChangedFlags(7))
          return Unit
        }
        1-> {
          PaymentSectionKt2.OtherPaymentsSection(captured as PaymentSectionState, first as Composer, ComposeHelpers.updateChangedFlags(1))
          return Unit
        }
        2-> {
          val coupon = captured as CouponDetailState
          val c = first as Composer
          val changed = second as Int
          // When shouldExecute allows it, a TextButton gets a remembered content lambda keyed by
          // the fixed number; otherwise the group is skipped. Kinds 7, 10 and 13 follow the same
          // pattern.
          if (c.shouldExecute((changed and 3) != 2, changed and 1)) {
            TextButtons.TextButton(null, ComposableLambdas.rememberLambda(-1324138749, CouponLambda(5, coupon), c), c, 48)
          } else {
            c.skipToGroupEnd()
          }
          return Unit
        }
        3-> {
          val typography = captured as Typography
          val c = first as Composer
          // The label style is read inside its own replace group, and that style is the return
          // value rather than Unit.
          c.startReplaceGroup(754600290)
          val style = typography.label
          c.endReplaceGroup()
          return style
        }
        // 4: kotlinx-coroutines' own SafeCollector context check, merged in by R8; here it only returns Unit.
        4-> {
          return Unit
        }
        5-> {
          val binding = captured as FormButtonsBinding
          val hidden = first as Boolean
          val group: Group = binding.groupSns
          // true hides the SNS group with GONE; false shows it.
          group.setVisibility(if (hidden) View.GONE else View.VISIBLE)
          return Unit
        }
        6-> {
          SaleScreenKt.SaleScreen(captured as SaleViewModel, first as Composer, ComposeHelpers.updateChangedFlags(1))
          return Unit
        }
        7-> {
          val activity = captured as AnniversaryListActivity
          val c = first as Composer
          val changed = second as Int
          if (c.shouldExecute((changed and 3) != 2, changed and 1)) {
            TextButtons.TextButton(null, ComposableLambdas.rememberLambda(303725677, ComposeScreenLambda(7, activity), c), c, 48)
          } else {
            c.skipToGroupEnd()
          }
          return Unit
        }
        8-> {
          val listener = captured as SelectionDragListener
          // second must be an Offset; onDrag receives its packed Long.
          listener.onDrag((second as Offset).packedValue)
          return Unit
        }
        // Kind 9: not handled; ReviewWriteActivity.reviewWriteButton composes that button itself.
        10-> {
          val state = captured as MoreState
          val c = first as Composer
          val changed = second as Int
          if (c.shouldExecute((changed and 3) != 2, changed and 1)) {
            TextButtons.TextButton(null, ComposableLambdas.rememberLambda(461216084, MoreLambda(state, 4), c), c, 48)
          } else {
            c.skipToGroupEnd()
          }
          return Unit
        }
        11-> {
          // Saves the list only when every non-null item can be saved
          val save = captured as Function2<SaverScope, Any?, Any?>
          val saverScope = first as SaverScope
          val list = save.invoke(saverScope, second) as List<*>
          val size = list.size
          for (index in 0 until size) {
            val item = list[index]
            // Null items pass the check. The first item the scope rejects throws with its index;
            // for example, [a, null, b] fails at index 2 if b can't be saved.
            if (item != null && !saverScope.canBeSaved(item)) {
              throw IllegalArgumentException("item at index $index can't be saved: $item")
            }
          }
          // An empty list yields null; a non-empty one is copied into a new ArrayList.
          return if (list.isNotEmpty()) ArrayList(list) else null
        }
        12-> {
          VideoPlayerComposables.ThumbnailImage(captured as String, first as Composer, ComposeHelpers.updateChangedFlags(1))
          return Unit
        }
        13-> {
          val coupon = captured as CouponListState
          val c = first as Composer
          val changed = second as Int
          if (c.shouldExecute((changed and 3) != 2, changed and 1)) {
            TextButtons.TextButton(null, ComposableLambdas.rememberLambda(-702451109, CouponLambda(12, coupon), c), c, 48)
          } else {
            c.skipToGroupEnd()
          }
          return Unit
        }
        else-> {
          // The default branch takes any kind not listed above, including 9 and anything above 13.
          // It expects a RemoteAction and returns its title as a String.
          val action = captured as RemoteAction
          val c = first as Composer
          c.startReplaceGroup(-1376593684)
          val title = action.title.toString()
          c.endReplaceGroup()
          return title
        }
    }
  }

}
