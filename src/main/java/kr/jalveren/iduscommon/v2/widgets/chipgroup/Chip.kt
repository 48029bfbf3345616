/*
 * A Material chip that remembers the last text passed to setText and returns it from getText, or
 * an empty string before any setText call.
 */
package kr.jalveren.iduscommon.v2.widgets.chipgroup

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class Chip(context: Context, attrs: AttributeSet?) :
    com.google.android.material.chip.Chip(context, attrs, 0) {
    lateinit var realText: CharSequence

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        realText = text
        super.setText(text, type)
    }

    override fun getText(): CharSequence {
        return if (::realText.isInitialized) realText else ""
    }

}
