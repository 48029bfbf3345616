package kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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
                // The status is compared against the upper-case "SUCCESS"; Locale.ROOT keeps the
                // conversion independent of the device language.
                when (body.state == "success".uppercase(Locale.ROOT)) {
                    true -> {
                        // On success contacts are synced again; the reward action runs only when a
                        // non-empty reward id is returned.
                        viewModel.syncFriendsFromContacts()
                        val rewardId = body.rewardId
                        if (rewardId?.isNotEmpty() == true) {
                            viewModel.viewModelScope.launch(block = viewModel.grantRewardAction(rewardId))
                        }
                    }
                    else -> {
                        // On a non-success status the failure action also needs a non-empty reward
                        // id; otherwise nothing is shown.
                        val rewardId = body.rewardId
                        if (rewardId?.isNotEmpty() == true) {
                            viewModel.viewModelScope.launch(block = viewModel.grantRewardFailureAction(rewardId))
                        }
                    }
                }
            }
            is ApiResult.Failure -> viewModel.postError(response.error, false)
        }
    }
}
