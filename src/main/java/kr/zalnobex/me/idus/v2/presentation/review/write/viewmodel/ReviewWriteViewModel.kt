/*
 * Drives the review write and edit screen: loadPrepareInfo fetches preparation data for the order
 * and fills the product content, reward label, rating descriptions, promotion and length limits.
 * In edit mode it also restores the saved rating and images. On submit, uploadReviewImages uploads
 * local images when there are any, then updateReviewData sends the write request. On success it
 * logs to Kinesis and emits ReviewSubmitted; failures go to baseEvent.throwableEvent. reviewText,
 * the rating, imageList.items and viewState.minContents together decide the submit button state.
 * updateSubmitButton recomputes that state after loading, on each text change and on
 * ContentChanged or ImageChanged actions.
 */
package kr.zalnobex.me.idus.v2.presentation.review.write.viewmodel

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableField
import result.ApiResult
import base.BaseViewModel
import com.google.android.gms.internal.ads.ReviewWriteViewState
import app.result5.UiEvent as EntityAction
import event.LogEvent
import app.review.image.ReviewImageItem
import image.ReviewImageList
import loading.LoadingIndicator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import kr.jalveren.iduscommon.v2.api.exception.AppException
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.api.model.review.write.PrepareWriteReviewResponse
import kr.zalnobex.me.idus.api.model.review.write.UpdateReviewResponse
import kr.zalnobex.me.idus.api.model.review.write.WriteReviewRequest
import kr.zalnobex.me.idus.v2.presentation.review.write.item.rating.RatingItemViewModel
import kr.zalnobex.me.idus.v2.presentation.review.write.log.ReviewWriteLogService
import kr.zalnobex.me.idus.presentation.review.write.model.ImageType
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteStringProvider
import product.ReviewContentItem
import reviewwrite.ReviewWriteAction
import reviewwrite.ReviewWriteEntity
import reviewwrite.ReviewWriteModel
import reward.ReviewLabelItem
import span.TextStyleSpan
import kr.zalnobex.me.idus.improvement.api.data.review.ReviewImage
import usecase.ReviewWriteUseCases

/**
 * 리뷰 작성/수정 화면 VM
 */
class ReviewWriteViewModel(
    private val model: ReviewWriteModel,
    private val useCase: ReviewWriteUseCases,
    private val stringProvider: ReviewWriteStringProvider,
    private val logService: ReviewWriteLogService,
) : BaseViewModel() {

    // ─── States ─────────────────────────────────

    private val viewState = ReviewWriteViewState()
    /**
     * Holds the prepare and write subscriptions and is disposed in onCleared. The image upload
     * subscription is kept apart in uploadDisposable.
     */
    private val disposables = CompositeDisposable()

    // ─── Item ViewModels ────────────────────────

    val content = ObservableField<ReviewContentItem>()
    val labels  = ObservableField<ReviewLabelItem>()

    // ─── Rating (parent-child 패턴) ──────────────

    private val ratingViewModel = RatingItemViewModel(this)

    // ─── Image List ─────────────────────────────

    private val imageList = ReviewImageList(this)

    // ─── Text content ───────────────────────────

    private var reviewText: String = ""

    /**
     * 입력 텍스트 변경 콜백 — 글자 수 갱신 후 제출 버튼 상태 재계산
     */
    val textChanged: (String) -> Unit = { text ->
        reviewText = text
        viewState.contentLength.set(text.length)
        updateSubmitButton()
    }

    // ─── Upload Disposable ──────────────────────

    private var uploadDisposable: Disposable? = null

    // ─── Init ────────────────────────────────────

    init {
        // Hands this view model to the log service once, at construction.
        logService.observeLogs(this)
    }

    // ─── Data Loading ────────────────────────────

    /** prepareRepository.prepare() API 호출 */
    fun loadPrepareInfo() {
        // The callback hides this indicator first, whatever the result.
        LoadingIndicator.show(viewState.loading)

        useCase.prepareRepository.prepare(model.orderUuid, disposables) { result ->
            LoadingIndicator.hide(viewState.loading)

            when (result) {
                is ApiResult.Success -> {
                    val data = result.data

                    // 수정 모드 — 기존 평점/이미지 복원
                    if (model.isEdit) {
                        // The restored rating is written only when it differs from the current
                        // rating.
                        if (model.rating != ratingViewModel.rating.get()) {
                            ratingViewModel.rating.set(model.rating)
                        }
                        // This local list shadows the imageList property, so the lines below reach
                        // the property through this.imageList.
                        val imageList = model.images.map { image ->
                            ReviewImageItem(
                                path = image.path,
                                type = image.type,
                                parent = this
                            )
                        }
                        // The restored items are appended to whatever the list already holds, and
                        // update() is then called on the list.
                        this.imageList.items.addAll(imageList)
                        this.imageList.update()
                        viewState.buttonText.set(stringProvider.getMessageForCode(ReviewWriteStringProvider.Code.EDIT_REVIEW))
                    } else {
                        viewState.buttonText.set(stringProvider.getMessageForCode(ReviewWriteStringProvider.Code.REGISTER))
                    }

                    // 상품 정보
                    val productName     = data.productName ?: ""
                    // Missing product fields become empty strings, so ReviewContentItem always
                    // gets non-null text.
                    val productImageUrl = data.productImageUrl ?: ""
                    val option          = data.option ?: ""
                    content.set(ReviewContentItem(productName, productImageUrl, SpannableStringBuilder(option).apply {
                        // The span runs over the whole option text, from 0 to length; an empty
                        // option gives the range 0..0.
                        setSpan(TextStyleSpan(null), 0, length, 0)
                    }, this))

                    // 보상 라벨 (신규 작성 모드만)
                    if (!model.isEdit && !data.rewardLabel.isNullOrEmpty()) {
                        // The label is set only for a new review with a non-null, non-empty
                        // rewardLabel. Otherwise labels keeps its earlier value, which starts as
                        // null.
                        labels.set(
                            ReviewLabelItem(
                                planName = data.rewardDetailLabel ?: "",
                                amount = data.rewardLabel ?: ""
                            )
                        )
                    }

                    // 별점 정보
                    ratingViewModel.descriptions = data.rateLabels ?: emptyList()
                    // The descriptions are replaced before updateRatingText, so the rating text
                    // uses the labels just loaded.
                    ratingViewModel.updateRatingText()

                    // 첫 리뷰 프로모션
                    val promotion = data.firstReviewPromotion
                    // The promotion shows only for a new review that has a promotion. Its main and
                    // sub texts are still set, from empty lists, when it is hidden.
                    imageList.firstReviewPromotionVisible.set(!model.isEdit && promotion != null)
                    imageList.promotionMain.set(DecoratedStringUtil.toCharSequence(promotion?.mainLabel ?: emptyList()))
                    imageList.promotionSub.set(DecoratedStringUtil.toCharSequence(promotion?.subLabel ?: emptyList()))

                    // 글자 수 제한
                    viewState.minContents.set(data.minContents ?: 0)
                    // A missing limit becomes 0. A minContents of 0 lets any text length satisfy
                    // hasEnough in updateSubmitButton.
                    viewState.maxContents.set(data.maxContents ?: 0)

                    // This must run after minContents and the restored rating and images are set,
                    // because the button rule reads all of them.
                    updateSubmitButton()

                    // PrepareLoaded is always sent before Initialized.
                    sendAction(ReviewWriteAction.PrepareLoaded)
                    sendAction(ReviewWriteAction.Initialized)
                }
                is ApiResult.Failure -> {
                    baseEvent.throwableEvent.report(result.throwable to true)
                }
                else -> {
                    // A result that is neither Success nor Failure is reported as a new, empty
                    // Throwable, with the same true flag.
                    baseEvent.throwableEvent.report(Throwable() to true)
                }
            }
        }
    }

    // ─── Submit ─────────────────────────────────

    /** 이미지 업로드 → 성공 시 updateReviewData 호출 */
    fun uploadReviewImages() {
        LoadingIndicator.show(viewState.loading)

        // Only items with a non-empty path are uploaded. For example, three items, one with an
        // empty path, give two uploads.
        val localImages = imageList.items.mapNotNull { item ->
            if (item.path.isNotEmpty()) ReviewImage(item.path, item.type) else null
        }

        if (localImages.isEmpty()) {
            // 업로드할 이미지 없음 → 바로 제출
            updateReviewData(emptyList())
        } else {
            // The uploaded images returned on success go straight into updateReviewData. An upload
            // failure hides the loading indicator and reports the upload message with a false
            // flag.
            uploadDisposable = useCase.imageRepository.upload(localImages) { result ->
                    when (result) {
                        is ApiResult.Success -> updateReviewData(result.data)
                        is ApiResult.Failure -> {
                            LoadingIndicator.hide(viewState.loading)
                            val msg = stringProvider.getMessageForCode(ReviewWriteStringProvider.Code.FAIL_UPLOAD_IMAGE)
                            baseEvent.throwableEvent.report(AppException(msg) to false)
                        }
                        else -> Unit
                    }
                }
        }
    }

    /** 리뷰 본문 + 업로드된 이미지로 리뷰 등록/수정 API 호출 */
    fun updateReviewData(uploadedImages: List<ReviewImage>) {
        // In edit mode orderUuid is null and reviewUuid identifies the review. Empty text becomes
        // null contents, and an empty image list becomes null imageTypes. Only the type of each
        // uploaded image is sent.
        useCase.writeRepository.write(
            request = WriteReviewRequest(
                orderUuid = if (model.isEdit) null else model.orderUuid,
                rate = ratingViewModel.rating.get(),
                contents = reviewText.ifEmpty { null },
                imageTypes = uploadedImages.map { it.type }.takeIf { it.isNotEmpty() }
            ),
            reviewUuid = model.reviewId,
            isEdit = model.isEdit,
            disposables = disposables
        ) { result ->
            LoadingIndicator.hide(viewState.loading)

            // Loading is hidden before any result is handled. It was shown in uploadReviewImages.
            when (result) {
                is ApiResult.Success -> {
                    // 리뷰 등록 완료 로그
                    KinesisLogger.log(
                            pageName = PageName.review_register,
                            eventName = EventName.BG,
                            objectName = Object.review_register.name,
                            stringProps = mapOf(
                                PropertyKey.product_uuid to model.productUuid,
                                PropertyKey.review_uuid to (result.data.reviewUuid ?: "")
                            )
                    )
                    sendAction(ReviewWriteAction.ReviewSubmitted)
                }
                is ApiResult.Failure -> {
                    // The failure message code depends on whether an existing review is being
                    // edited.
                    val msg = stringProvider.getMessageForCode(
                        if (model.isEdit) ReviewWriteStringProvider.Code.FAIL_UPLOAD_REVIEW_EDIT
                        else ReviewWriteStringProvider.Code.FAIL_UPLOAD_REVIEW
                    )
                    baseEvent.throwableEvent.report(AppException(msg) to false)
                }
                else -> Unit
            }
        }
    }

    // ─── Private Helpers ─────────────────────────

    /** 별점, 본문 길이, 이미지 유무에 따라 제출 버튼 활성화 */
    private fun updateSubmitButton() {
        // A rating of 0 or less hides the button and stops, whatever the text and images.
        if (ratingViewModel.rating.get() <= 0f) {
            LoadingIndicator.hide(viewState.submitButton)
            return
        }

        val hasText    = reviewText.isNotEmpty()
        val hasEnough  = reviewText.length >= viewState.minContents.get()
        val hasImage   = imageList.items.size > 0

        // With minContents 20: no images and 0 characters shows the button, 5 characters hides it,
        // and 25 characters shows it. Empty text is allowed only when there are no images.
        if (!hasImage && (!hasText || hasEnough)) {
            LoadingIndicator.show(viewState.submitButton)
            return
        }
        // With images, the text must reach minContents. With 0 characters and min 20 the button
        // hides; with min 0 it shows.
        if (hasImage && hasEnough) {
            LoadingIndicator.show(viewState.submitButton)
            return
        }
        LoadingIndicator.hide(viewState.submitButton)
    }

    // ─── Lifecycle ──────────────────────────────

    override fun onCleared() {
        // The upload subscription is not in the composite, so it is disposed on its own.
        uploadDisposable?.dispose()
        disposables.dispose()
    }

    // ─── Action Handling ─────────────────────────

    override fun onBeforeEntityUpdated(entity: EntityAction) {
        // Content and image changes both re-run the submit button rule; every other action is
        // ignored here.
        when (entity) {
            is ReviewWriteAction.ContentChanged -> updateSubmitButton()
            is ReviewWriteAction.ImageChanged   -> updateSubmitButton()
            else                                -> Unit
        }
        // Runs after the button check, only for entities that are LogEvent.
        if (entity is LogEvent) handleEntity(entity)
    }

    private fun handleEntity(entity: LogEvent) {
        // 이미지 삭제 시 목록에서 제거
        when (entity) {
            is ReviewWriteEntity.ImageRemoved -> {
                // Removes the item at the removed position's index, then calls update() so the
                // list is refreshed.
                imageList.items.removeAt(entity.position.index)
                imageList.update()
            }
            else -> Unit
        }
    }

    /**
     * A nested marker interface with no members; this class does not reference it.
     */
    interface ReviewWriteEvent
}
