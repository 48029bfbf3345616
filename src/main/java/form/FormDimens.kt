package form

/**
 * Sizes of the text context menu's rows, in dp: [iconSize] is the square an item's icon is drawn
 * in (Compose foundation's ContextMenuSpec.IconSize, 24 dp, which is internal to the library).
 */
object FormDimens {
    const val iconSize: Float = 24f
}
