/*
 * Single-callback contract that receives the clicked view.
 */
package app.balloon.listener

import android.view.View

interface OnViewClickListener {
    fun onViewClick(view: View)
}
