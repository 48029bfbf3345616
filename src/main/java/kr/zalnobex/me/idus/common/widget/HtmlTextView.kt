package kr.zalnobex.me.idus.common.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import s5.b_2

class HtmlTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {
    override fun setText(text: CharSequence, type: TextView.BufferType) {
        // The link movement method is set on every call so links in the converted text respond to
        // taps.
        movementMethod = LinkMovementMethod.getInstance()
        // The text is always passed through b_2.a as a plain string, so any styling on the input
        // is dropped.
        super.setText(b_2.a(text.toString()), type)
    }
}
