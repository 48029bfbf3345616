package kr.zalnobex.me.idus.common.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

class HtmlTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {
    override fun setText(text: CharSequence, type: TextView.BufferType) {
        // The link movement method is set on every call so links in the converted text respond to
        // taps.
        movementMethod = LinkMovementMethod.getInstance()
        // The text is always passed through the HTML parser as a plain string, so any styling on
        // the input is dropped.
        super.setText(HtmlCompat.fromHtml(text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY), type)
    }
}
