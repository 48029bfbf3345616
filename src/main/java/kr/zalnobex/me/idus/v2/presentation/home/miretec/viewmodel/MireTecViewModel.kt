/*
 * Loads the category recommendation data through the use case, maps it into CategoryItem and
 * ProductItem lists, emits them as CategoryBestState updates and logs product impressions. A
 * category click comes back as a UI event through onBeforeEntityUpdated, which moves the selection
 * and reloads with the clicked id. items and categoryId are shared state: items is refilled on
 * each successful load, and categoryId is taken from whichever item is selected. Request
 * subscriptions are added to disposables and disposed in onCleared.
 */
package kr.zalnobex.me.idus.v2.presentation.home.miretec.viewmodel

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import baseviewmodel.BaseViewModel

import category.CategoryItem

import com.google.android.gms.internal.ads.ge0_2

import event.LogEvent

import extensions.yn

import io.reactivex.disposables.CompositeDisposable

import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.home.miretec.log.MireTecLogService

import result.ApiResult

import org.json.JSONObject

import product.ProductItem

import provider.StringProvider

import uimodel.CategoryBestEvent
import uimodel.CategoryBestState

import usecase.CategoryBestUseCase

class MireTecViewModel(
    private val useCase: CategoryBestUseCase,
    private val stringProvider: StringProvider,
    private val logService: MireTecLogService
) : BaseViewModel() {

    val observables = ge0_2(2)
    private val disposables = CompositeDisposable()

    /**
     * This same list instance is handed to CategoryBestState.Categories, so a later clear and
     * addAll change the list the adapter received.
     */
    private val items = arrayListOf<CategoryItem>()

    /**
     * Stays empty until some item is selected; it becomes the products' categoryId, the impression
     * section key and a click event's previousCategoryId.
     */
    private var categoryId = ""

    init {
        // Registers this view model with the log service during construction, before any load
        // runs.
        logService.observeLogs(this)
    }

    override fun onCleared() {
        // Disposing pending requests keeps their callbacks from running after the view model is
        // cleared.
        disposables.clear()
        super.onCleared()
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Only log events pass, and of these only category clicks are handled; any other event is
        // ignored.
        if (entity !is LogEvent) return
        when (entity) {
            is CategoryBestEvent.CategoryClickEvent -> {
                // Recorded before selection changes, because updateSelectedCategory overwrites
                // categoryId.
                entity.previousCategoryId = categoryId
                // Every item whose id equals the clicked id is marked selected and all others are
                // cleared; with duplicate ids, updateSelectedCategory uses the first match.
                items.forEach { it.isSelected.set(it.categoryId == entity.categoryId) }
                updateSelectedCategory()
                loadMireTec(entity.categoryId)
            }
        }
    }

    fun loadMireTec(clickedCategoryId: String?) {
        observables.a().set(NetworkStatus.LOADING)

        useCase.getHomeMireTecUseCase.execute(
            IDusConfig.apiBaseUrl + "api/v1/product-home/main/category-recommends",
            clickedCategoryId,
            disposables
        ) { response ->
            observables.a().set(NetworkStatus.SUCCESS)

            when (response) {
                is ApiResult.Success -> {
                    with(response.data) {
                        (observables.c as ObservableField<String?>).set(title)
                        (observables.f as ObservableField<CharSequence>).set(
                            stringProvider.createSpannedInformation(info.orEmpty())
                        )
                        // clear returns Unit, so also only orders the refill after it; null
                        // categories leave the list empty.
                        items.clear().also {
                            items.addAll(categories?.mapIndexed { index, category ->
                                CategoryItem(
                                    index = index,
                                    categoryId = category.id.orEmpty(),
                                    categoryTitle = category.title.orEmpty(),
                                    categoryImageUrl = category.imageUrl.orEmpty(),
                                    isSelected = category.selected.yn,
                                    service = this@MireTecViewModel
                                )
                            } ?: emptyList())
                        }

                        logService.baseUuid = ndUuid.toString()
                        logService.bestUuid = bestUuid.toString()

                        updateState(CategoryBestState.Categories(items))
                        // Runs before products are mapped so that categoryId already reflects the
                        // server-selected category, which the product items and the impression
                        // section then use.
                        updateSelectedCategory()

                        // A missing discountRate counts as 0, so only a positive rate marks an
                        // event price: 15 gives isEventPrice true and rate 15, null gives false
                        // and 0. Only the first 20 mapped products are kept, with indices 0 to 19.
                        val productItems = (products?.mapIndexed { index, product ->
                            ProductItem(
                                index = index,
                                id = product.id.orEmpty(),
                                categoryId = categoryId,
                                name = product.name.orEmpty(),
                                createdAt = product.createdAt.toString(),
                                imageUrl = product.mainImageUrl.orEmpty(),
                                isEventPrice = (product.discountRate ?: 0) > 0,
                                discountedRate = product.discountRate ?: 0,
                                currentPrice = product.currentPrice ?: 0f,
                                logDetail = product.productImpressionLogDetail.orEmpty(),
                                service = this@MireTecViewModel
                            )
                        } ?: emptyList()).take(20)
                        updateState(CategoryBestState.Products(productItems))

                        (logService.impressionLogger.value as ListImpressionLogger).logImpressions(
                            productItems.map { item ->
                                JSONObject().apply {
                                    // Positions are 1-based, so index 0 is logged as position 1.
                                    put(PropertyKey.position.name, item.index + 1)
                                    put(PropertyKey.product_uuid.name, item.id)
                                    put(PropertyKey.product_log_detail.name, item.logDetail)
                                }
                            },
                            logService.impressionSection(categoryId)
                        )
                    }
                }
                is ApiResult.Failure -> {
                    // Pairs the error with whether the request had no clicked category, so the
                    // first load and a click reload can be told apart.
                    liveData.error().l(response.throwable to (clickedCategoryId == null))
                }
            }
        }
    }

    /**
     * Takes the first selected item; if none is selected, categoryId and the bound index and title
     * keep their previous values.
     */
    fun updateSelectedCategory() {
        items.find { it.isSelected.get() }?.let {
            categoryId = it.categoryId
            (observables.d as ObservableInt).set(it.index)
            (observables.e as ObservableField<String>).set(it.categoryTitle)
        }
    }

    interface Factory
}
