/*
 * List item that forwards clicks to a PritaNixViewModel and exposes a checked flag that starts
 * false.
 */
package app.ui.toggle

import androidx.databinding.ObservableBoolean
import app.cart.alternative.PritaNixItem
import app.product.alternative.PritaNixViewModel
import app.product.alternative.event.PritaNixEvent
import fu.InfoData
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixViewType

class ToggleItem(private val navigator: PritaNixViewModel) : InfoData, PritaNixItem {
  // exposed as a plain field; getChecked() below is the interface accessor
  @JvmField
  val checked: ObservableBoolean = ObservableBoolean(false)

  override fun onClick() {
    // Sends the ItemClicked event, which carries no data from this item.
    navigator.onEntityUpdated(PritaNixEvent.ItemClicked)
  }

  /**
   * Reports the LOAD_MORE ordinal as its view type.
   */
  override val viewType: Int
    get() = PritaNixViewType.LOAD_MORE.ordinal

  override fun getChecked(): ObservableBoolean {
    return checked
  }
}
