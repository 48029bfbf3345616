/*
 * Holds a title, a subtitle and the listener for one shipping action row.
 */
package gift.received.detail

import app.event3.EntityEventListener

class ShippingActionRow(
    val title: String,
    val subtitle: String,
    val eventHandler: EntityEventListener
)
