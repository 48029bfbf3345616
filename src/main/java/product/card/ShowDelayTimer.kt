/*
 * One-shot 300 ms countdown that calls setFalse on the product's isExpanded flag when it finishes;
 * ticks do nothing.
 */
package product.card

import android.os.CountDownTimer

import app.util3.setFalse

class ShowDelayTimer(val product: ProductItemState)
    : CountDownTimer(300, 300) {
    override fun onFinish() {
        product.isExpanded.setFalse()
    }

    override fun onTick(millisUntilFinished: Long) {}
}
