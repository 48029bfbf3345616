/*
 * Receiver for a loaded drawable, implemented by anything that can display one.
 */
package targets

import android.graphics.drawable.Drawable

interface DrawableTarget {
	fun setDrawable(drawable: Drawable)
}
