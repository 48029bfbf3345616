package app.favorite

import api2.FavoriteApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Adds a product to the wishlist or, when it is already there, removes it.
 */
class UpdateFavoriteUseCase @Inject constructor(private val api: FavoriteApi) {

    /**
     * [isFavorite] is the state before the toggle: true deletes, false adds. The callback gets
     * Result2.Success(Unit) or Result2.Failure on the main thread; the request is added to
     * [disposables] so the caller can cancel it.
     */
    fun addToWishlist(
        disposables: CompositeDisposable,
        productUuid: String,
        callback: (Result2<Unit>) -> Any?,
        isFavorite: Boolean,
    ) {
        val request = if (isFavorite) {
            api.deleteFavoriteProduct(productUuid)
        } else {
            api.addFavoriteProduct(productUuid)
        }
        val disposable = request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback(Result2.Success(Unit)) },
                { error -> callback(Result2.Failure(error)) },
            )
        disposables.add(disposable)
    }
}
