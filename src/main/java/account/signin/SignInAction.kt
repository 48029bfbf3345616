/*
 * Sign-in UI events: close, or dismiss a result, or confirm one with a message.
 */
package account.signin

import base.UiEvent

sealed class SignInAction: UiEvent() {

    sealed class ResultAction: SignInAction() {
        object Dismiss: ResultAction()

        class Confirm(val message: String): ResultAction()
    }

    object Close: SignInAction()
}
