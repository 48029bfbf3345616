package sale.discount

import app.util.Result2
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Runs a sale request on the io scheduler and hands its outcome to [onResult] on the main thread:
 * the response as [Result2.Success], an error as [Result2.Failure]. The subscription joins
 * [disposables], so disposing them cancels the request.
 */
internal fun <T : Any> Single<T>.deliverTo(disposables: CompositeDisposable, onResult: (Result2<T>) -> Unit) {
    disposables.add(
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onResult(Result2.Success(it)) }, { onResult(Result2.Failure(it)) })
    )
}
