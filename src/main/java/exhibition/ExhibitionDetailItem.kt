package exhibition

import exhibitiondetail.ExhibitionDetailListItem

/**
 * List item that carries only the exhibition UUID for binding.
 */
class ExhibitionDetailItem(
        val exhibitionUuid: String
) : ExhibitionDetailListItem
