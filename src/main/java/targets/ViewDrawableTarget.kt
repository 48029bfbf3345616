/*
 * A DrawableTarget that also exposes the View of type T it belongs to.
 */
package targets

import android.view.View

interface ViewDrawableTarget<T : View> : DrawableTarget {
	val view: T
}
