/*
 * Screen states for a list: idle, search-back event, loaded items or empty.
 */
package app.ui.state3

import app.result5.BaseState

sealed class ListState : BaseState() {
    object Idle : ListState()
    object SearchBackEvent : ListState()
    class Loaded(list: ArrayList<Any>) : ListState() {
        @JvmField
        val list: List<Any> = list
    }
    object Empty : ListState()
}
