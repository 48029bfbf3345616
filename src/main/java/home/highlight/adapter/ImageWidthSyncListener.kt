/*
 * Runs once, after the next layout of the view it is registered on. It narrows each child's
 * iv_image to that child's measured width when the image is wider.
 */
package home.highlight.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import app.view.iterator.ViewGroupIterator

class ImageWidthSyncListener(
    val recyclerView: RecyclerView
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes the listener one-shot, so later layouts do not repeat the
        // clamping.
        v.removeOnLayoutChangeListener(this)
        for (view in ViewGroupIterator(recyclerView)) {
            val imageView = view.findViewById<AppCompatImageView>(R.id.iv_image)
            if (imageView != null && imageView.measuredWidth > view.measuredWidth) {
                imageView.layoutParams.width = view.measuredWidth
            }
        }
    }
}
