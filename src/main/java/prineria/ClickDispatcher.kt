/*
 * One click listener that switches on kind to run one of two unrelated handlers over four untyped
 * references. Kind 0 handles a category chip built by PrineRiaViewHolder. It sends a shop template
 * event to the item's listener when getInverted returns true, then scrolls the holder's scroll
 * view to the chip. Any other kind runs a second branch that acts only when u(29) on the holder
 * returns true.
 */
package prineria

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import b7.b0_2
import b7.c0_2
import b7.y_2
import app.ui.model.ItemState
import com.google.common.collect.ImmutableList
import databinding.LayoutGiftShopCustomEngravingCategoryItemBinding
import app.binding2.ScrollListBinding2
import filter.TemplateEvent
import app.util3.getInverted

class ClickDispatcher(
    val target: Any,
    val holder: Any,
    val container: Any,
    val binding: Any,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Casts are done inside each branch, so a kind that does not match its arguments fails with
     * ClassCastException only when the view is clicked.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val item = target as ItemState
                val holder_ = holder as PrineRiaViewHolder
                val container_ = container as LinearLayoutCompat
                val binding = binding as LayoutGiftShopCustomEngravingCategoryItemBinding
                val invertedState = getInverted(item.selectable)

                // The listener is called only when getInverted returns true. The scroll below runs
                // either way.
                if (invertedState) {
                    val listener = item.action
                    val action = item
                    // The event is built from the item's template id, position, source id,
                    // template and counter, in that order.
                    val templateEvent = TemplateEvent.Shop.ShopTemplateEvent(
                        action.template.id,
                        action.position,
                        action.sourceId,
                        action.template,
                        action.counter
                    )
                    listener.onEntityUpdated(templateEvent)
                }

                // Scrolling is skipped when the holder has no binding or the binding has no scroll
                // view.
                val scrollListBinding = holder_.viewBinding as ScrollListBinding2?
                if (scrollListBinding != null) {
                    val scrollView = scrollListBinding.scrollView
                    if (scrollView != null) {
                        val root = binding.root
                        scrollView.scrollToChild(container_, root)
                    }
                }
            }
            else -> {
                val dialog = (target as androidx.media3.ui.c_2.l_2)
                val player = (holder as y_2)
                val trackGroup = (container as b0_2)
                val entry = (binding as androidx.media3.ui.c_2.k_2)

                // Nothing in this branch runs when u(29) returns false, and the dialog is then
                // left open.
                if (player.u(29)) {
                    player.q(
                        player.y()
                            .a()
                            .f(
                                c0_2(
                                    trackGroup,
                                    ImmutableList.of(entry.b),
                                )
                            )
                            .j(entry.a.b.c, false)
                            .a()
                    )
                    dialog.k(entry.c)
                    dialog.`this$0`.r.dismiss()
                }
            }
        }
    }
}
