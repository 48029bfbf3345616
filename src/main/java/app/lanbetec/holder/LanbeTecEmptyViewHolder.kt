package app.lanbetec.holder

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The empty-state row of the artist review list (layout_artist_home_empty_view_with_title, the
 * row of artistreviewitem.EmptyMessageItem), as the other artist tabs' empty rows are plain
 * BaseViewHolders.
 */
class LanbeTecEmptyViewHolder(view: View) : BaseViewHolder(view)
