package alternative

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.cart.main.item.artist.alternative.PritaNixItemViewType

/** The alternatives shown inside a not-purchasable product's row: the title ("Instead of ...") and the products' rows. */
class AlternativeProducts(val title: String?, val items: List<ViewTypedItem<PritaNixItemViewType>>)
