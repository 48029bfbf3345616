package kr.zalnobex.me.idus.v2.domain.address

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.address.AddressResponse
import result.ApiResult

/**
 * The address search's repository: runs the paged keyword search and hands the result to the caller as an ApiResult
 * (through AddressSuccessHandler / AddressFailureHandler, on the main thread).
 *
 * [searchAddresses] is the address lookup request (keyword, last page loaded) that builds this repository's caller;
 * no API interface of this tree declares that endpoint, so the repository takes it as given.
 */
class AddressSearchRepository(
    private val searchAddresses: (keyword: String, currentPage: Int) -> Single<AddressResponse>,
) {
    /** Searches [keyword] after page [currentPage] (0 before the first page); the request joins [disposables]. */
    fun fetch(
        currentPage: Int,
        disposables: CompositeDisposable,
        keyword: String,
        callback: (ApiResult<AddressResponse>) -> Unit,
    ) {
        disposables.add(
            searchAddresses(keyword, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddressSuccessHandler(callback)::invoke, AddressFailureHandler(callback)::invoke)
        )
    }
}
