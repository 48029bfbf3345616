/*
 * Maps a friend-invite page response onto the view model's observable state. On success it marks
 * the network SUCCESS, then sets the header, detail, link, counter and stats from the numbered
 * sections. Absent fields become empty strings or 0, so each of those five state values is
 * replaced even when its section is missing. The footer is updated only when section6 is present.
 * On error it marks FAILURE and hands the error to the view model with a dialog.
 */
package kr.zalnobex.me.idus.presentation.myinfo.friends.invite.viewmodel

import app.friendinvite.FriendInviteViewModel
import friendinvitemodel.InviteCounter
import friendinvitemodel.InviteDetail
import friendinvitemodel.InviteHeader
import friendinvitemodel.InviteLink
import friendinvitemodel.InviteStats
import kr.zalnobex.me.idus.api.model.myinfo.friends.FriendInvite
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import resource.Resource

internal class LoadResponseHandler(
    private val viewModel: FriendInviteViewModel
) : (Resource<*>) -> Unit {

    override fun invoke(response: Resource<*>) {
        when (response) {
            is Resource.Success<*> -> {
                // Throws ClassCastException if the success payload is not a FriendInvite.
                val responseBody = response.data as FriendInvite

                viewModel.state.networkStatus.set(NetworkStatus.SUCCESS)

                viewModel.state.header.set(
                    InviteHeader(
                        titlePrefix = responseBody.section1?.text?.split("\n")?.getOrNull(0) ?: "",
                        titleHighlight = responseBody.section1?.highlight.orEmpty(),
                        titleSuffix = responseBody.section1?.text?.split("\n")?.getOrNull(1) ?: "",
                        subTitleHighlight = responseBody.section1?.subHighlight.orEmpty(),
                        subTitleSuffix = responseBody.section1?.text?.split("\n")?.getOrNull(2) ?: ""
                    )
                )

                viewModel.state.detail.set(
                    responseBody.section2.let { detailBody ->
                        InviteDetail(
                            title = detailBody?.title.orEmpty(),
                            description = detailBody?.description.orEmpty(),
                            memberTitle = detailBody?.memberTitle.orEmpty(),
                            memberDescription = detailBody?.memberDescription.orEmpty(),
                            greetingTitle = detailBody?.greetingTitle.orEmpty(),
                            greetingDescription = detailBody?.greetingDescription.orEmpty(),
                            discountTitle = detailBody?.discountTitle.orEmpty(),
                            discountDescription = detailBody?.discountDescription.orEmpty()
                        )
                    }
                )

                // The stored referralCode is read later by GetShortUrlResponseHandler when
                // building the share event.
                viewModel.state.inviteLink.set(
                    responseBody.section3.let { linkBody ->
                        InviteLink(
                            link = linkBody?.link.orEmpty(),
                            referralCode = linkBody?.referralCode.orEmpty(),
                            viewModel = viewModel,
                            shortUrl = linkBody?.shortUrl.orEmpty()
                        )
                    }
                )

                // The counter combines section5's totalValue with section4's name and subtitle.
                // Count is 0 when section5 is absent.
                viewModel.state.counter.set(
                    responseBody.section5.let { counterBody ->
                        InviteCounter(
                            count = counterBody?.totalValue ?: 0,
                            sectionName = responseBody.section4?.name.orEmpty(),
                            sectionSubtitle = responseBody.section4?.subtitle.orEmpty()
                        )
                    }
                )

                // Also built from section5, so totalValue appears in both counter and stats.
                viewModel.state.stats.set(
                    responseBody.section5.let { counterBody ->
                        InviteStats(
                            resultTitlePrefix = counterBody?.resultTitlePrefix.orEmpty(),
                            resultTitleHighlight = counterBody?.resultTitleHighlight.orEmpty(),
                            resultTitlePrefix2 = counterBody?.resultTitlePrefix2.orEmpty(),
                            resultTitleHighlight2 = counterBody?.resultTitleHighlight2.orEmpty(),
                            highlightValue = counterBody?.highlightValue ?: 0,
                            highlightValue2 = counterBody?.highlightValue2 ?: 0,
                            totalValue = counterBody?.totalValue ?: 0
                        )
                    }
                )

                // When section6 is null, footerTitle and footerDescription keep whatever values
                // they held before.
                responseBody.section6?.also {
                    viewModel.state.footerTitle.set(it.title)
                    viewModel.state.footerDescription.set(it.description)
                }
            }

            is Resource.Error -> {
                // The status is set to FAILURE before handleError runs.
                viewModel.state.networkStatus.set(NetworkStatus.FAILURE)

                viewModel.handleError(
                    response.error,
                    showDialog = true
                )
            }
            else -> {/* do nothing */}
        }
    }
}
