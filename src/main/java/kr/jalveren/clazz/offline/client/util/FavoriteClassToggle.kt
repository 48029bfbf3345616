/*
 * Error callback that toggles the given view's checked state; a view that is not Checkable throws
 * ClassCastException.
 */
package kr.jalveren.clazz.offline.client.util

import android.view.View
import android.widget.Checkable

private class FavoriteClassToggle(private val view: View) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        (view as Checkable).toggle()
    }

}
