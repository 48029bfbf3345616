/*
 * A () -> Unit callback that hides the soft keyboard through the wrapped edit text.
 */
package kr.zalnobex.me.idus.v2.presentation.checkout.item.discount

import androidx.appcompat.widget.AppCompatEditText
import app.util3.hideKeyboard

class HideKeyboardAction(private val editText: AppCompatEditText) : () -> Unit {
    override fun invoke() {
        editText.hideKeyboard()
    }
}
