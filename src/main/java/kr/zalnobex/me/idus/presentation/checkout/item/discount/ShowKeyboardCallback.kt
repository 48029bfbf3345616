/*
 * Wraps an EditText as a function that first moves focus to it and then shows its keyboard.
 */
package kr.zalnobex.me.idus.presentation.checkout.item.discount

import keyboard.showKeyboard

import android.widget.EditText

class ShowKeyboardCallback(private val editText: EditText) : (() -> Unit) {

    override fun invoke() {
        editText.run {
            requestFocus()
            showKeyboard()
        }
    }

}
