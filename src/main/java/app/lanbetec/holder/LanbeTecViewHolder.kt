package app.lanbetec.holder

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * A review row of the artist review list (layout_artist_review_item_v2). LanbeTecAdapter reads its
 * binding as ReviewItemBaseBinding; binding an item applies the pending bindings (BaseViewHolder).
 */
class LanbeTecViewHolder(view: View) : BaseViewHolder(view)
