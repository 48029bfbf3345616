/*
 * Loads category-recommendation data through the use case and turns it into a header title, a
 * bulleted notice text, category items and at most 20 product items. These are published through
 * MireTecStates and through sendAction. The categoryItems list and categoryId are shared state,
 * and syncSelectedCategory keeps them and the selection states in step. A category click changes
 * which item is selected, syncs the selection and reloads with the clicked id. Each successful
 * load updates the log service meta before the impression log is built, so impressions carry the
 * current model type and survey status.
 */
package kr.zalnobex.me.idus.presentation.home.miretec.viewmodel

import action.Action
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.BulletSpan
import base.BaseViewModel
import miretec.MireTecAction
import miretec.MireTecEvent
import category.CategoryItem
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.main.HomeMireTecProduct
import kr.zalnobex.me.idus.api.model.main.HomeMireTecResponse
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.home.miretec.log.MireTecLogService
import mapper.toImageInfo
import org.json.JSONObject
import productitem.ProductItem
import resource.Resource
import state.MireTecStates
import provider.StringProvider
import usecase.CategoryBestUseCase

internal class MireTecViewModel(
    private val useCase: CategoryBestUseCase,
    private val stringProvider: StringProvider,
    private val logService: MireTecLogService,
) : BaseViewModel() {

    val states = MireTecStates()

    private val disposables = CompositeDisposable()
    private val categoryItems = arrayListOf<CategoryItem>()

    private var categoryId = ""

    init {
        // Registers this view model with the log service.
        logService.attach(this)
    }

    override fun onCleared() {
        // Clears the subscriptions before the base cleanup, so use-case callbacks do not run after
        // the view model is gone.
        disposables.clear()
        super.onCleared()
    }

    private fun syncSelectedCategory() {
        // If no item is selected, the method returns early and leaves categoryId and the selection
        // states as they were.
        val selectedItem = categoryItems.firstOrNull { it.selected.get() }
            ?: return

        categoryId = selectedItem.categoryId
        states.selectedIndex.set(selectedItem.index)
        states.selectedCategoryName.set(selectedItem.title)
    }

    override fun onEntity(entity: Action) {
        when (entity) {
            is MireTecEvent.CategoryClicked -> {
                // Set before the selection changes, so the event carries the previously selected
                // category id, not the clicked one.
                entity.categoryId = categoryId
                val clickedCategoryId = entity.clickedId
                // Only items whose id equals clickedId are selected. If none match, every item is
                // deselected and syncSelectedCategory keeps the old categoryId.
                categoryItems.forEach { item ->
                    item.selected.set(item.categoryId == clickedCategoryId)
                }
                syncSelectedCategory()

                loadMireTec(entity.clickedId)
            }
        }
    }

    fun loadMireTec(clickedId: String?) = with(states) {
        networkStatus.set(NetworkStatus.LOADING)

        // A null clickedId requests the default category. The subscription is added to
        // disposables, so onCleared can drop it.
        useCase.getHomeMireTecUseCase.execute(
            "${IDusConfig.apiBaseUrl}api/v1/product-home/main/category-recommends",
            clickedId,
            disposables
        ) { resource ->
            networkStatus.set(NetworkStatus.SUCCESS)

            when (resource) {
                is Resource.Success<*> -> {
                    val data = resource.data as HomeMireTecResponse

                    headerTitle.set(data.title)
                    val infoList = data.infoList.orEmpty()
                    notices.set(
                        infoList
                            .foldIndexed(SpannableStringBuilder()) { index, builder, notice ->
                                val startIndex = builder.length
                                builder.append(" ")
                                builder.append(notice)
                                if (infoList.lastIndex != index) {
                                    builder.append("\n")
                                }
                                builder.setSpan(
                                    BulletSpan(),
                                    startIndex,
                                    builder.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                builder
                            }.let(::SpannedString)
                    )

                    // The list is rebuilt on every success. A category is selected only when
                    // isSelected is exactly true, and null ids or names become empty strings.
                    categoryItems.clear()
                    categoryItems.addAll(
                        data.categories
                            ?.mapIndexed { index, category ->
                                CategoryItem(
                                    index = index,
                                    viewModel = this@MireTecViewModel,
                                    categoryId = category.id.orEmpty(),
                                    title = category.name.orEmpty(),
                                    isSelected = category.isSelected == true,
                                    detailLogData = category.logDetail.orEmpty()
                                )
                            }
                            .orEmpty()
                    )

                    // Must run before buildImpressionLog below, so the impression event carries
                    // this response's meta.
                    logService.updateMeta(
                        modelType = data.modelType.toString(),
                        surveyStatus = data.isSurvey.toString()
                    )

                    sendAction(MireTecAction.CategoryListLoaded(categoryItems))
                    // Runs after the new list is in place, so categoryId follows the selection
                    // that the server returned.
                    syncSelectedCategory()

                    // Every product is tagged with the synced category id. The take(20) call keeps
                    // at most the first 20 products.
                    val currentCategoryId = categoryId
                    val productItems = data.products
                        ?.mapIndexed { index: Int, product: HomeMireTecProduct ->
                            ProductItem(
                                index = index,
                                uuid = product.uuid.orEmpty(),
                                categoryId = currentCategoryId,
                                price = product.price.orEmpty(),
                                viewType = product.viewType.toString(),
                                title = product.title.orEmpty(),
                                imagePath = product.image.toImageInfo(),
                                logDetail = product.logDetail.orEmpty(),
                                viewModel = this@MireTecViewModel
                            )
                        }
                        .orEmpty()
                        .take(20)
                    sendAction(MireTecAction.ProductListLoaded(productItems))

                    val currentId = categoryId
                    val impressionData = productItems.map { item ->
                        JSONObject().apply {
                            // The index is converted to a 1-based position, as for product clicks.
                            put("position", item.index + 1)
                            put("product_uuid", item.uuid)
                            put("product_log_detail", item.logDetail)
                        }
                    }
                    logService.impressionLogger.value.sendImpressions(
                        impressionData,
                        logService.buildImpressionLog(currentId)
                    )
                }

                is Resource.Error -> {
                    // The second argument is true only for a load that had no clicked id.
                    handleError(resource.error, clickedId == null)
                }

                else -> Unit
            }
        }
    }
}
