/*
 * Loads the current user's friend-invite ranking and publishes it through observable fields for
 * data binding. load sends the session user's uuid to the rank use case. On success it writes the
 * status, remaining time, own-rank flag, own-rank text and an empty-list flag into state, then
 * turns the rank list into items and sends them in a ShowRankList view event. On failure it sets
 * the status and posts the throwable to the error event. Subscriptions are collected in
 * disposables, which onCleared disposes.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.friends.rank.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.android.gms.internal.ads.ge0_2
import base.BaseViewModel
import friendrankevent.FriendInviteRankViewEvent
import friendrankitem.FriendInviteRankItem
import friendrankusecase.FriendInviteRankUseCaseGroup
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import result.ApiResult
import session.UserSession

class FriendInviteRankViewModel(
    val useCaseGroup: FriendInviteRankUseCaseGroup
) : BaseViewModel() {

    interface ViewModelFactory

    val state = ge0_2(3)

    val disposables = CompositeDisposable()
    val items = ArrayList<FriendInviteRankItem>()

    fun load() {
        // A missing session is created and stored as the shared instance before the lookup; if the
        // user info or uuid is null, an empty string is sent instead.
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        useCaseGroup.friendInviteRankUseCase.execute(
            UserSession.getUserInfo(session)?.uuid.orEmpty(),
            disposables
        ) { response ->
            when (response) {
                is ApiResult.Success -> {
                    state.a().i(NetworkStatus.SUCCESS)

                    val data = response.data
                    (state.e as ObservableField<String>).set(data.remainTime.orEmpty())
                    (state.d as ObservableBoolean).set(data.myRank > 0)
                    (state.f as ObservableField<String>).set(data.myRank.toString())

                    val rankList = data.rankList
                    // A null or empty list only sets the empty flag; no view event is sent and
                    // items is left as it was.
                    if (rankList.isNullOrEmpty()) {
                        (state.c as ObservableBoolean).set(true)
                    } else {
                        (state.c as ObservableBoolean).set(false)

                        // A row is marked as the user's own when its userId equals the response's
                        // userId; rows at even indices (0, 2, ...) get isImageHidden true and odd
                        // ones get false.
                        val addTargets = rankList.mapIndexed { index, item ->
                            FriendInviteRankItem(
                                rank = item.rank.toString(),
                                isSelfRank = data.userId == item.userId,
                                name = item.userName.orEmpty(),
                                value = item.monthlyCount.orEmpty(),
                                isImageHidden = index % 2 == 0
                            )
                        }

                        items.addAll(addTargets)

                        sendViewEvent(FriendInviteRankViewEvent.ShowRankList(items))
                    }
                }
                is ApiResult.Failure -> {
                    state.a().i(NetworkStatus.FAILURE)
                    liveEvents.errorEvent().setValue(response.throwable to true)
                }
                else -> {}
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
