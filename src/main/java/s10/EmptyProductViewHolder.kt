package s10

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * Holder for the empty-list row of an artist's product list (layout_artist_home_empty_view_with_title) in the artist product list adapter; the row binds through its layout's data binding only.
 */
class EmptyProductViewHolder(view: View) : BaseViewHolder(view)
