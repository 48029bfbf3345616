/*
 * Immutable holder of three optional text fields and an optional EntityEventListener badge.
 */
package app.data.model

import app.event3.EntityEventListener

class LabeledItem(
    val title: String?,
    val subtitle: String?,
    val caption: String?,
    val badge: EntityEventListener?
)
