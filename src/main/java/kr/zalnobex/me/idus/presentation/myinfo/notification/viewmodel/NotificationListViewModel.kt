/*
 * Drives a paged notification list that is filtered by a selectable category. Categories load
 * once, and the first one starts selected. A category change reaches onEntity, which updates the
 * selection flags and calls refresh. refresh clears the shared items list, requests a header only
 * for index 0, and then calls loadList. loadList fetches a page using the selected key and
 * nextCursor, appends it, re-adds a load-more placeholder while a cursor remains, and posts the
 * same mutable list.
 */
package kr.zalnobex.me.idus.presentation.myinfo.notification.viewmodel

import androidx.databinding.ObservableArrayList
import base.BaseViewModel
import binding.isTrue
import category.NotificationCategoryViewModel
import entity.NotificationEntity
import event.NotificationEntityEvent
import event.NotificationUiEvent
import header.NotificationHeaderItem
import io.reactivex.disposables.CompositeDisposable
import item.NotificationItemViewModel
import loadmore.LoadMoreItem
import log.LogService
import notification.LoadingState
import notification.NotificationUseCases
import resource.Resource

class NotificationListViewModel(
    val useCase: NotificationUseCases,
    val logService: LogService
) : BaseViewModel() {
    /**
     * Passed to every repository load call and disposed once in onCleared.
     */
    val disposables = CompositeDisposable()
    /**
     * Null asks for the first page; after each successful response it holds the returned cursor,
     * so null then also means there are no further pages.
     */
    var nextCursor: String? = null
    /**
     * Holds the header, the item view models and the placeholder together; it is posted by
     * reference, so later clears and adds change the list the UI already received.
     */
    val items = mutableListOf<Any>()
    val loadingState = LoadingState()
    val categoryItems = ObservableArrayList<NotificationCategoryViewModel>()
    /**
     * The lazy delegate gives one shared LoadMoreItem instance, so loadList can remove that exact
     * object before appending and add it back at the end.
     */
    val loadMoreItem = lazy { LoadMoreItem() }

    fun loadCategories() {
        useCase.categoryRepository.load(disposables) { response ->
            if (response is Resource.Success) {
                // Keeps repeated calls from appending a second copy of the categories.
                if (categoryItems.isEmpty()) {
                    // The first category starts out selected
                    val categories = response.data.list?.mapIndexed { index, category ->
                        NotificationCategoryViewModel(
                            index,
                            category.title.orEmpty(),
                            category.key.orEmpty(),
                            index == 0,
                            this
                        )
                    }.orEmpty()
                    // A null list from the response adds nothing, so no category is selected;
                    // refresh then falls back to index 0 and loadList passes a null key.
                    categoryItems.addAll(categories)

                    postEvent(NotificationUiEvent.CategoriesLoaded(categoryItems))
                }
            }
        }
    }

    fun refresh() {
        loadingState.isRefreshing.set(true)
        nextCursor = null
        items.clear()

        // For example, if the second category is selected, the index is 1 and no header is
        // requested.
        val selectedIndex = findSelectedCategory()?.index ?: 0

        // The header item is only shown for the first category
        if (selectedIndex == 0) {
            // The header callback inserts at position 0, so the header lands first whether it
            // arrives before or after the page that loadList requests below.
            useCase.headerRepository.load(disposables) { response ->
                if (response is Resource.Success) {
                    val headerItem = with(response.data) {
                        NotificationHeaderItem(
                            id.orEmpty(),
                            subtitle.orEmpty(),
                            description.orEmpty(),
                            imageUrl.orEmpty(),
                            title.orEmpty(),
                            badge.orEmpty(),
                            isRead == true,
                            date.orEmpty(),
                            linkUrl.orEmpty(),
                            this@NotificationListViewModel
                        )
                    }
                    items.add(0, headerItem)
                    postEvent(NotificationUiEvent.ItemsLoaded(items))
                }
            }
        }
        loadList()
    }

    fun loadList() {
        val category = findSelectedCategory()
        useCase.listRepository.load(category?.key, nextCursor, disposables) { response ->
            loadingState.isRefreshing.set(false)
            loadingState.isLoadingMore.set(false)

            // Drop the trailing load-more placeholder before appending the next page
            if (items.size > 1) {
                // Removal uses equality against the single lazy instance.
                items.remove(loadMoreItem.value)
            }

            if (response is Resource.Success) {
                // A missing cursor gives null, which also stops the placeholder from being added
                // below.
                nextCursor = response.data.paginationCursor?.value

                val loadedItems = response.data.list.orEmpty()
                    .map { item ->
                        NotificationItemViewModel(
                            item.id.orEmpty(),
                            item.subtitle.orEmpty(),
                            item.description.orEmpty(),
                            item.imageUrl.orEmpty(),
                            item.title.orEmpty(),
                            item.isRead == true,
                            item.date.orEmpty(),
                            item.linkUrl.orEmpty(),
                            this
                        )
                    }
                items.addAll(loadedItems)

                if (nextCursor != null) {
                    items.add(loadMoreItem.value)
                }

                postEvent(NotificationUiEvent.ItemsLoaded(items))
            } else if (response is Resource.Error) {
                // An error is surfaced only when nothing is on screen; with earlier pages present,
                // those pages stay and the error is not shown.
                if (items.isEmpty()) {
                    handleError(response.exception, false)
                }
            }
            // This runs for every response, so the empty flag reflects the list after an error as
            // well.
            loadingState.isEmpty.set(items.isEmpty())
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    override fun onEntity(entity: NotificationEntity) {
        when (entity) {
            is NotificationEntityEvent.ItemEvent -> {
                with(entity.item) {
                    if (isRead) {
                        postEvent(NotificationUiEvent.ShowError(subtitle))
                    } else {
                        postEvent(NotificationUiEvent.ShowMessage(date))
                    }
                }
            }
            is NotificationEntityEvent.HeaderEvent -> {
                with(entity.header) {
                    if (isRead) {
                        postEvent(NotificationUiEvent.ShowError(subtitle))
                    } else {
                        postEvent(NotificationUiEvent.ShowMessage(date))
                    }
                }
            }
            is NotificationEntityEvent.CategorySelected -> {
                val category = entity.category
                loadingState.selectedIndex.set(category.index)

                // Only the chosen index stays true; for example, picking index 2 of 4 clears
                // indices 0, 1 and 3.
                categoryItems.forEachIndexed { index, it ->
                    it.selected.set(index == category.index)
                }
                nextCursor = null
                items.clear()
                // refresh reads the flags just set, so the new category's key and its header rule
                // apply.
                refresh()

                postEvent(NotificationUiEvent.ItemSelectionCleared)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        logService.unregister(this)
    }

    fun findSelectedCategory(): NotificationCategoryViewModel? {
        return categoryItems.firstOrNull {
            // Returns null while no category is selected, including before the categories have
            // loaded.
            it.selected.isTrue()
        }
    }
}
