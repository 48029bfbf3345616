/*
 * View holder whose binding is chosen by viewType. Value 0 binds a PolicyItem into a badge
 * binding, and any other value binds a CardModel into a card binding.
 */
package app.policy

import android.view.View
import card.CardModel
import app.binding2.BadgeBinding5
import app.binding2.CardBinding7
import app.home.realtime.BaseViewHolder

class ConsentViewHolder(val viewType:Int, view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, data: Any?) {
        // data must match the type for this viewType, or the cast throws.
        when(viewType){
            0->{
                val item = data as PolicyItem
                val consent = binding as BadgeBinding5?
                if (consent != null) {
                    // The variable is set only when it differs, so an unchanged item doesn't mark
                    // the binding dirty. executePendingBindings still runs every time.
                    if (consent.badge != item) {
                        consent.badge = item
                    }
                    consent.executePendingBindings()
                }
            }
            else-> {
                val item = data as CardModel
                val consent = binding as CardBinding7?
                if (consent != null) {
                    if (consent.viewModel != item) {
                        consent.viewModel = item
                    }
                    consent.executePendingBindings()
                }
            }
        }
    }
}
