/*
 * Holds a MediaLoadingBindingBase that is bound to the holder's view once, when the holder is
 * constructed.
 */
package app.media.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding3.MediaLoadingBindingBase

class RetryItemViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    val binding = MediaLoadingBindingBase.bind(view)
}
