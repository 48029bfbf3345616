/*
 * Builds the category list as soon as the view model is created. Categories and regions are
 * fetched and combined with zip. Each source becomes item rows headed by a localized title row,
 * and once both arrive they go into one adapter with categories first. Loading progress is
 * published through networkStatus and failures through errorState. Item clicks are forwarded to
 * whatever itemClickListener holds at click time. The only subscription is disposed when the view
 * model is cleared.
 */
package kr.jalveren.clazz.offline.client.ui.categories.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import api.CheckoutApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import kr.jalveren.clazz.offline.client.api.enums.Scope
import kr.jalveren.clazz.offline.client.ui.categories.views.adapters.CategoryRecyclerViewAdapter
import kr.jalveren.clazz.offline.client.ui.categories.views.adapters.CategoryRecyclerViewAdapter.RecyclerViewType
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import category.CategoryItem
import listener.ItemClickListener

class CategoriesViewModel(
    private val api: CheckoutApi,
    private val application: Application
) : ViewModel() {
    val networkStatus = ObservableField<NetworkStatus>()
    /**
     * When either request fails, this is set to the failure paired with false.
     */
    val errorState = ObservableField<Pair<Throwable, Boolean>>()
    val adapter = CategoryRecyclerViewAdapter(
        CategoryRecyclerViewAdapter.ItemSet(R.layout.item_category_title, 170),
        CategoryRecyclerViewAdapter.ItemSet(R.layout.item_small_category, 19),
        object : ItemClickListener {
            override fun onItemClick(data: Any) {
                // The listener is read on each click, so one assigned after construction still
                // receives clicks, and clicks are dropped while it is null.
                itemClickListener?.onItemClick(data)
            }
        }
    )

    var itemClickListener: ItemClickListener? = null
    private val disposables = CompositeDisposable()

    /**
     * The fetch starts in the constructor, and nothing else in this class triggers or retries it.
     */
    init {
        // Category rows, headed by a title row
        val categoriesTemplate = api.fetchCategories(null, null)
            .flatMap { items ->
                Observable.fromIterable(items.items).map { category ->
                    CategoryItem(
                        RecyclerViewType.TYPE_ITEM,
                        Scope.CATEGORY,
                        category.name,
                        category.id,
                        category.imgUrl
                    )
                }.toList()
            }
            .map { list ->
                list.add(
                    0,
                    CategoryItem(
                        RecyclerViewType.TYPE_TITLE,
                        Scope.CATEGORY,
                        application.getString(R.string.all_categories)
                    )
                )
                // The title row is inserted at index 0, so three fetched categories give a list of
                // size 4 with the title first.
                list
            }

        // Region rows, headed by a title row
        val regionsTemplate = api.fetchRegions()
            .flatMap { items ->
                Observable.fromIterable(items.items).map { region ->
                    CategoryItem(
                        RecyclerViewType.TYPE_ITEM,
                        Scope.REGION,
                        region.depth1Name,
                        region.depth1Code
                    )
                }.toList()
            }
            .map { list ->
                list.add(
                    0,
                    CategoryItem(
                        RecyclerViewType.TYPE_TITLE,
                        Scope.REGION,
                        application.getString(R.string.by_region)
                    )
                )
                // Region rows pass depth1Name and depth1Code where category rows pass name and id,
                // and they carry no image URL.
                list
            }

        // zip emits only when both lists arrive, so one failed request means no rows are shown.
        // The status side effects sit before observeOn, so they run on the thread the requests
        // deliver on. The empty error callback stops the error from being rethrown as unhandled.
        val templates = Singles.zip(categoriesTemplate, regionsTemplate)
            .doOnSubscribe { networkStatus.set(NetworkStatus.LOADING) }
            .doOnSuccess { networkStatus.set(NetworkStatus.SUCCESS) }
            .doOnError {
                networkStatus.set(NetworkStatus.FAILURE)
                errorState.set(it to false)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (category, region) ->
                adapter.items.apply {
                    addAll(category)
                    addAll(region)
                }
                // The range starts at 0 and spans the whole list, which matches the new rows when
                // the adapter was empty before. For example, a title plus 5 categories and a title
                // plus 3 regions notify 10 rows.
                adapter.notifyItemRangeInserted(0, adapter.items.size)
            }, {})
        // Holding the subscription lets onCleared dispose it, so a late response cannot touch the
        // adapter after the view model is cleared.
        disposables.add(templates)
    }

    override fun onCleared() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

}
