/*
 * Backs the product step of a survey: it loads categories of products, tracks which products the
 * user has picked, and sends that selection back to the server. Loading rebuilds the categories
 * and seeds selectedProducts and confirmedProducts from the products the server already marks as
 * selected. ProductSelected events then flip one item's isSelected flag and add or remove the
 * matching (categoryId, uuid) pair in selectedProducts. Updating posts selectedProducts and, on
 * success, copies it into confirmedProducts before moving on or closing. Every request is tracked
 * in one CompositeDisposable, which is disposed when the view model is cleared.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.product.viewmodel

import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.survey.SurveyCategoryProduct
import kr.zalnobex.me.idus.v2.api.model.survey.SurveyResult
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import kr.zalnobex.me.idus.v2.presentation.home.survey.product.log.SurveyProductLogService
import kr.zalnobex.me.idus.presentation.home.survey.product.view.SurveyProductStringProvider
import result.ApiResult
import uistate.UiState
import nb0.SharedViewModel
import kr.zalnobex.me.idus.api.model.survey.SurveyCategory
import ok.LogEvent
import pb0.SurveyProductItemViewModel
import surveyproductlog.SurveyProductEvent
import qb0.SurveyViewEvent
import sb0.SurveyUseCases
import us0.SurveyStateHolder
import vl.BaseViewModel
import app.util3.orFalse

/**
 * The string provider and log service are used only during construction, so they are not kept as
 * fields.
 */
class SurveyProductViewModel(
    private val sharedViewModel: SharedViewModel,
    private val useCase: SurveyUseCases,
    stringProvider: SurveyProductStringProvider,
    logService: SurveyProductLogService
) : BaseViewModel() {

    interface Marker

    /**
     * Each use case call registers its subscription here, so onCleared can dispose all pending
     * requests at once.
     */
    private val disposables = CompositeDisposable()
    val stateHolder = SurveyStateHolder()

    /**
     * Refilled on every successful load; each item's isSelected observable is what selection
     * events toggle.
     */
    val categories = ArrayList<SurveyCategory>()

    val uiState = ObservableField<UiState>()

    /*
     * 기존에 선택되어있던 상품 리스트.
     * 설문조사 모달창 열었을 당시에 초기상태
     */
    val confirmedProducts = ArrayList<SurveyCategoryProduct>()

    /* API에 전달할 선택된 상품 리스트 */
    val selectedProducts = ArrayList<SurveyCategoryProduct>()

    init {
        // Registers the log observer before any events can be posted.
        logService.observeLogs(this)

        uiState.set(
            UiState(
                title = stringProvider.getText(SurveyProductStringProvider.Code.SURVEY_TITLE),
                subtitle = stringProvider.getText(SurveyProductStringProvider.Code.SURVEY_SUBTITLE),
                buttonTitle = stringProvider.getText(SurveyProductStringProvider.Code.NEXT_BUTTON),
                viewModel = this
            )
        )

        // shownSurveyTypes holds SurveyType ordinals shared across survey steps, so the background
        // log for this step fires only the first time it is shown, even if this view model is
        // created again.
        if (!sharedViewModel.shownSurveyTypes.contains(SurveyType.PRODUCT.ordinal)) {
            KinesisLogger.log(
                pageName = PageName.survey,
                eventName = EventName.BG,
                objectName = Object.step3.name,
                objectType = ObjectType.survey_step
            )
            sharedViewModel.shownSurveyTypes.add(SurveyType.PRODUCT.ordinal)
        }
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Events that are not LogEvent are dropped; within the when, only ProductSelected is
        // handled.
        if (entity !is LogEvent) return
        when (entity) {
            is SurveyProductEvent.ProductSelected -> {
                // Every category is scanned and items are matched by equality, so an item equal to
                // the event's item in two categories is toggled in both.
                categories.forEach { category ->
                    category.products.forEach { product ->
                        if (product == entity.item) {
                            // orgValue is the state before the flip: false becomes true and the
                            // pair is added; true becomes false and the pair is removed.
                            val orgValue = product.isSelected.get()

                            product.isSelected.set(orgValue.not())

                            if (orgValue.not()) {
                                selectedProducts.add(
                                    SurveyCategoryProduct(
                                        categoryId = category.id,
                                        uuid = product.uuid
                                    )
                                )
                            } else {
                                selectedProducts.remove(
                                    SurveyCategoryProduct(
                                        categoryId = category.id,
                                        uuid = product.uuid
                                    )
                                )
                            }
                        }
                    }
                }

                // Recomputed from every item's flag rather than from selectedProducts, so the
                // button state follows what the UI shows.
                stateHolder.hasSelection.set(categories.any { category ->
                    category.products.any { product ->
                        product.isSelected.get()
                    }
                })
            }
        }
    }

    /* 설문조사 상품 불러오기 */
    fun loadSurveyProducts(
        productIds: ArrayList<Int>?
    ) {
        stateHolder.networkStatus.set(NetworkStatus.LOADING)

        useCase.productListUseCase.execute(
            uuids = productIds,
            disposables = disposables
        ) { result ->
            when (result) {
                is ApiResult.Loading -> {
                    stateHolder.networkStatus.set(NetworkStatus.SUCCESS)
                }

                is ApiResult.Success -> {
                    // Missing ids become 0, and null labels, queries, names and lists become empty
                    // values, so the mapping never sees null.
                    categories.clear()
                    categories.addAll(
                        result.data.items?.map { category ->
                            SurveyCategory(
                                id = category.id ?: 0,
                                title = category.label.orEmpty(),
                                linkUrl = category.query.orEmpty(),
                                products = category.products?.map { product ->
                                    SurveyProductItemViewModel(
                                        uuid = product.uuid.orEmpty(),
                                        name = product.name.orEmpty(),
                                        imageUrl = product.thumbImageUrl.orEmpty(),
                                        viewModel = this,
                                        isSelected = product.isSelected.orFalse()
                                    )
                                }.orEmpty())
                        }.orEmpty())

                    // Loaded is posted before selectedProducts is seeded below, so observers
                    // receive the categories while the selection lists are still being filled.
                    postEvent(SurveyViewEvent.Loaded(categories))

                    // Products the server already reports as selected are added to
                    // selectedProducts.
                    categories.forEach { category ->
                        category.products.forEach { product ->
                            if (product.isSelected.get()) {
                                selectedProducts.add(
                                    SurveyCategoryProduct(
                                        categoryId = category.id,
                                        uuid = product.uuid
                                    )
                                )
                            }
                        }
                    }

                    // Snapshot of the selection as it was when the survey opened.
                    confirmedProducts.addAll(selectedProducts)

                    // Only ever set to true here; an empty selection leaves the existing value
                    // unchanged.
                    if (selectedProducts.isNotEmpty()) {
                        stateHolder.hasSelection.set(true)
                    }

                    // Clears the shared loading flag once data is in place.
                    sharedViewModel.isLoading.set(false)

                    stateHolder.networkStatus.set(NetworkStatus.SUCCESS)
                }

                is ApiResult.Failure -> {
                    // On failure the shared loading flag is set to true and the step shows its
                    // failure status.
                    sharedViewModel.isLoading.set(true)
                    stateHolder.networkStatus.set(NetworkStatus.FAILURE)
                }
            }
        }
    }

    /* 설문조사 상품 선택정보 수정 */
    fun updateSurveyCategoryProduct(type: MoveType) {
        stateHolder.networkStatus.set(NetworkStatus.LOADING)

        // Sends the current selectedProducts as the survey's category products.
        useCase.categoryUpdateUseCase.execute(
            param = SurveyResult(categoryProducts = selectedProducts),
            disposables = disposables
        ) { result ->
            when (result) {
                is ApiResult.Loading -> {
                    stateHolder.networkStatus.set(NetworkStatus.SUCCESS)
                }

                is ApiResult.Success -> {
                    stateHolder.networkStatus.set(NetworkStatus.SUCCESS)

                    // After the server accepts the change, the accepted selection becomes the new
                    // baseline.
                    confirmedProducts.clear()
                    confirmedProducts.addAll(selectedProducts)

                    // Any move other than CLOSE is forwarded to the view; CLOSE goes through
                    // closeSurvey so the show-state request runs before closing.
                    if (type != MoveType.CLOSE) {
                        postEvent(
                            SurveyViewEvent.Move(type)
                        )
                    } else {
                        closeSurvey()
                    }
                }

                is ApiResult.Failure -> {
                    stateHolder.networkStatus.set(NetworkStatus.FAILURE)

                    // A failed update still closes the survey when closing was requested;
                    // otherwise the cause is passed to the error reporter paired with false.
                    when (type) {
                        MoveType.CLOSE -> {
                            closeSurvey()
                        }

                        else -> {
                            viewModelEvents.errorReporter.report(result.cause to false)
                        }
                    }
                }
            }
        }
    }

    /* 설문팝업 다시 보지않기 */
    fun closeSurvey() {
        // The callback ignores its argument and always posts Move(CLOSE), so the survey closes
        // whenever the use case calls back.
        useCase.showStateUseCase.execute(
            disposables
        ) {
            postEvent(SurveyViewEvent.Move(MoveType.CLOSE))
        }
    }

    override fun onCleared() {
        // Disposes every outstanding request so no callback reaches a cleared view model.
        disposables.dispose()
    }
}
