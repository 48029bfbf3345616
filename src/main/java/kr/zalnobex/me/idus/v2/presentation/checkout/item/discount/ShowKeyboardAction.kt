/*
 * Callback that focuses the edit text before showing the keyboard, so the keyboard opens for this
 * field.
 */
package kr.zalnobex.me.idus.v2.presentation.checkout.item.discount

import androidx.appcompat.widget.AppCompatEditText
import keyboard.showKeyboard

class ShowKeyboardAction(private val editText: AppCompatEditText) : () -> Unit {
    override fun invoke() {
        editText.requestFocus()
        editText.showKeyboard()
    }
}
