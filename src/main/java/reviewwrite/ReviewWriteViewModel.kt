package reviewwrite

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableField
import home.mapper.TextSpan as SpanHolder // the null-typeface span (listed)
import uploads.ProductApi
import uploads.UploadImage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.pair.StringPair
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.review.ReviewPromotion
import kr.zalnobex.me.idus.api.model.review.write.SelvaZa
import kr.zalnobex.me.idus.api.model.review.write.SelvaZaAnswer
import kr.zalnobex.me.idus.api.model.review.write.Question
import kr.zalnobex.me.idus.api.model.review.write.SurveyAnswerDetail
import kr.zalnobex.me.idus.api.model.review.write.WriteReviewRequest
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikResponse
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteStringProvider
import app.review.image.ReviewImageListViewModel
import app.ui.text.StyledTextItem
import app.util3.orFalse
import app.util3.setTrue
import app.review.ReviewRatingViewModel
import app.filterstate.FilterPanelState
import survey.answer.SurveyAnswerItem
import survey.question.SurveyQuestionItemViewModel as SurveyQuestion
import kr.zalnobex.me.idus.v2.presentation.review.write.log.ReviewWriteLogService
import app.review.write2.ReviewWriteBaseModel
import app.review.write2.ReviewWriteItemState
import app.review.write2.ReviewWriteState as SaReviewWriteState
import app.model.DecoratedTextUtils
import app.event3.BaseEventViewModel
import w30.UiEvent
import app.util.Result2
import app.util3.setFalse
import kr.zalnobex.me.idus.api.model.review.write.PrepareWriteReviewResponse
import app.logging2.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.wiring.ScopeState
import uploads.ApiHolderUpload
import uploads.ImageApi
import app.rx.UploadMapper
import io.reactivex.Observable
import kr.zalnobex.me.idus.presentation.review.write.model.ImageType

class ReviewWriteViewModel(
    val baseModel: ReviewWriteBaseModel,
    val useCase: ProductApi,
    val stringProvider: ReviewWriteStringProvider,
    val logService: ReviewWriteLogService
) : BaseEventViewModel() {

    /**
     * The review write use cases the injector builds (DependencyFactory kind 1): the prepare-write
     * holder (parent), the form holder (handler), the image upload (variables, uploads.ImageApi)
     * and the review upload (constants). This class's own requests go through [useCase], the
     * prepare-write holder's ReviewApi.
     */
    lateinit var useCases: ScopeState
        private set

    constructor(
        baseModel: ReviewWriteBaseModel,
        useCases: ScopeState,
        stringProvider: ReviewWriteStringProvider,
        logService: ReviewWriteLogService
    ) : this(baseModel, ProductApi((useCases.parent as ApiHolderUpload).api), stringProvider, logService) {
        this.useCases = useCases
    }

    // State
    val state = ReviewWriteState()
    val scrollState = ReviewWriteScrollState()
    /**
     * Holds the review form and write requests; disposed together in onCleared.
     */
    val compositeDisposable = CompositeDisposable()
    var disposable: Disposable? = null

    // Observable fields for data binding
    val headerItem = ObservableField<StyledTextItem>()
    val noticeItem = ObservableField<StringPair>()

    // Section ViewModels
    val labelSection = ReviewRatingViewModel(stringProvider, this)
    val photoSection = ReviewImageListViewModel(this)

    // Gift survey state
    private val _surveyState = MutableStateFlow<FilterPanelState?>(null)
    /**
     * Read-only view of the survey panel; null until bindReviewData receives a survey outside a
     * trial campaign.
     */
    val surveyFlow: StateFlow<FilterPanelState?> get() = _surveyState

    // Review content tracking
    var reviewText: String = ""
    /**
     * Every text change rechecks whether submit is allowed.
     */
    val onReviewTextChanged: (String) -> Unit = { text ->
        reviewText = text
        // The length line counts the text as it grows (against the minimum, then the maximum).
        state.currentLength.set(text.length)
        state.lengthText.set(stringProvider.getInputCountText(text.length, state.minLength.get(), state.imageCount.get()))
        resetSearchText()
        updateSubmitEnabled()
    }
    var reviewId: Long = 0
    var lanteVikId: Long? = null

    companion object {
        private const val EMPTY_TEXT = ""
        private const val NO_MATCH_COUNT = 0
    }

    init {
        logService.observeLogs(this)
    }

    /**
     * A rating above zero is always required. Zero or negative limits count as unset and always
     * pass.
     */
    fun updateSubmitEnabled() {
        val hasRating = labelSection.rating.get() > 0f
        val enabled = if (state.trialMode.get()) {
            // Trial mode: require image count AND text length (if configured)
            val imageOk = photoSection.images.size >= state.trialRequiredCount.get()
                    || state.trialRequiredCount.get() <= NO_MATCH_COUNT
            // Example: with minLength 20 and trialRequiredCount 0, 20 characters and no images
            // enable submit, while 19 characters do not.
            val textOk = reviewText.length >= state.minLength.get()
                    || state.minLength.get() <= NO_MATCH_COUNT
            hasRating && imageOk && textOk
        } else {
            // Otherwise: require text length only if user typed something
            hasRating && (reviewText.isEmpty() || reviewText.length >= state.minLength.get())
        }
        state.submitEnabled.set(enabled)
    }

    fun isEditMode(): Boolean {
        // A review uuid marks an existing review being edited.
        return baseModel.reviewUuid != null
    }

    fun updateSubmitLabel() {
        val code = if (isEditMode()) {
            ReviewWriteStringProvider.Code.EDIT_REVIEW
        } else {
            ReviewWriteStringProvider.Code.REGISTER
        }
        state.title.set(stringProvider.getNoticeText(code))
    }

    fun loadOrderDetail() {
        // The callback hides the progress indicator when the form request finishes.
        state.progressVisible.setTrue()
        // ProductApi holds no use-case form of this load: the order's write form is ReviewApi.prepareWriteReview, and its
        // result handler is onWriteFormResult below (hides the progress, binds the form, logs the page load).
        val handler = ::onWriteFormResult
        compositeDisposable.add(
            useCase.api.prepareWriteReview(baseModel.orderUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handler(Result2.Success(it.item)) }, { handler(Result2.Failure<Any>(it)) })
        )
    }

    // app.velrinor.ResponseHandler kind 6's body, moved here: this view model was its only builder (loadOrderDetail).
    private fun onWriteFormResult(input: Any?): Any? {
        val context = this
        // Loading is cleared before the result is read, so it ends on success and on error
        // alike.
        context.state.progressVisible.setFalse()

        val result = input as Result2<*>
        when (result) {
            is Result2.Success<*> -> {
                val response = result.value as PrepareWriteReviewResponse
                context.run {
                    updateSubmitLabel()

                    bindReviewData(
                        response.rateLabels,
                        response.minReviewTextLength,
                        response.maxReviewTextLength,
                        response.productName,
                        response.productImageUrl,
                        response.option,
                        response.lanteVik,
                        response.selvaZa,
                        response.rewardLabel,
                        response.rewardDetailLabel,
                        response.firstReviewPromotion
                    )

                    logPageLoad()

                    postState(SaReviewWriteState.Refresh)
                }
            }
            is Result2.Failure<*> -> {
                context.postError(result.error, true)
            }
            else -> {
                // A result that is neither Success nor Failure is reported as a plain
                // Throwable with the second flag false.
                context.postError(Throwable(), false)
            }
        }
        return Unit
    }

    fun logPageLoad() {
        logService.logEventPageLoad(
            baseModel.productUuid,
            lanteVikId
        )
    }

    // Core Data Binding Logic
    fun bindReviewData(
        rating: List<String>?,
        minImageCount: Int?,
        minLength: Int?,
        headerTitle: String?,
        headerSubtitle: String?,
        headerContent: String?,
        lanteVikResponse: LanteVikResponse?,
        survey: SelvaZa?,
        title: String?,
        subtitle: String?,
        addImageText: ReviewPromotion?
    ) {
        // Campaign ID
        lanteVikId = lanteVikResponse?.id?.toLong()

        // Header
        headerItem.set(
            StyledTextItem(
                title = headerTitle.orEmpty(),
                subtitle = headerSubtitle.orEmpty(),
                styledText = SpannableStringBuilder(headerContent.orEmpty()).apply {
                    // Spans the whole content; an empty header gives a zero-length span at 0.
                    setSpan(SpanHolder(null), 0, length, 0)
                },
                action = this@ReviewWriteViewModel
            )
        )

        // Trial or Notice
        state.trialMode.set(lanteVikResponse != null)
        // Trial mode sets the required image count and the policy text; both fall back to 0 when
        // the campaign has no policy.
        if (lanteVikResponse != null) {
            state.trialRequiredCount.set(
                lanteVikResponse.campaignPolicy?.reviewMinImageCount ?: 0
            )
            state.hasTrialPolicy.set(!lanteVikResponse.descriptionTable.isNullOrEmpty())
            state.trialPolicyTitle.set(lanteVikResponse.descriptionTable.orEmpty().joinToString("\n") { it.label.orEmpty() })
            state.trialRequiredText.set(
                stringProvider.context.getString(
                    R.string.trial_campaign_review_required,
                    lanteVikResponse.campaignPolicy?.reviewMinImageCount ?: 0,
                    lanteVikResponse.campaignPolicy?.reviewMinContentLength ?: 0
                )
            )
        } else if (!isEditMode() && !title.isNullOrEmpty()) {
            noticeItem.set(StringPair(subtitle ?: "", title))
        }

        // Notice titles
        state.noticeTitle.set(
            if (lanteVikResponse != null) stringProvider.getNoticeText(
                ReviewWriteStringProvider.Code.TRIAL_NOTICE_TITLE
            ) else stringProvider.getNoticeText(
                ReviewWriteStringProvider.Code.NOTICE_TITLE
            )
        )

        state.noticeBody.set(
            if (lanteVikResponse != null) stringProvider.getNoticeText(
                ReviewWriteStringProvider.Code.TRIAL_NOTICE
            ) else stringProvider.getNoticeText(ReviewWriteStringProvider.Code.NOTICE)
        )

        // Rating labels
        labelSection.ratingLabels = (rating.orEmpty())
        labelSection.updateRatingText() // the label of the rating so far (none: the first label, "tap a star")

        // Photo section
        photoSection.sectionVisible.set(if (isEditMode()) false else addImageText != null)
        photoSection.titleText.set(
            DecoratedTextUtils.buildDecoratedString(addImageText?.mainLabel, 3)
        )

        photoSection.subtitleText.set(
            DecoratedTextUtils.buildDecoratedString(
                addImageText?.subLabel,
                3
            )
        )

        // Length limits
        state.minLength.set(
            if (lanteVikResponse != null)
                lanteVikResponse.campaignPolicy?.reviewMinContentLength ?: 0
            else minImageCount ?: 0
        )

        state.imageCount.set(minLength ?: 0)
        // Uses the text length at bind time; later typing does not update this text here.
        state.lengthText.set(
            stringProvider.getInputCountText(
                reviewText.length,
                state.minLength.get(),
                state.imageCount.get()
            )
        )

        // Gift survey (not for trial campaigns)
        if (lanteVikResponse == null && survey != null) {
            _surveyState.value = FilterPanelState(
                primaryGroup = survey.gift?.toQuestion(),
                secondaryGroup = survey.occasion?.toQuestion(),
                tertiaryGroup = survey.target?.toQuestion(),
                extraGroup = this@ReviewWriteViewModel
            )
        }

        // Final validations
        updateSubmitEnabled()
        // Posted after the submit state is computed, so observers see a consistent form. It is one of the screen's
        // UI events (the activity animates the form's change); its view events take only screen events.
        onEntityUpdated(ReviewWriteEvent.Loading)
    }

    // Maps an API question to a survey question
    private fun Question.toQuestion(): SurveyQuestion {
        // Null titles and labels become empty strings, and null flags become false, so the UI
        // never receives nulls.
        return SurveyQuestion(
            title = title ?: "",
            answers = answers.orEmpty().map {
                SurveyAnswerItem(
                    value = it.value ?: "",
                    displayName = it.displayName ?: "",
                    imageUrl = it.imageUrl,
                    nextQuestion = it.nextQuestion,
                    isSelected = it.isSelected.orFalse(),
                    allowCustomText = it.allowCustomText.orFalse(),
                    customText = it.customText ?: "",
                )
            }
        )
    }

    /**
     * Register: uploads the picked file images (those with a path) in order, then sends the review with their
     * stored paths; with nothing to upload the review goes at once. A failed upload hides the loading
     * indicator and is posted as the error, and the review is not sent.
     */
    fun uploadReviewImages() {
        state.progressVisible.setTrue()
        val images = photoSection.images.mapNotNull { item ->
            item.takeIf { it.imageType == ImageType.FILE && it.imageUrl.length > 0 }?.let { UploadImage(it.imageUrl, it.imageType) }
        }
        if (images.isEmpty()) {
            submitReview(emptyList())
            return
        }
        val upload = UploadMapper(13, useCases.variables as ImageApi)
        @Suppress("UNCHECKED_CAST")
        disposable = Observable.fromIterable(images)
            .concatMapEager { upload(it) as Observable<UploadImage> }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ submitReview(it) }, {
                state.progressVisible.setFalse()
                postError(it, false)
            })
    }

    // Submit Review
    fun submitReview(images: List<UploadImage>) {
        // Collects the selected gift survey answers
        val surveyState = _surveyState.value
        // No survey panel means no survey answer is sent.
        val answer = if (surveyState == null) {
            null
        } else {
            val giftChecked = surveyState.visible.value
            val giftDetail = if (surveyState.primaryGroup != null) {
                SurveyAnswerDetail(giftChecked.toString(), null)
            } else null
            // An occasion is read only when gift is checked or the occasion question is shown; the
            // first selected answer wins.
            val occasionAnswer = if (surveyState.visible.value || surveyState.noPrimaryGroup) {
                surveyState.secondaryGroup?.answers?.firstOrNull { it.selected.value }
            } else null
            val occasionDetail = SurveyAnswerDetail(
                occasionAnswer?.value,
                if (occasionAnswer != null && occasionAnswer.allowCustomText) surveyState.title.value else null
            )
            // The target answer applies only when the chosen occasion has a follow-up question.
            val targetAnswer = if (occasionAnswer?.nextQuestion != null) {
                surveyState.tertiaryGroup?.answers?.firstOrNull { it.selected.value }
            } else null
            val targetDetail = SurveyAnswerDetail(
                targetAnswer?.value,
                if (targetAnswer != null && targetAnswer.allowCustomText) surveyState.subtitle.value else null
            )
            SelvaZaAnswer(giftDetail, occasionDetail, targetDetail)
        }

        // An empty image list is sent as null.
        val uploadedImagePaths = if (images.isNotEmpty()) {
            images.map { it.description }
        } else null

        val request = WriteReviewRequest(
            if (isEditMode()) null else baseModel.orderUuid,
            labelSection.rating.get(),
            reviewText.ifEmpty { null },
            uploadedImagePaths,
            answer,
            lanteVikId
        )

        // The finish event is logged from the completion callback with the same survey answer that
        // was sent.
        // ProductApi holds no writeReview of its own: an edit patches the review by id, a new review is posted.
        compositeDisposable.add(
            (if (isEditMode()) useCase.api.updateReview(reviewId, request) else useCase.api.writeReview(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    logService.logEventFinishReview(answer)
                    // The saved review closes the screen (Done); a refused one hides the loading and shows the error.
                    state.progressVisible.setFalse()
                    onEntityUpdated(ReviewWriteEvent.Done)
                }, {
                    AppLog.logError(it)
                    state.progressVisible.setFalse()
                    postError(it, false)
                })
        )
    }

    override fun onCleared() {
        disposable?.dispose()
        // Disposing cancels every pending form and write request; the composite cannot be reused
        // afterwards.
        compositeDisposable.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        if (entity is ReviewWriteItemState.ItemState) {
            // The item id is used as a list index; an index outside the image list throws.
            photoSection.images.removeAt(entity.item.position)
            photoSection.updateImages()
            resetSearchText()
        }
        // The photo row's add tile (AttachedImagesBinding) posts Header: the screen opens the image picker.
        if (entity is ReviewWriteItemState.Header) sendEvent(ReviewWriteEvent.PickImage)
    }

    fun resetSearchText() {
        // Keeps the search text while the length is under minLength, unless there are no images
        // and no text at all.
        if (state.currentLength.get() < state.minLength.get() &&
            !(photoSection.images.size == 0 && reviewText.isEmpty())
        ) return
        state.searchText.set(EMPTY_TEXT)
    }

    // Creates the view model for a base model and its log service
    interface Factory {
        fun create(baseModel: ReviewWriteBaseModel, logService: ReviewWriteLogService): ReviewWriteViewModel
    }
}
