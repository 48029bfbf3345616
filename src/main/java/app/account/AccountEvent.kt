/*
 * Defines the closed set of account states that a screen can be put into, all as BaseState
 * subtypes. Argument-free steps such as refresh, logout or save are singleton objects. Outcomes
 * that need data are classes carrying one value: an error or toast text, a selected value, an item
 * holder, an email, a list or a new nickname.
 */
package app.account

import holder.ObjectHolder
import uistate.BaseState

sealed class AccountEvent : BaseState() {
    object Refresh : AccountEvent()

    object Retry : AccountEvent()

    object Clear : AccountEvent()

    object Cancel : AccountEvent()

    object Back : AccountEvent()

    object Dismiss : AccountEvent()

    object Logout : AccountEvent()

    object Confirm : AccountEvent()

    object Reset : AccountEvent()

    object Close : AccountEvent()

    object Start : AccountEvent()

    object Create : AccountEvent()

    object Stop : AccountEvent()

    object Pause : AccountEvent()

    object Resume : AccountEvent()

    object Save : AccountEvent()

    object Destroy : AccountEvent()

    class ShowError(val value: String) : AccountEvent()

    class ShowToast(val text: String) : AccountEvent()

    class Select(val value: String) : AccountEvent()

    class ShowItem(val item: ObjectHolder) : AccountEvent()

    class ShowMessage(val message: String) : AccountEvent()

    class SendEmail(val email: String) : AccountEvent()

    /**
     * This is the only data class here, so two UpdateList instances with equal lists compare
     * equal, while every other class compares by identity.
     */
    data class UpdateList(val list: ArrayList<*>) : AccountEvent()

    class UpdateNickname(val nickname: String) : AccountEvent()
}
