/*
 * Shows any text set on it as HTML with tappable links: setText installs LinkMovementMethod and
 * passes the fromHtml result of the string on to the normal setter.
 */
package kr.jalveren.iduscommon.v2.widgets

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import html.fromHtml

class HtmlTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        movementMethod = LinkMovementMethod.getInstance()
        text.toString().fromHtml().run {
            super.setText(this, type)
        }
    }
}
