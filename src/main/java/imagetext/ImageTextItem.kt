package imagetext

/**
 * A list row showing an image, a title and an optional description, the whole row clickable: the
 * model of ImageTextBinding6 (bound by ImageTextItemBinding3, which reads the three texts and calls
 * [onItemClick] on a click).
 */
interface ImageTextItem {
    val imageUrl: String?
    val title: String?
    val description: String?

    fun onItemClick()
}
