/*
 * Wraps an EditText as a no-argument function that hides its keyboard when invoked.
 */
package kr.zalnobex.me.idus.presentation.checkout.item.discount

import app.util3.hideKeyboard

import android.widget.EditText

class HideKeyboardCallback(private val editText: EditText) : (() -> Unit) {

    override fun invoke() {
        editText.hideKeyboard()
    }

}
