/*
 * Adds or removes a favorite for an id and reports the outcome to a callback: Success(id) on
 * completion and Error on failure, delivered on the Android main thread; the returned Disposable
 * cancels the call.
 */
package kr.jalveren.clazz.online.client.domain.favorite

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import api.OnlineClassApi as HomeDataProvider
import api.ApiResponse

class PutFavoriteUseCase(
    private val api: HomeDataProvider
) {

    fun execute(id: Int, isFavorite: Boolean, callback: (ApiResponse<Int>) -> Unit): Disposable {
        val onError: (Throwable) -> Unit = {
            callback.invoke(
                ApiResponse.Error(it)
            )
        }
        // The remove call is wrapped with fromSingle so that both branches are a Completable, and
        // the value it emits is dropped.
        val source = (
            if (isFavorite)
                api.addFavorite(id)
            else
                Completable.fromSingle(api.removeFavorite(id))
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Failures go to onError; completion is reported as success below
        return source.doOnError(onError)
            .subscribe {
                callback.invoke(
                    ApiResponse.Success(id)
                )
            }
    }
}
