package themebanner

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexListViewType
import themelist.ListItem

/** The banner row placed among the products: its image and the scheme it links to. */
class BannerItem(
    val imageUrl: String,
    val scheme: String,
    val viewModel: EntityEventListener
) : ListItem {
    override val viewType: DrataRexListViewType get() = DrataRexListViewType.BANNER
}
