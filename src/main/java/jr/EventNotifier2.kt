package jr

import entity.Entity

/** A part of a screen that is told of the entities (UI events) posted for it, e.g. the purchase option sheet. */
interface EventNotifier2 {
    fun onEntityChanged(entity: Entity)
}
