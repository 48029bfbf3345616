/*
 * Loads the user's favorite classes and feeds them into a header-aware list adapter. Loading
 * progress and failures are exposed through LiveData. load fetches the favorites, keeps only
 * entries that have a lecture, and adds a resized thumbnail URL to each one. On the main thread it
 * then updates the network status, submits the list, optionally selects the first item and sets
 * hasItems. A single in-flight request is tracked in loadDisposable, which onCleared disposes.
 * Item clicks open the detail screen through navigator.
 */
package kr.jalveren.clazz.online.client.ui.favorites.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlin.Pair

import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.clazz.online.client.ui.common.adapters.ListAdapterWithHeader
import kr.jalveren.clazz.online.client.ui.detail.views.DetailActivity
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R

import app.model.resizeImageUrl
import listener.ItemClickListener
import api.OnlineClassApi

class FavoritesViewModel(
    private val api: OnlineClassApi,
    private val context: Context,
) : ViewModel() {
    /**
     * Must be assigned before any item is clicked, or the lateinit access throws.
     */
    lateinit var navigator: Navigator
    private var loadDisposable: Disposable? = null

    val networkStatus = MutableLiveData<NetworkStatus>()
    /**
     * The failure path always posts the Throwable paired with false.
     */
    val loadError = MutableLiveData<Pair<Throwable, Boolean>>()
    val hasItems = MutableLiveData<Boolean>()

    val adapter = ListAdapterWithHeader<Clazz>(
        bindHolderCallback = ListAdapterWithHeader.ItemBinding(
            layoutResId = R.layout.online_class_item_card_class,
            // 아이템 레이아웃의 바인딩 변수 id
            variableId = 22,
            itemClickListener =
                object : ItemClickListener {
                    override fun onItemClick(data: Any) {
                        // Click data that is not a Clazz is ignored.
                        val clazz = data as? Clazz ?: return
                        navigator.startForResult(DetailActivity.DetailIntentFactory.createIntent(context, clazz.id))
                    }
                },
        ),
        diffCallback = ClazzDiffCallback(),
    )

    fun load() {
        // 이미 요청 중이면 다시 요청하지 않는다.
        if (loadDisposable != null && !loadDisposable!!.isDisposed) return
        // The map step runs before observeOn, so it runs on the source's thread. A null list
        // yields an empty ArrayList, and favorites without a lecture are dropped. doOnSubscribe
        // sets LiveData synchronously, so load must be called on the main thread.
        api.getFavoriteClasses(1000)
            .map {
                ArrayList<Clazz>()
                    .also { arrayList ->
                        it.list?.forEach { favoriteItem ->
                            favoriteItem.lecture?.also { clazz ->
                                clazz.resolutionThumbUrl = clazz.thumbUrl.resizeImageUrl(ImageResolution.NORMAL)
                                arrayList.add(clazz)
                            }
                        }
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { networkStatus.setValue(NetworkStatus.LOADING) }
            .doOnSuccess { networkStatus.setValue(NetworkStatus.SUCCESS) }
            .doOnError {
                // The error path updates both status LiveData values. The subscribe error handler
                // that follows does nothing more.
                networkStatus.setValue(NetworkStatus.FAILURE)
                loadError.setValue(it to false)
            }
            .subscribe(
                {
                    // Passing null means no commit callback. DiffUtil computes the changes against
                    // the previous list using ClazzDiffCallback.
                    adapter.differ.submitList(it, null)
                    // 첫 아이템 자동 선택이 켜져 있으면 첫 아이템을 선택한다.
                    if (adapter.selectFirstItem) {
                        it[0]?.let { first -> adapter.selectedItem.set(first) }
                    }
                    // Whether there are items is read from the submitted list, since the
                    // adapter's item count may not be updated yet while DiffUtil runs.
                    hasItems.setValue(it.isNotEmpty())
                },
                {},
            )
            .also { loadDisposable = it }
    }

    /**
     * Disposing the pending request stops its callbacks from touching LiveData or the adapter
     * after the view model is cleared.
     */
    override fun onCleared() {
        loadDisposable?.also { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    private class ClazzDiffCallback : DiffUtil.ItemCallback<Clazz>() {
        /**
         * Items are matched by id, so a class whose fields changed is treated as the same row and
         * is rebound rather than replaced.
         */
        override fun areItemsTheSame(
            oldItem: Clazz,
            newItem: Clazz,
        ): Boolean = oldItem.id == newItem.id

        /**
         * Uses Clazz's own equals, so any field it compares, such as resolutionThumbUrl if
         * included, triggers a rebind.
         */
        override fun areContentsTheSame(
            oldItem: Clazz,
            newItem: Clazz,
        ): Boolean = oldItem == newItem
    }
}
