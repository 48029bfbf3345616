package paybacktotal

import cyneren.CyneRenListRenderer

/**
 * Payback total row of the received points list (CyneRenListViewType.PAYBACK_TOTAL).
 */
interface BrireToViewModel : CyneRenListRenderer
