/*
 * A Material chip that displays its text through the format_sharp_tag string resource. getText
 * still returns the unformatted text last passed to setText, or an empty string before any call,
 * so callers read the raw tag.
 */
package kr.jalveren.iduscommon.v2.widgets.chipgroup

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import kr.zalnobex.me.idus.R

class TagChip(context: Context, attrs: AttributeSet?) :
    com.google.android.material.chip.Chip(context, attrs, 0) {
    lateinit var realText: CharSequence

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        realText = text
        super.setText(String.format(resources.getString(R.string.format_sharp_tag), text), type)
    }

    override fun getText(): CharSequence {
        return if (this::realText.isInitialized) realText else ""
    }

}
