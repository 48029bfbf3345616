/*
 * Drives the product step of a survey: it loads product categories, tracks which products the user
 * toggles, and submits or rejects the survey. fetchProducts fills categories and derives
 * selectedProducts and initialItems from the server's preselection. ItemClick events then flip a
 * row's selected flag and keep selectedProducts and stateHolder.nextEnabled in step.
 * submitSelection sends a copy of selectedProducts, while requestClose records the rejection
 * before emitting the close move. All Rx work shares one CompositeDisposable disposed in
 * onCleared.
 */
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
import api.container.SurveyRejector
import api.container.SurveySubmitter
import app.review.item.ReviewItem
import app.util.Result2
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.survey.SurveyProduct
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.v2.api.model.survey.SurveyResult
import survey.move.SurveyMoveAction

/**
 * sharedViewModel's items list is shared across survey steps and records which steps have already
 * logged their entry event.
 */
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
    /**
     * One SurveyCategoryProduct per selected row, built from the section's categoryId and the
     * row's title. fetchProducts sets that title to the product uuid. Removal passes a newly built
     * instance, so it matches by equals.
     */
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

        // The step3 BG event is logged at most once per shared list: the PRODUCT ordinal is added
        // right after logging, so a later instance of this step finds it and skips.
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
                // Every section is scanned, so a row equal to the clicked item in more than one
                // section is toggled in each.
                categories.forEach { category ->
                    category.products.forEach { product ->
                        if (product == entity.item) {
                            // selected is the value before the flip. An unselected row becomes
                            // true and is added as (categoryId, title); a selected row becomes
                            // false and its entry is removed.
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

                // Recomputed over all rows, so deselecting the last selected product disables
                // Next.
                stateHolder.nextEnabled.set(categories.any { category ->
                    category.products.any { it.selected.get() }
                })
            }
            else -> Unit
        }
    }

    fun fetchProducts(request: List<Int>) {
        // Stays LOADING until the callback sets SUCCESS or FAILURE.
        stateHolder.status.set(NetworkStatus.LOADING)

        val onResult: (Result<Items<SurveyProduct>>) -> Unit = { result ->
            result.onSuccess {
                stateHolder.status.set(NetworkStatus.SUCCESS)
                // Each category becomes a section (a null id 0, null label and query empty) whose
                // rows hold the product's uuid as title, its name, its image URL and this view
                // model as click listener, as the v2 product step maps them.
                categories.clear()
                // If items is null, categories stays empty and an empty MoveList is still posted.
                // A product with no products list yields a section with no rows, and a null
                // isSelected leaves the row unselected.
                it.items?.mapTo(categories) { category ->
                    ProductSection(
                        category.id ?: 0,
                        category.label.orEmpty(),
                        category.query.orEmpty(),
                        category.products?.map { product ->
                            ReviewItem(
                                product.uuid.orEmpty(),
                                product.name.orEmpty(),
                                product.thumbImageUrl.orEmpty(),
                                this,
                                product.isSelected ?: false
                            )
                        }.orEmpty()
                    )
                }
                // The sections go to this step's own event stream, which SurveyFragment shows;
                // the products that come preselected are the saved selection.
                onEntityAdded(SurveyMoveAction.MoveList(categories))
                // Rebuilt rather than appended, so a second fetch drops selections left from an
                // earlier load.
                selectedProducts.clear()
                categories.forEach { category ->
                    category.products.filter { product -> product.selected.get() }.forEach { product ->
                        selectedProducts.add(SurveyCategoryProduct(category.categoryId, product.title))
                    }
                }
                initialItems.clear()
                initialItems.addAll(selectedProducts)
                // Next is enabled here only when the load brought at least one preselected
                // product.
                if (selectedProducts.isNotEmpty()) {
                    stateHolder.nextEnabled.set(true)
                }
            }.onFailure { e ->
                stateHolder.status.set(NetworkStatus.FAILURE)
                // An error leaves categories, selectedProducts and initialItems as they were
                // before the call.
                handleError(e)
            }
        }
        // The request list is passed unchanged; the call runs on the io scheduler and the callback
        // on the main thread.
        val observed = useCase.api.getSurveyProducts(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The wrapper calls onResult with a failure when the Single errors; the subscriber below
        // handles only the success value.
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observed) { e -> onResult(Result.failure(e)) }
        // Adding the subscription ties it to compositeDisposable, so onCleared cancels a request
        // still in flight.
        compositeDisposable.add(single.subscribe { sections -> onResult(Result.success(sections)) })
    }

    /** The selection saved on the server: the products that came preselected, then the last one submitted. */
    val initialItems = ArrayList<SurveyCategoryProduct>()

    /**
     * Submits the selected products; on success they become the saved selection and the step moves as asked
     * (a close first records the survey as shown); on failure a close still closes, another move reports the
     * error and stays on this step (as the v2 product step's updateSurveyCategoryProduct).
     */
    fun submitSelection(type: MoveType) {
        stateHolder.status.set(NetworkStatus.LOADING)
        // A new ArrayList copy is sent, so clicks made while the request runs do not change what
        // was submitted.
        SurveySubmitter(useCase.api).submitSurvey(SurveyResult(categoryProducts = ArrayList(selectedProducts)), compositeDisposable) { result ->
            val success = result is Result2.Success<*>
            stateHolder.status.set(if (success) NetworkStatus.SUCCESS else NetworkStatus.FAILURE)
            if (success) {
                // The saved selection changes only on success; a failed submit keeps the previous
                // one.
                initialItems.clear()
                initialItems.addAll(selectedProducts)
            }
            when {
                // CLOSE is tested first, so a close goes through rejectSurvey whether or not the
                // submit succeeded.
                type == MoveType.CLOSE -> requestClose()
                success -> onEntityAdded(SurveyMoveAction.Move(type))
                else -> handleError((result as? Result2.Failure<*>)?.error)
            }
        }
    }

    /** Records the survey as not to be shown again, then the step closes (Move CLOSE). */
    fun requestClose() {
        // Move(CLOSE) is posted from inside rejectSurvey's callback, only once that call reports
        // back.
        SurveyRejector(useCase.api).rejectSurvey(compositeDisposable) {
            onEntityAdded(SurveyMoveAction.Move(MoveType.CLOSE))
        }
    }

    /**
     * create takes only sharedViewModel and logService; useCase and stringProvider are not among
     * its parameters.
     */
    interface Factory {
        fun create(
            sharedViewModel: SurveyViewModel,
            logService: SurveyStepTracker
        ): SurveyProductViewModel
    }
}
