/*
 * Turns a short-URL response into a share event for the friend invite screen. On error it hands
 * the failure to the view model without a dialog. Other Resource states are ignored.
 */
package kr.zalnobex.me.idus.presentation.myinfo.friends.invite.viewmodel

import app.friendinvite.FriendInviteViewModel
import friendinvite.FriendInviteEvent
import kr.zalnobex.me.idus.api.model.share.ShareShortUrlResponse
import resource.Resource

internal class GetShortUrlResponseHandler(
    private val viewModel: FriendInviteViewModel
) : (Resource<*>) -> Unit {

    override fun invoke(response: Resource<*>) {
        when(response) {
            is Resource.Success<*> -> {
                // Throws ClassCastException if the success payload is not a ShareShortUrlResponse.
                val responseBody = response.data as ShareShortUrlResponse
                // The code comes from the InviteLink stored by LoadResponseHandler. It is empty if
                // no load has succeeded yet.
                val referralCode = viewModel.state.inviteLink.get()?.referralCode ?: ""
                // Null URLs become empty strings, so OnShareClick always receives three non-null
                // strings.
                val pcInviteUrl = responseBody.pcUrl.orEmpty()
                val mwebInviteUrl = responseBody.mwebUrl.orEmpty()
                viewModel.sendEvent(FriendInviteEvent.OnShareClick(referralCode, pcInviteUrl, mwebInviteUrl))
            }

            is Resource.Error -> {
                viewModel.handleError(
                    response.error,
                    showDialog = false
                )
            }

            else -> {/* do nothing */}
        }
    }
}
