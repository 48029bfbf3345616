/*
 * Holds the state of an anniversary detail sheet. setDetailData copies the banner's message and
 * button text into title and subtitle, and turns on a refreshing flag for ten seconds.
 * requestShare then loads the detail through the first use case in the StateBundle, keeps the
 * response and sets the notification switch. setDetailData should run first: without a banner the
 * load is sent with id 0 and an empty type. Every load subscription goes into disposables, which
 * onCleared clears.
 */
package kr.zalnobex.me.idus.presentation.anniversary.detail.viewmodel

import androidx.lifecycle.viewModelScope
import app.notification.AnniversaryBanner
import detailstate.AnniversaryDetailState
import app.ui.state.StateBundle
import app.survey.SurveyLoader as GetAnniversaryDetailUseCase
import app.util.Result2
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryDetailResponse
import kotlinx.coroutines.Job
import app.util3.setFalse
import app.util3.setTrue

class AnniversaryDetailViewModel(
    val useCase: StateBundle
) : BaseEventViewModel() {

    /**
     * Observable fields the sheet binds to; DetailResponseHandler writes to the same fields.
     */
    val state = AnniversaryDetailState()
    /**
     * Holds the detail-load subscriptions so onCleared can drop them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set by setDetailData; DetailResponseHandler reads its parentNotifier after a successful
     * update.
     */
    var detailData: AnniversaryBanner? = null
    private var job: Job? = null

    /**
     * The last successfully loaded detail; it stays null until a load succeeds and is not reset on
     * failure.
     */
    var detailResponse: AnniversaryDetailResponse? = null

    /** Closes the sheet that shows this view model; the sheet sets it when it binds the view model. */
    var onClose: (() -> Unit)? = null


    /**
     * Kotlin generates a JVM setter setDetailData(AnniversaryBanner) for the var detailData, so
     * this method is renamed on the JVM to avoid a clashing signature.
     */
    @JvmName("applyDetailData")
    fun setDetailData(detailData: AnniversaryBanner) {
        this.detailData = detailData

        // 초기에는 기존 문구 보여주다가
        state.title.set(detailData.snackBarMessage)
        state.subtitle.set(detailData.snackButtonText)
        viewModelScope.launch {
            // The flag turns on only when the message is non-empty, yet the coroutine still waits
            // 10000 ms and then clears it, whatever its value is by then.
            state.isRefreshing.set(detailData.snackBarMessage.isNotEmpty())
            delay(10000L)
            state.isRefreshing.setFalse()
        }
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestShare() {
        // The flag stays on until the load callback clears it, whatever the outcome.
        state.isLoading.setTrue()
        (useCase.first as GetAnniversaryDetailUseCase).load(
            id = detailData?.anniversaryId ?: 0L,
            pass = detailData?.anniversaryType ?: "",
            compositeDisposable = disposables
        ) { result ->
            // The detail load's own result.
            state.isLoading.setFalse()
            // On success the value is cast to AnniversaryDetailResponse and the switch is on only
            // for status TAKE. On failure handleError runs with false. Any other result is
            // ignored.
            when (result) {
                is Result2.Success -> (result.value as AnniversaryDetailResponse).let {
                    detailResponse = it
                    state.isNotificationOn.set(it.notificationStatus == NotificationStatus.TAKE)
                }
                is Result2.Failure -> handleError(result.error, false)
                else -> Unit
            }
        }
    }

    /**
     * Builds the view model without arguments; callers obtain it through this interface rather
     * than a constructor.
     */
    interface Factory {
        fun create(): AnniversaryDetailViewModel
    }
}
