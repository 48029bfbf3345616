/*
 * Closed set of home UI states. It has idle, retry and dismissed singletons, error and message
 * states with nullable text, and an items state that exposes its ArrayList as a read-only List.
 */
package home.state

import app.base.BaseState
import app.hint.ClickHintState

sealed class HomeState : BaseState() {
    object Idle : HomeState()
    class Error(val message: String?) : HomeState()
    object Retry : HomeState()
    object Dismissed : HomeState()
    class Message(val message: String?) : HomeState()
    class Items(list: ArrayList<ClickHintState>) : HomeState() {
        val items: List<ClickHintState> = list
    }
}
