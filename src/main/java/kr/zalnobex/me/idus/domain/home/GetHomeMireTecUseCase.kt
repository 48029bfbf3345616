/*
 * Loads home items from a caller-supplied URL, optionally narrowed to one display category by a
 * query parameter. The request runs on the io scheduler and its result comes back on the main
 * thread. The subscription is held by the given CompositeDisposable. Errors become Resource.Error,
 * an empty items list goes to reportEmpty, and other responses become Resource.Success.
 */
package kr.zalnobex.me.idus.domain.home

import android.net.Uri

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kr.zalnobex.me.idus.api.model.main.HomeMireTecResponse

import common.reportEmpty
import resource.Resource
import remote.HomeApi

class GetHomeMireTecUseCase(private val api: HomeApi) {

    /**
     * 홈화면 상단 카테고리 베스트 아이템 리스트 정보를 가져오는 api
     * @param categoryId : 상단 카테고리 리스트 id (만약 tab이 nullable한 경우 전체 카테고리 리스트를 가져옴)
     * @param compositeDisposable : 구독을 담는 디스포저블
     */

    fun execute(
        apiUrl: String,
        categoryId: String?,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<HomeMireTecResponse>) -> Unit
    ) {
        val
                // With categoryId "5", apiUrl "home/tec?a=1" becomes
                // "home/tec?a=1&display_category_id=5". A null categoryId leaves apiUrl unchanged.
                newUrl = categoryId?.let {
            Uri.parse(apiUrl).buildUpon()
                .apply {
                    appendQueryParameter("display_category_id", categoryId)
                }
                .build()
                .toString()
        } ?: apiUrl

        compositeDisposable.add(
            api.getHomeMireTec(newUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { callback(Resource.Error(it)) }
                .subscribe {
                    with(it as HomeMireTecResponse) {
                        when (items.isNullOrEmpty()) {
                            true -> callback.reportEmpty()
                            else -> callback(Resource.Success(this))
                        }
                    }
                }
        )
    }
}
