/*
 * One slider image: its position, an optional URL and an optional listener.
 */
package imageslider

import app.event3.EntityEventListener

class ImageItem(val index: Int,
                val url: String?,
                val source: EntityEventListener?)
