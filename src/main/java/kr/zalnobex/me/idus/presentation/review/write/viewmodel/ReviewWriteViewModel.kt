/*
 * Drives the review writing screen through shared observable state in viewState, imageListModel
 * and ratingItemViewModel. loadPrepareInfo fills product, seller, rating labels, promotion and
 * text limits for a new or edited review. textChangedListener keeps reviewText and the counter
 * current, and onRegisterClicked checks the rating and minimum length before sending a Register
 * action. uploadImages then uploads local images and hands the results to updateReviewData, which
 * submits the review. The loading flag is raised in uploadImages and lowered only after submission
 * ends or the upload fails, so the two run as one step.
 */
package kr.zalnobex.me.idus.presentation.review.write.viewmodel

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableField
import base.BaseViewModel
import binding.hideLoading
import binding.showLoading
import entity.Action
import image.ReviewImageItem
import image.ReviewImageListModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.api.model.review.write.WriteReviewRequest
import kr.zalnobex.me.idus.common.exception.AppException
import kr.zalnobex.me.idus.common.util.toDecoratedText
import kr.zalnobex.me.idus.presentation.review.write.item.rating.RatingItemViewModel
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteStringProvider
import logging.ReviewLogService
import product.ReviewProductInfo
import resource.Resource
import reviewwrite.ReviewWriteAction
import reviewwrite.ReviewWriteEvent
import reviewwrite.ReviewWriteModel
import seller.ReviewSellerItem
import span.ReviewTextSpan
import upload.ImageUploadItem
import usecase.ReviewWriteUseCase

class ReviewWriteViewModel(
        private val baseModel: ReviewWriteModel,
        private val useCase: ReviewWriteUseCase,
        private val stringProvider: ReviewWriteStringProvider,
        private val logService: ReviewLogService
): BaseViewModel() {

    val viewState = ReviewWriteViewState()
    /**
     * Holds the prepare and submit subscriptions so onCleared can dispose them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * The upload subscription is kept apart from the composite and is disposed separately in
     * onCleared.
     */
    private var uploadDisposable: Disposable? = null

    val productInfo = ObservableField<ReviewProductInfo>()
    val sellerInfo = ObservableField<ReviewSellerItem>()
    val ratingItemViewModel = RatingItemViewModel(this)
    val imageListModel = ReviewImageListModel(this)
    /**
     * Latest text from textChangedListener; read by validation and used as the submitted content.
     */
    var reviewText = ""

    /**
     * Example with min 20 and max 1000: typing 5 characters formats the first string with (5, 20),
     * and 25 characters formats the second with (25, 1000).
     */
    val textChangedListener: (String) -> Unit = {
        reviewText = it
        viewState.currentTextLength.set(it.length)
        viewState.counterText.set(
                stringProvider.run {
                    val cLength = it.length
                    val minLength = viewState.minTextLength.get()
                    val maxLength = viewState.maxTextLength.get()
                    // Below the minimum the counter shows the minimum, otherwise the maximum
                    if (cLength < minLength) {
                        context.getString(2132018586, cLength, minLength)
                    } else {
                        context.getString(2132018574, cLength, maxLength)
                    }
                }
        )
        refreshErrorState()
    }

    init {
        logService.attach(this)
    }

    /**
     * Only ever clears the error, never sets it; onRegisterClicked sets it. Example with min 10: 3
     * characters keep the error, 10 characters clear it, and removing all text with no images also
     * clears it.
     */
    fun refreshErrorState() {
        if (viewState.currentTextLength.get() >= viewState.minTextLength.get()
                || (imageListModel.imageItems.size == 0 && reviewText.isEmpty())) {
            viewState.errorMessage.set("")
        }
    }

    fun onRegisterClicked() {
        // Sends Register with the edit flag; the action's handler does the actual upload and
        // submit.
        val doSubmit = {
            val isEdit = baseModel.isEdit
            val payload = ratingItemViewModel.ratingBar.get()
            sendAction(ReviewWriteAction.Register(isEdit))
        }
        // A rating of 0 or below means none was chosen, and this is checked before any text rule.
        if (ratingItemViewModel.ratingBar.get() <= 0f) {
            sendEvent(ReviewWriteEvent.ShowRatingRequired)
        } else {
            val isTextIncluded = reviewText.isNotEmpty()
            // The minimum applies only once something is entered. With min 10: no text and no
            // images submits, but no text with one image shows the error.
            if (reviewText.length < viewState.minTextLength.get()
                    && (imageListModel.imageItems.size > 0 || isTextIncluded)) {
                // Shows the minimum in the message; errorVisible follows through the bind in
                // ReviewWriteViewState.
                viewState.errorMessage.set(stringProvider.context.getString(2132018422, viewState.minTextLength.get()))
                sendEvent(ReviewWriteEvent.ShowMinLengthError)
            } else {
                doSubmit()
            }
        }
    }

    /**
     * Loads data for baseModel.orderUuid; the loading flag is cleared on every result before
     * branching.
     */
    fun loadPrepareInfo() {
        showLoading(viewState.isLoading)
        useCase.prepare
                .load(baseModel.orderUuid, disposables) {
                    hideLoading(viewState.isLoading)
                    when(it) {
                        is Resource.Success -> {
                            val isEdit = baseModel.isEdit
                            val images = baseModel.images
                            val data = it.data
                            val phraseList = data.ratingLabels
                            // In edit mode the saved rating and images are restored from baseModel
                            // before the form is shown.
                            if (isEdit) {
                                ratingItemViewModel.ratingBar.set(baseModel.rating)
                                imageListModel.imageItems.addAll(
                                        images.map { ReviewImageItem(it.path, it.name, this) }
                                )
                                imageListModel.notifyChanged()
                                viewState.title.set(stringProvider.text(ReviewWriteStringProvider.Code.EDIT_REVIEW))
                            } else {
                                viewState.title.set(stringProvider.text(ReviewWriteStringProvider.Code.REGISTER))
                            }
                            productInfo.set(
                                    ReviewProductInfo(
                                            productName = data.productName ?: "",
                                            productOption = data.productOption ?: "",
                                            negotiationLabel  = SpannableStringBuilder(data.negotiationLabel ?: "").apply {
                                                // Applies one ReviewTextSpan over the whole label,
                                                // which is empty when the server sends none.
                                                setSpan(ReviewTextSpan(null), 0, length, 0)
                                            },
                                            parent = this
                                    )
                            )
                            // The seller card appears only for new reviews with a seller name, so
                            // sellerInfo stays unset when editing.
                            if (!isEdit && !data.sellerName.isNullOrEmpty()) {
                                sellerInfo.set(
                                        ReviewSellerItem(
                                                sellerImageUrl = data.sellerImageUrl ?: "",
                                                sellerName = data.sellerName
                                        )
                                )
                            }
                            // Labels are replaced first so refresh uses the new list; a missing
                            // list gives no labels.
                            ratingItemViewModel.apply {
                                labels = phraseList ?: emptyList()
                                refresh()
                            }
                            val promotion = data.promotion
                            // The promotion shows only for a new review that has one; title and
                            // description become empty text when it is absent.
                            val isPromotionVisible = !isEdit && promotion != null
                            imageListModel.promotionVisible.set(isPromotionVisible)
                            imageListModel.promotionTitle.set((promotion?.title ?: emptyList()).toDecoratedText())
                            imageListModel.promotionDescription.set((promotion?.description ?: emptyList()).toDecoratedText())
                            // Missing limits become 0; with a minimum of 0 the length check in
                            // onRegisterClicked never fails.
                            viewState.minTextLength.set(data.minTextLength ?: 0)
                            viewState.maxTextLength.set(data.maxTextLength?.toInt() ?: 0)
                            sendEvent(ReviewWriteEvent.ContentLoaded)
                            sendEvent(ReviewWriteEvent.ShowWriteForm)
                        }
                        is Resource.Error -> showError(it.exception, true)
                        else -> showError(Throwable(), false)
                    }
                }
    }

    fun uploadImages() {
        // Loading stays on until the submit callback or an upload failure turns it off.
        showLoading(viewState.isLoading)
        // Only images that have a path are uploaded
        val uploadItems =
                imageListModel.run {
                    imageItems.mapNotNull {
                        // Items with an empty path are dropped, so only those with a path are
                        // uploaded.
                        it.takeIf { item -> item.path.isNotEmpty() }?.let { item ->
                            ImageUploadItem(
                                    path = item.path,
                                    name = item.name
                            )
                        }
                    }
                }
        // With nothing to upload the review is submitted at once, and its images field becomes
        // null.
        if (uploadItems.isEmpty()) {
            updateReviewData(
                    emptyList()
            )
            return
        }
        // On success the uploaded items, whose url fields are sent, go straight to submission
        // while loading stays on.
        uploadDisposable =
                useCase.upload
                        .upload(uploadItems) {
                            when(it) {
                                is Resource.Success -> {
                                    updateReviewData(
                                            it.data
                                    )
                                }
                                is Resource.Error -> {
                                    // A failed upload stops here with no submission and a fixed
                                    // image upload error message.
                                    hideLoading(viewState.isLoading)
                                    showError(
                                            AppException(
                                                    stringProvider.text(ReviewWriteStringProvider.Code.FAIL_UPLOAD_IMAGE)
                                            ),
                                            false
                                    )
                                }
                            }
                        }
    }

    /**
     * Builds and sends the request. orderUuid goes only with new reviews, while edits are
     * identified by reviewUuid and the isEdit flag. Empty text is sent as null content, and an
     * empty url list as null images.
     */
    fun updateReviewData(uploadItems: List<ImageUploadItem>) {
        useCase.submit
                .submit(
                        WriteReviewRequest(
                                orderUuid = if (baseModel.isEdit) null else baseModel.orderUuid,
                                rating = ratingItemViewModel.ratingBar.get(),
                                content = if (reviewText.isNotEmpty()) reviewText else null,
                                images =
                                 uploadItems
                                         .map {
                                             it.url
                                         }
                                         .takeIf {
                                             it.isNotEmpty()
                                         }
                        ),
                        baseModel.reviewUuid,
                        baseModel.isEdit,
                        disposables
                ) {
                    hideLoading(viewState.isLoading)
                    val isEdit = baseModel.isEdit
                    when(it) {
                        is Resource.Success -> {
                            // Logs completion with the product and the returned review id, or an
                            // empty id when none comes back.
                            logService.logReviewRegisterCompleted(baseModel.productUuid, it.data.reviewUuid ?: "")
                            sendEvent(ReviewWriteEvent.ReviewRegistered)
                        }
                        is Resource.Error -> {
                            // The error message depends on whether an edit or a new review failed.
                            val stringCode = if (isEdit) {
                                ReviewWriteStringProvider.Code.FAIL_UPLOAD_REVIEW_EDIT
                            } else {
                                ReviewWriteStringProvider.Code.FAIL_UPLOAD_REVIEW
                            }
                            showError(
                                    AppException(
                                            stringProvider.text(stringCode)
                                    ),
                                    false
                            )
                        }
                    }
                }
    }

    override fun onItemEntity(entity: Action) {
        if (entity is ReviewWriteAction.RemoveImage) {
            // Removes by the item's stored index, so that index must match its current position in
            // imageItems.
            imageListModel.imageItems.removeAt(entity.item.index)
            imageListModel.notifyChanged()
            // Removing the last image can leave the form empty, which lets the length error clear.
            refreshErrorState()
        }
    }

    override fun onCleared() {
        // Stops any upload still running, then the prepare and submit work, so no callback touches
        // state afterwards.
        uploadDisposable?.dispose()
        disposables.dispose()
    }
}
