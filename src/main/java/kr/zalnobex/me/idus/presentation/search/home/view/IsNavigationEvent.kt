/*
 * Predicate that is true only for action events that are NavigationEvent instances.
 */
package kr.zalnobex.me.idus.presentation.search.home.view

import app.action.ActionEvent
import app.detail.event.NavigationEvent

internal object IsNavigationEvent : (ActionEvent) -> Boolean {
    override fun invoke(event: ActionEvent): Boolean {
        return event is NavigationEvent
    }
}
