/*
 * Fetches a filter list for a URL and reports it to a callback as Result2.
 */
package app.dispatch3

import api2.ProductApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ShowroomLoader(private val apis: ProductApi) {
    fun subscribeTo(url: String, compositeDisposable: CompositeDisposable, callback: (Any?) -> Unit) {
        // The request runs on the IO scheduler, and results arrive on the main thread. Errors
        // reach the callback as Failure through doOnError, and responses go through ResultMapper
        // kind 0.
        val disposable: Disposable = apis.getFilterListByUrl(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ShowroomResultHandler(0, callback))
            .subscribe(ResultMapper(0, callback))
        compositeDisposable.add(disposable)
    }
}
