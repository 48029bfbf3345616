/*
 * Highlights one child at a time by giving it a focus drawable as its background. The drawable is
 * read from styled attributes when the view is built, and selectFirst highlights the child at
 * index 0.
 */
package kr.jalveren.iduscommon.view.horizontalimage

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import kr.zalnobex.me.idus.R

class PreviewHorizontalImageView
        constructor(context: Context, attrs: AttributeSet?) : HorizontalImageView(context, attrs, 0) {
    // Background for the highlighted child; TypedArray.getDrawable gives null when the attribute
    // is not set, so the highlighted child then has no background.
    var focusDrawable: Drawable? = null
    public override fun selectFirst() {
        highlightItem(0)
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PreviewHorizontalImageView, 0, 0)
        focusDrawable = typedArray.getDrawable(0)
        typedArray.recycle()
    }

    // Clears the background of every eligible child, then gives only the one at selectedIndex the
    // focus drawable and 2-pixel padding; an index outside 0 until childCount just clears them
    // all.
    fun highlightItem(selectedIndex: Int) {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            // only image children or children tagged with their own position are highlighted
            if (child != null && (child is ImageView || child.tag == index)) {
                child.background = null
                if (index == selectedIndex) {
                    child.setPadding(2, 2, 2, 2)
                    child.background = focusDrawable
                }
            }
        }
    }
}
