/*
 * Row holder for TypedItem data. A value of any other type passed to bind throws
 * ClassCastException at the cast.
 */
package app.list.holder

import android.view.View
import app.home.realtime.BaseViewHolder

class StatusViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any?) {
        with(data as TypedItem) {

        }
    }
}
