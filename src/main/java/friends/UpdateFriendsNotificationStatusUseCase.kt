package friends

import api2.FriendAnniversaryApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendsNotificationStatusRequest
import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.BaseResponse
import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.OnResultListener
import result.ApiResult

/**
 * Sets one notification status for several friends at once (FriendAnniversaryApi
 * .updateFriendsNotifications) and hands the answer, or the failure, to the callback on the main
 * thread.
 */
class UpdateFriendsNotificationStatusUseCase(private val api: FriendAnniversaryApi) {
    fun updateFriendsNotificationStatus(
        request: UpdateFriendsNotificationStatusRequest,
        compositeDisposable: CompositeDisposable,
        callback: (OnResultListener<BaseResponse>) -> Unit,
    ) {
        compositeDisposable.add(
            api.updateFriendsNotifications(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(ApiResult.Success(it)) }, { callback(ApiResult.Failure(it)) })
        )
    }
}
