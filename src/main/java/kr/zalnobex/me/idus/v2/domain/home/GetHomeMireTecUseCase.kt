/*
 * Loads home products for a url, optionally narrowed to one display category, and reports them
 * through a callback on the main thread. The request runs on the io scheduler, errors become
 * ApiResult.Failure, and a response with null or empty products goes to the callback's always
 * extension instead of Success. The subscription joins the caller's CompositeDisposable.
 */
package kr.zalnobex.me.idus.v2.domain.home

import android.net.Uri
import api.HomeApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.main.HomeMireTecResponse
import result.ApiResult
import usecase.always

class GetHomeMireTecUseCase(
    private val api: HomeApi
) {
    fun execute(
        apiUrl: String,
        categoryId: String?,
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<HomeMireTecResponse>) -> Unit
    ) {
        var url = apiUrl
        // A null categoryId leaves apiUrl unchanged; otherwise id 7 turns apiUrl into
        // apiUrl?display_category_id=7, or adds &display_category_id=7 when a query already
        // exists.
        if (categoryId != null) {
            url = Uri.parse(url).buildUpon()
                .appendQueryParameter("display_category_id", categoryId)
                .build()
                .toString()
        }
        api.getHomeMireTec(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                callback(ApiResult.Failure(it))
            }
            .subscribe {
                val products = it.products
                if (products.isNullOrEmpty()) {
                    callback.always()
                    return@subscribe
                }
                callback(ApiResult.Success(it))
            }
            .let(compositeDisposable::add)
    }
}
