package app.cart.alternative

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixViewType

/**
 * Marker type for cart alternative-product list rows, typed by PritaNixViewType.
 */
interface PritaNixItem : ViewTypedItem<PritaNixViewType>
