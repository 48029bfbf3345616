/*
 * Holds the invite screen's observable state and fills it from the invite-info use case, using the
 * current user's uuid. Every section of the response is mapped into a state field. Missing strings
 * become empty and missing counts become 0. When a Kakao share click event passes through, the
 * view model fetches a short URL for the code saved by load and posts it as an effect. Failures in
 * both requests go to the error reporter, and a failed load also marks the network status as
 * FAILURE.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.friends.invite.viewmodel

import androidx.databinding.ObservableField
import result.ApiResult
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.myinfo.friends.invite.log.FriendInviteLogService
import od0.HeaderInfo
import od0.Section2Info
import od0.Section4Info
import od0.Section5Info
import od0.ShortUrlInfo
import ok.LogEvent
import pd0.FriendInviteEffect
import pd0.FriendInviteEvent
import qd0.FriendInviteState
import rd0.UseCaseGroup
import tj.UserSession
import vl.BaseViewModel
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.viewmodel.FriendInviteDialogViewType

class FriendInviteViewModel(
    logService: FriendInviteLogService,
    private val useCaseGroup: UseCaseGroup
) : BaseViewModel() {

    init {
        // Hands this view model to the log service during construction, before any event can be
        // posted.
        logService.observeLogs(this)
    }

    val state = FriendInviteState()

    val dialogViewType = ObservableField<FriendInviteDialogViewType>()

    /**
     * Only LogEvent instances go on, and of those only KakaoShareClicked starts a request. Every
     * other event passes through untouched.
     */
    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity !is LogEvent) return
        when (entity) {
            is FriendInviteEvent.KakaoShareClicked -> {
                // The code comes from the state set by load, so if load has not succeeded yet an
                // empty code is sent.
                useCaseGroup.shortUrlUseCase.getShortUrl(state.shortUrlInfo.get()?.code.orEmpty(), { result ->
                    if (result is ApiResult.Success) {
                        val shortUrlResponse = result.data
                        // The message comes from the stored section3 data, and the short URL and
                        // headerAnd come from the response, with each null replaced by an empty
                        // string.
                        postEffect(
                            FriendInviteEffect.ShortUrlLoaded(
                                state.shortUrlInfo.get()?.message.orEmpty(),
                                shortUrlResponse.shortUrl.orEmpty(),
                                headerAnd = shortUrlResponse.headerAnd.orEmpty()
                            )
                        )
                    } else if (result is ApiResult.Failure) {
                        // Reported with false, while a failed load reports true.
                        events.errorReporter().report(result.throwable to false)
                    }
                })
            }
        }
    }

    fun load() {
        // With no user session the uuid falls back to an empty string, and the request is still
        // made.
        useCaseGroup.inviteUseCase.getInviteInfo(UserSession.instance?.userInfo?.uuid.orEmpty()) { result ->
            if (result is ApiResult.Success) {
                val inviteInfo = result.data
                state.networkStatus.set(NetworkStatus.SUCCESS)

                // For example, "A\nB\nC" splits into A, B and C, which are placed between the two
                // coupon prices. With fewer lines the missing parts become empty strings, lines
                // after the third are dropped, and a null message leaves all three parts empty.
                val splitMessages = inviteInfo.section1?.message?.split("\n").orEmpty()
                state.headerInfo.set(
                    HeaderInfo(
                        splitMessages.getOrNull(0).orEmpty(),
                        inviteInfo.section1?.newUserCouponPrice.orEmpty(),
                        splitMessages.getOrNull(1).orEmpty(),
                        inviteInfo.section1?.userCouponPrice.orEmpty(),
                        splitMessages.getOrNull(2).orEmpty()
                    )
                )

                state.section2Info.set(
                    Section2Info(
                        inviteInfo.section2?.leftTitle.orEmpty(),
                        inviteInfo.section2?.leftMessage.orEmpty(),
                        inviteInfo.section2?.leftCoupon.orEmpty(),
                        inviteInfo.section2?.rightTitle.orEmpty(),
                        inviteInfo.section2?.rightMessageTop.orEmpty(),
                        inviteInfo.section2?.rightCouponTop.orEmpty(),
                        inviteInfo.section2?.rightMessageBottom.orEmpty(),
                        inviteInfo.section2?.rightCouponBottom.orEmpty()
                    )
                )

                // This view model is passed as the fourth argument, alongside the code, title and
                // message from section3.
                state.shortUrlInfo.set(
                    ShortUrlInfo(
                        inviteInfo.section3?.code.orEmpty(),
                        inviteInfo.section3?.title.orEmpty(),
                        inviteInfo.section3?.message.orEmpty(),
                        this
                    )
                )

                // The count here is section5's monthFriend, the same value Section5Info receives,
                // while both descriptions come from section4.
                state.section4Info.set(
                    Section4Info(
                        inviteInfo.section5?.monthFriend ?: 0,
                        inviteInfo.section4?.topDescription.orEmpty(),
                        inviteInfo.section4?.bottomDescription.orEmpty()
                    )
                )

                state.section5Info.set(
                    Section5Info(
                        inviteInfo.section5?.joinFriend ?: 0,
                        inviteInfo.section5?.purchasedFriend ?: 0,
                        inviteInfo.section5?.monthFriend ?: 0,
                        inviteInfo.section5?.title.orEmpty(),
                        inviteInfo.section5?.desc1.orEmpty(),
                        inviteInfo.section5?.desc2.orEmpty(),
                        inviteInfo.section5?.desc3.orEmpty()
                    )
                )

                // When section6 is absent both fields keep their earlier values, and its title and
                // description are stored as they are, nulls included.
                inviteInfo.section6?.let {
                    state.section6Title.set(it.title)
                    state.section6Description.set(it.description)
                }
            } else if (result is ApiResult.Failure) {
                // A failed load sets FAILURE and reports the throwable with true.
                state.networkStatus.set(NetworkStatus.FAILURE)

                events.errorReporter().report(result.throwable to true)
            }
        }
    }

    /**
     * Takes the log service, which the view model registers with in its init block.
     */
    interface ViewModelFactory {
        fun create(logService: FriendInviteLogService): FriendInviteViewModel
    }
}
