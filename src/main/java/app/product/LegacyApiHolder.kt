package app.product

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import legacy.LegacyApi
import app.util.Result2 as ApiResult
import user.session.UserSession

/**
 * Holds the legacy API; loads the favorite state of a product for the signed-in user.
 */
class LegacyApiHolder(
    private val api: LegacyApi
) {

    /**
     * Reports whether the signed-in user has [productUuid] among the favorites, as the result type the
     * product detail's view model reads (Result2); the callback runs on the main thread.
     */
    fun execute(productUuid: String, callback: (ApiResult<Boolean>) -> Unit): Disposable {
        val user = UserSession.getUserInfo()
        return api.getFavoriteProductInfo(user?.uuid ?: "", user?.email ?: "", productUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->
                // A null list sends nothing; an empty one reports false. Only the first entry is read.
                model.items?.let { items -> callback(ApiResult.Success(items.firstOrNull()?.isFavorite ?: false)) }
            }, { callback(ApiResult.Failure(it)) })
    }
}
