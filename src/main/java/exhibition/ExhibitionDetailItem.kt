package exhibition

import app.exhibition.ExhibitionDetailItem as ExhibitionDetailListItem
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType

/**
 * List item that carries only the exhibition UUID for binding.
 */
class ExhibitionDetailItem(
        val exhibitionUuid: String
) : ExhibitionDetailListItem {
    // The adapter builds DetailItemViewHolder (which takes this item) for the title type.
    override fun getViewType(): ExhibitionDetailViewType = ExhibitionDetailViewType.EXHIBITION_DETAIL_TITLE

    override val viewType: Int
        get() = getViewType().ordinal

    // The title text that ItemTextBinding3 binds (hidden when empty).
    @JvmField
    var title: String? = null

    constructor(exhibitionUuid: String, title: String?) : this(exhibitionUuid) {
        this.title = title
    }
}
