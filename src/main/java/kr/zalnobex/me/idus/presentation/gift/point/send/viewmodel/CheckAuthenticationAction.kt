/*
 * Turns an authentication result into a no-argument callback that, when invoked, posts an
 * AuthenticationRequired event carrying the result's message to the view model.
 */
package kr.zalnobex.me.idus.presentation.gift.point.send.viewmodel

import giftpointsend.AuthenticationState
import giftpointsend.SendBrireToEvent
import gift.send.BrireToSendViewModel as SendBrireToViewModel

class CheckAuthenticationAction(
    private val viewModel: SendBrireToViewModel,
    private val authResult: AuthenticationState.AuthResult
) : () -> Unit {
    override fun invoke() {
        viewModel.postEvent(SendBrireToEvent.AuthenticationRequired(authResult.message))
    }
}
