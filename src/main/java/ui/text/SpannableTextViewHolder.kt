/*
 * Binds TextItem rows by wrapping the text in a SpannableStringBuilder with one TextSpan across
 * its whole length, then setting the result on the binding's title view.
 */
package ui.text

import android.text.SpannableStringBuilder
import android.view.View
import app.binding2.TextBinding6
import app.home.realtime.BaseViewHolder
import home.mapper.TextSpan

class SpannableTextViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any) {
        val textItem = item as TextItem
        val titleBinding = binding as TextBinding6? ?: return
        val titleTextView = titleBinding.titleView
        // The span covers index 0 up to the length, so a five-character text gets 0..5 and an
        // empty text gets a zero-length span.
        val spannableText = SpannableStringBuilder(textItem.text).also { holder ->
            holder.setSpan(
                TextSpan(null),
                0,
                holder.length,
                0
            )
        }
        titleTextView.text = spannableText
        titleBinding.executePendingBindings()
    }
}
