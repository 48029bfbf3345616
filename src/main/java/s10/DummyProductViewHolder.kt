package s10

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * Holder for a placeholder product cell of an artist's product list (layout_dummy_item) in the artist product list adapter; the row binds through its layout's data binding only.
 */
class DummyProductViewHolder(view: View) : BaseViewHolder(view)
