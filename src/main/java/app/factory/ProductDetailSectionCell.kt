package app.factory

import app.event3.EntityEventListener

/*
 * The names the category shortcut cell's binding (ImageItemBinding5, layout_category_home_shortcut) reads a
 * [ProductDetailSection] by. Its click event logs value as the shortcut name, key and label as the banner item and set
 * ids and link as the deep link (ProductCategoryTracker), so the section's remaining three fields are the cell's image,
 * its size and the listener.
 */

/** The shortcut's image. */
val ProductDetailSection.imageUrl: String get() = description

/** The image's width and height, in pixels. */
val ProductDetailSection.imageSize: Int get() = itemCount

/** Where the cell's click goes. */
val ProductDetailSection.eventListener: EntityEventListener get() = option
