package survey.product

import analytics.logEvent
import androidx.databinding.ObservableField
import app.zalnotra.ui.ProductSection
import app.survey.tracking.SurveyStepTracker
import app.event3.BaseEventViewModel
import app.result5.UiEvent
import home.survey.SurveyViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.survey.SurveyCategoryProduct
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import kr.zalnobex.me.idus.presentation.home.survey.product.view.SurveyProductStringProvider
import app.home.survey.ViewStateHolder
import survey.SurveyCategory2
import survey.move.SurveyItemAction
import api.container.SurveyApiHolderB

class SurveyProductViewModel(
    val sharedViewModel: SurveyViewModel,
    val useCase: SurveyApiHolderB,
    stringProvider: SurveyProductStringProvider,
    logService: SurveyStepTracker
) : BaseEventViewModel() {
    private val compositeDisposable = CompositeDisposable()
    val stateHolder = ViewStateHolder(11)

    val categories = ArrayList<ProductSection>()
    val header = ObservableField<SurveyCategory2>()
    val products = ArrayList<Any>()
    val selectedProducts = ArrayList<SurveyCategoryProduct>()

    init {
        logService.observeLogs(this)

        header.set(
            SurveyCategory2(
                stringProvider.getText(SurveyProductStringProvider.Code.SURVEY_TITLE),
                stringProvider.getText(SurveyProductStringProvider.Code.SURVEY_SUBTITLE),
                false,
                true,
                false,
                stringProvider.getText(SurveyProductStringProvider.Code.NEXT_BUTTON),
                this
            )
        )

        // The step is recorded in the shared list, so the "step3" event is logged only the first
        // time the product step is entered, even if this view model is created again.
        sharedViewModel.items.let { items ->
            if (!items.contains(SurveyType.PRODUCT.ordinal)) {
                logEvent(
                    pageName = PageName.survey,
                    eventName = EventName.BG,
                    objectName = "step3",
                    objectType = ObjectType.survey_step
                )
                items.add(SurveyType.PRODUCT.ordinal)
            }
        }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is SurveyItemAction.ItemClick -> {
                // Every category is scanned, so a product equal to the clicked item in more than
                // one category is toggled in each of them.
                categories.forEach { category ->
                    category.products.forEach { product ->
                        if (product == entity.item) {
                            // This is the value before the toggle, so a false here means the
                            // product has just been selected and is added to the list.
                            product.selected.get().let { selected ->
                                product.selected.set(selected.not())

                                if (selected.not()) {
                                    selectedProducts.add(SurveyCategoryProduct(category.categoryId, product.title))
                                } else {
                                    selectedProducts.remove(SurveyCategoryProduct(category.categoryId, product.title))
                                }
                            }
                        }
                    }
                }

                // The next button is recomputed from the products' selected flags in every
                // category, not from selectedProducts. It is enabled while at least one product is
                // selected.
                stateHolder.nextEnabled.set(categories.any { category ->
                    category.products.any { it.selected.get() }
                })
            }
            else -> Unit
        }
    }

    fun fetchProducts(request: ArrayList<SurveyCategoryProduct>) {
        // The status stays LOADING until the callback below sets COMPLETE or ERROR on the main
        // thread.
        stateHolder.status.set(NetworkStatus.LOADING)

        val onResult: (Result<List<ProductSection>>) -> Unit = { result ->
            result.onSuccess {
                stateHolder.status.set(NetworkStatus.SUCCESS)
                // Loaded sections are sent to the shared view model instead of being stored here,
                // so the shared screen owns the next step.
                sharedViewModel.event.value = SurveyEvents.ReceiveSurveyCategoryDetail(it)
            }.onFailure { e ->
                stateHolder.status.set(NetworkStatus.FAILURE)
                sharedViewModel.event.value = SurveyEvents.ErrorSurveyCategoryDetail(e.toHttpError().message)
            }
        }
        val observed = useCase.api.getSurveyProducts(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Errors from the request go into the same callback as a failed Result, so both outcomes
        // update status and post an event.
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observed) { e -> onResult(Result.failure(e)) }
        // The subscription is kept in compositeDisposable so that onCleared disposes a request
        // still in flight, and its result never reaches a cleared screen.
        compositeDisposable.add(single.subscribe { sections -> onResult(Result.success(sections)) })
    }

    interface Factory {
        fun create(
            sharedViewModel: SurveyViewModel,
            logService: SurveyStepTracker
        ): SurveyProductViewModel
    }
}
