package artistrecommend

import app.event3.EntityEventListener

/**
 * One recommended artist; index is its zero-based position in the artist list.
 */
class ImageModel(
    val index: Int,
    val uuid: String,
    val name: String,
    val worksUrl: String,
    val images: List<String>,
    val eventNotifier: EntityEventListener
)
