package shortcut

import app.event3.EntityEventListener

/**
 * One button of the home shortcut row: the shortcut [id] and the id of its set ([name]), the
 * button [width] in pixels, its [title] and image, and the landing scheme it opens ([extra]);
 * taps go to [listener].
 */
class ShortCutItem(
    val id: String,
    val name: String,
    val width: Int,
    val title: String,
    val imageUrl: String,
    val extra: String,
    val listener: EntityEventListener
)
