package artistlist

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType

/** Base of the rows of an artist page list; each row names its ArtistProductViewType row kind. */
abstract class ArtistListItem : ViewTypedItem<ArtistProductViewType>
