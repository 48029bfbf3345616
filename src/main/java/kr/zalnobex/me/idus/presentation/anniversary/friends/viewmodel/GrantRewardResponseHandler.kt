/*
 * Handles the reply to a reward grant. A body whose state equals "SUCCESS" starts
 * syncFriendsFromContacts on the view model, any other state is ignored, and a failure goes to
 * postError.
 */
package kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel

import kr.zalnobex.me.idus.api.model.anniversary.GrantAnniversaryRewardResponse
import result.ApiResult
import java.util.Locale

class GrantRewardResponseHandler(
    private val viewModel: AnniversaryFriendsViewModel
): (ApiResult<GrantAnniversaryRewardResponse>) -> Unit {

    override fun invoke(response: ApiResult<GrantAnniversaryRewardResponse>) {
        when (response) {
            is ApiResult.Success -> {
                val body = response.value
                // uppercase with Locale.ROOT gives "SUCCESS" under every device locale, so the
                // check is an exact match on that string.
                when (body.state == "success".uppercase(Locale.ROOT)) {
                    true -> {
                        // On success contacts are synced again.
                        viewModel.syncFriendsFromContacts()
                    }
                    else -> Unit
                }
            }
            is ApiResult.Failure -> viewModel.postError(response.error, false)
        }
    }
}
