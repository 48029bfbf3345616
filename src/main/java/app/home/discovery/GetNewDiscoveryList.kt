package app.home.discovery

import api2.DiscoveryApi
import app.logging2.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.main.discovery.NewDiscoveryProductResponse

/**
 * The new-products list of the discovery tab (the first slot of the new-discovery use case pair,
 * app.home.survey.ObjectHolder(GetNewDiscoveryList, WishlistController)): one page of
 * `api/v1/discovery-home/tab/new/products` after the cursor [load] is given
 * (null asks for the first page). The request runs on the io scheduler, the result arrives on the
 * main thread, and the subscription is added to the caller's disposables.
 */
class GetNewDiscoveryList(private val apis: DiscoveryApi) {

    /**
     * Delivers only a loaded page (an empty one included); a failed request is logged and the
     * callback is not called.
     */
    fun load(
        cursor: String?,
        disposables: CompositeDisposable,
        callback: (Items<NewDiscoveryProductResponse>) -> Unit
    ) {
        disposables.add(
            apis.fetchNewProducts(cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ page -> callback(page) }, AppLog::logError)
        )
    }
}
