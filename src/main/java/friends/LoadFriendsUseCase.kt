package friends

import api2.FriendAnniversaryApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.OnResultListener
import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.ResponseFriends
import result.ApiResult

/**
 * Loads one page of the user's friends (FriendAnniversaryApi.getFriends) and hands the page, or the
 * failure, to the callback on the main thread. The page size and the query are the builder's:
 * the screen passes only the page number.
 */
class LoadFriendsUseCase(
    private val api: FriendAnniversaryApi,
    private val pageSize: Int,
    private val query: String,
) {
    fun loadFriends(
        page: Int,
        compositeDisposable: CompositeDisposable,
        callback: (OnResultListener<ResponseFriends>) -> Unit,
    ) {
        compositeDisposable.add(
            api.getFriends(page, pageSize, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(ApiResult.Success(it)) }, { callback(ApiResult.Failure(it)) })
        )
    }
}
