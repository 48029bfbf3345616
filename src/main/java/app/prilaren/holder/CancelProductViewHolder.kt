package app.prilaren.holder

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The cancelled-products row of a sent gift's detail (PrilaRenListViewType.CANCEL_PRODUCT). Its item,
 * cancelproduct.CancelProductItem, carries no data and its layout no bound views, so the row binds
 * as the base holder does.
 */
class CancelProductViewHolder(view: View) : BaseViewHolder(view)
