/*
 * Holds one option's position, label, event listener and mutable selection flag.
 */
package app.checkout.option

import app.event3.EntityEventListener

class SelectableOption(
    val position: Int,
    val label: String,
    val handler: EntityEventListener,
    var selected: Boolean
)
