package kr.zalnobex.me.idus.presentation.giftcard.detail.received.viewmodel

import action.Action
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api2.GiftCardApi
import base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.received.log.ReceivedGiftCardDetailLogService
import receivedevent.ReceivedGiftCardDetailEvent
import receivedmodel.ReceivedGiftCardDetailUiModel
import resource.Resource

/**
 * The received-gift-card detail screen's view model (ReceivedGiftCardDetailActivity): loads the card
 * by its gift card order id and accepts it; the two results go through LoadGiftCardDetailResult and
 * FetchAcceptGiftCardResult, which fill [uiState] / [detail] and emit on [state].
 */
class ReceivedGiftCardDetailViewModel(
    logService: ReceivedGiftCardDetailLogService,
    private val giftCardId: String,
    private val giftCardApi: GiftCardApi
) : BaseViewModel() {

    /** The load's network status, which the binding shows. */
    class UiState {
        val networkStatus = ObservableField<NetworkStatus>()

        /** Whether the notice's contents are shown (its header toggles it). */
        val isExpanded = ObservableBoolean(false)
    }

    /** The screen's channels: [event] for what the handlers emit, [result] for the navigation step. */
    class State {
        val event = MutableLiveData<ReceivedGiftCardDetailEvent>()
        val result = MutableLiveData<Action>()
    }

    val uiState = UiState()

    val detail = ObservableField<ReceivedGiftCardDetailUiModel>()

    val state = State()

    /** The loaded card as the screen's binding reads it (the same field as [detail]). */
    val giftCard: ObservableField<ReceivedGiftCardDetailUiModel> get() = detail

    private val disposables = CompositeDisposable()

    init {
        logService.observeLogs(this)
    }

    fun emitEvent(event: ReceivedGiftCardDetailEvent) {
        state.event.value = event
    }

    fun navigate(action: Action) {
        state.result.value = action
    }

    /** After an accept the card is loaded again, so the screen shows it as taken. */
    fun onAccepted() {
        loadData()
    }

    fun loadData() {
        uiState.networkStatus.set(NetworkStatus.LOADING)
        val handler = LoadGiftCardDetailResult(this)
        disposables.add(
            giftCardApi.fetchReceivedGiftCard(giftCardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handler(Resource.Success(it)) }, { handler(Resource.Error<Any>(it)) })
        )
    }

    /** The loading-failed view's retry: loads the card again. */
    fun retry() = loadData()

    fun acceptGiftCard() {
        val handler = FetchAcceptGiftCardResult(this)
        disposables.add(
            giftCardApi.acceptGiftCard(giftCardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handler(Resource.Success(it)) }, { handler(Resource.Error<Any>(it)) })
        )
    }

    public override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /** Builds the view model for one screen: its log service and the gift card order id from the launch intent. */
    interface Factory {
        fun create(logService: ReceivedGiftCardDetailLogService, giftCardId: String): ReceivedGiftCardDetailViewModel
    }
}
