/*
 * Plain data for one theme: identifiers, ordering, timestamp, display text, image and listener.
 */
package dornebex

import app.event3.EntityEventListener

class ZalvoRo(
    val themeId: Int,
    val sortOrder: Int,
    val createdAt: Long,
    val themeName: String,
    val subtitle: String,
    val imageUrl: String,
    val badge : EntityEventListener
)
