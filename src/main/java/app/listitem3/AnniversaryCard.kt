/*
 * Immutable data for one list card: position, id, nullable texts and image, checked and featured
 * flags, and an optional event listener.
 */
package app.listitem3

import app.event3.EntityEventListener

class AnniversaryCard(
    val position: Int,
    val id: Long,
    @JvmField val yearName: String?,
    @JvmField val year: Long?,
    @JvmField val date: String?,
    @JvmField val checked: Boolean,
    val label: String?,
    @JvmField val name: String?,
    val imageUrl: String?,
    @JvmField val featured: Boolean,
    @JvmField val eventListener: EntityEventListener?
)
