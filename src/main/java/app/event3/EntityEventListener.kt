/*
 * Receives the add, update and remove notifications for entities, each with its own entity type.
 */
package app.event3

import app.result5.BaseEvent
import entity.BaseState
import entity.UiEvent

interface EntityEventListener {
    fun onEntityAdded(entity: BaseState)

    fun onEntityUpdated(entity: UiEvent)

    fun onEntityRemoved(entity: BaseEvent)
}
