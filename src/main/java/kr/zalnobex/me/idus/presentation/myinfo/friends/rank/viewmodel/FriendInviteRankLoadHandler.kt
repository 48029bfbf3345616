/*
 * Applies a loaded friend-invite ranking result to FriendInviteRankViewModel: the handler is
 * passed as a function of Resource, and on success it fills the view model's observable state and
 * rank list, then emits the items, while on error it marks failure and passes the error to
 * handleError.
 */
package kr.zalnobex.me.idus.presentation.myinfo.friends.rank.viewmodel

import kr.zalnobex.me.idus.api.model.myinfo.friends.FriendInviteRank
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kx.RankItem
import lx.RankAction
import resource.Resource
import kr.zalnobex.me.idus.v2.presentation.myinfo.friends.rank.viewmodel.FriendInviteRankViewModel

internal class FriendInviteRankLoadHandler(
    private val viewModel: FriendInviteRankViewModel
) : (Resource<FriendInviteRank>) -> Unit {

    override fun invoke(response: Resource<FriendInviteRank>) {
        // Only Success and Error are handled, and any other Resource state leaves the view model
        // untouched.
        when (response) {
            is Resource.Success -> {

                viewModel.state.status.set(NetworkStatus.SUCCESS)
                response.data.let { data ->

                    viewModel.state.title.set(data.title.orEmpty())
                    // The rank section shows only for a positive count, so a count of 0 hides it
                    // even if rankList has entries.
                    viewModel.state.rankVisible.set(data.count > 0)
                    viewModel.state.count.set(
                        data.count.toString()
                    )

                    // True when rankList is null or empty; returning from let here skips adding
                    // rows and emitting.
                    if (data.rankList?.isEmpty() != false) {
                        viewModel.state.emptyVisible.set(true)
                        return@let
                    }
                    viewModel.state.emptyVisible.set(false)
                    // Rows are appended to rankItems. isShaded alternates by position, so indexes
                    // 0, 2 and 4 are shaded, and isMyRanking marks the entry whose userId equals
                    // the response's userId.
                    viewModel.rankItems.addAll(
                        data.rankList.mapIndexed { index, resp ->
                            RankItem(
                                ranking = resp.rank.toString(),
                                isMyRanking = data.userId == resp.userId,
                                imageUrl = resp.imageUrl.orEmpty(),
                                userName = resp.userName.orEmpty(),
                                isShaded = index % 2 == 0
                            )
                        }
                    )
                    viewModel.emit(RankAction.Items(viewModel.rankItems))
                }
            }
            is Resource.Error -> {
                viewModel.state.status.set(NetworkStatus.FAILURE)
                viewModel.handleError(response.error, true)
            }
            else -> {}
        }
    }
}
