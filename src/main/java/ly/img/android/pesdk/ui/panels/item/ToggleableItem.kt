// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

/**
 * An item that stands for several ids and shows one of them at a time; DataSourceIdItemList
 * indexes it under all of its [ids].
 */
interface ToggleableItem {
    val ids: Array<String>

    /** Makes the entry with [id] the current one, if the item has it. */
    fun setById(id: String)
}
