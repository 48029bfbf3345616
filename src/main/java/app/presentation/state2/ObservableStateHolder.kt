/*
 * Holds two gift checkout inputs, an event handler and a visibility flag that starts true. The
 * flag's change listener maps true to primaryState and false to secondaryState.
 */
package app.presentation.state2

import androidx.databinding.ObservableBoolean
import checkout.EventHandler
import giftcheckout.GiftCheckoutInput
import app.util3.addChangeListener

class ObservableStateHolder(
  val primaryState: GiftCheckoutInput,
  val secondaryState: GiftCheckoutInput,
  val callback: EventHandler
) {
  val visible = ObservableBoolean(true).apply {
    addChangeListener { it ->
      if (it) primaryState else secondaryState
    }
  }
}
