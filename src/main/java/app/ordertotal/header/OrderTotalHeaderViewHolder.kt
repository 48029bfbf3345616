package app.ordertotal.header

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The header row of the order total list. No row model of the list carries its own header data
 * (the rows the order total answer is turned into are amount, detail, bold detail and receipt
 * rows), so binding is the base holder's: whatever the row's binding has pending is applied.
 */
class OrderTotalHeaderViewHolder(view: View) : BaseViewHolder(view)
