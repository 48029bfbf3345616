/*
 * Backs the received gift card detail screen: it loads the card for one order id, flattens the
 * nullable response into a ReceivedGiftCardDetailState held in state, and lets the user accept the
 * card. The init block runs initialize and then hands the view model to the log service.
 * loadGiftCard writes LOADING, then SUCCESS or FAILURE, through statusHolder, and either sets or
 * clears state. acceptGiftCard reads state to choose between closing and calling the accept use
 * case, and reloads after a successful accept. Both requests register with one
 * CompositeDisposable, which onCleared clears.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.detail.received.viewmodel

import androidx.databinding.ObservableField
import base.BaseViewModel
import busevent.GiftCardAcceptedEvent
import com.google.android.gms.internal.ads.i7_2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import eventbus.EventBus
import util.isTrue
import giftcardevent.ReceivedGiftCardDetailEffect
import giftcardevent.ReceivedGiftCardDetailEvent
import giftcardstate.ReceivedGiftCardDetailState
import giftcardui.GiftCardInfoUi
import giftcardui.GiftCardMessageUi
import io.reactivex.disposables.CompositeDisposable
import java.text.NumberFormat
import java.util.Locale
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import kr.jalveren.iduscommon.v2.api.model.badge.TextBadge
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.received.log.ReceivedGiftCardDetailLogService
import mapper.GiftCardDetailMapper
import result.ApiResult
import usecase.ReceivedGiftCardUseCase

/**
 * orderId comes per instance through the Listener factory, and the use case is injected. The log
 * service is used only in init and is not kept as a field.
 */
class ReceivedGiftCardDetailViewModel @AssistedInject constructor(
    logService: ReceivedGiftCardDetailLogService,
    @Assisted private val orderId: String,
    private val useCase: ReceivedGiftCardUseCase
) : BaseViewModel() {

    /**
     * This stays null until a load succeeds and is set back to null when a load fails, so readers
     * must handle the empty case.
     */
    val state = ObservableField<ReceivedGiftCardDetailState>()

    /**
     * Both the accept and load requests share this, so a single clear disposes whichever is still
     * pending.
     */
    private val disposables = CompositeDisposable()

    val statusHolder = i7_2()

    override fun onCleared() {
        // Disposing the pending subscriptions here keeps their callbacks from updating state after
        // the view model is cleared.
        disposables.clear()
        super.onCleared()
    }

    init {
        initialize()
        // This runs after initialize, so the log service sees a view model whose setup has already
        // run.
        logService.observeLogs(this)
    }

    fun acceptGiftCard() {

        // The flag comes from the last loaded state. If the card is closed, accepting only posts
        // Close and sends no request.
        val isClosed = state.get()?.isClosed.isTrue()

        if (isClosed) {
            postEvent(ReceivedGiftCardDetailEvent.Close)
            return
        }

        useCase.acceptUseCase.execute(orderId, disposables) { result ->
            if (result is ApiResult.Success) {
                val response = result.data
                val acceptSuccess = response.successMessage

                // An empty or missing success message counts as failure. If fail is also null, no
                // event is posted at all.
                if (acceptSuccess.isNullOrEmpty()) {
                    val fail = response.fail

                    if (fail != null) {
                        val title = fail.title.orEmpty()
                        // Failure messages are joined one per line, so ["Expired", "Try later"]
                        // becomes "Expired\nTry later". A null list gives an empty string.
                        val message = fail.messages?.joinToString("\n").orEmpty()

                        postEvent(ReceivedGiftCardDetailEvent.AcceptFailure(title, message))
                    }
                } else {
                    // On success the order is: the app-wide bus event, the success message event,
                    // the Accepted effect, and then a reload so state reflects the accepted card.
                    EventBus.publish(GiftCardAcceptedEvent())
                    postEvent(ReceivedGiftCardDetailEvent.AcceptSuccess(acceptSuccess))
                    postEffect(ReceivedGiftCardDetailEffect.Accepted)
                    loadGiftCard()
                }
            } else {
                // Any non-success result, whatever its cause, maps to a generic Error event.
                postEvent(ReceivedGiftCardDetailEvent.Error())
            }

        }
    }

    /**
     * Each call sets LOADING first, then SUCCESS or FAILURE when the result arrives.
     */
    fun loadGiftCard() {
        (statusHolder.d as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)

        useCase.detailLoader.execute(orderId, disposables) { result ->
            if (result is ApiResult.Success) {
                (statusHolder.d as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                val data = result.data.item

                // These defaults keep every state field non-null, so the state can be built even
                // when parts of the response are missing.
                var title = ""
                var subtitle = ""
                var giverName = ""
                var sentOrderId = ""
                var giftCardTitle = ""
                var noticeTitle = ""
                var noticeContents: CharSequence = ""
                var tooltipMessage = ""
                var isClosed = false

                var cardId = ""
                var cardImage = ""
                var cardBadge: TextBadge? = null
                var cardDescription = ""

                var messageId = ""
                var message = ""
                var messageImage = ""
                var amount = ""

                data.run {

                    title = data.title.orEmpty()
                    subtitle = data.subtitle.orEmpty()
                    giverName = data.giver?.name.orEmpty()
                    sentOrderId = data.orderId.orEmpty()
                    isClosed = data.isClosed.isTrue()

                    data.giftCardMessage.apply {
                        messageId = this?.id.orEmpty()
                        message = this?.message.orEmpty()
                        messageImage = this?.image.orEmpty()
                        // The amount uses US digit grouping, so 50000 becomes "50,000". A missing
                        // message or amount shows "0".
                        amount = NumberFormat.getInstance(Locale.US)
                            .format(this?.amount ?: 0L)
                    }

                    data.giftCard.apply {
                        cardId = this?.id.orEmpty()
                        cardImage = this?.image.orEmpty()
                        cardBadge = this?.badge
                        giftCardTitle = this?.title.orEmpty()
                        cardDescription = this?.description.orEmpty()
                    }

                    // Only the first notice is used. With no notices, toText receives null and the
                    // notice title stays empty.
                    data.notices?.firstOrNull().also { notice ->
                        noticeContents = DecoratedStringUtil.toText(notice?.contentsDecorateApp)
                        noticeTitle = notice?.title.orEmpty()
                    }

                    tooltipMessage = data.giftCard?.tooltipMessage.orEmpty()
                }

                val messageUi = GiftCardMessageUi(
                    id = messageId,
                    image = messageImage,
                    message = message,
                    amount = amount
                )

                val cardUi = GiftCardInfoUi(
                    id = cardId,
                    image = cardImage,
                    title = giftCardTitle,
                    badge = cardBadge,
                    description = cardDescription
                )

                // The mapper receives this view model along with noticeSource. Its items and
                // visible flag are reused for the Loaded event below.
                val noticeSection = GiftCardDetailMapper.map(data.noticeSource, this)

                val uiState = ReceivedGiftCardDetailState(
                    title = title,
                    subtitle = subtitle,
                    senderName = giverName,
                    orderId = sentOrderId,
                    isClosed = isClosed,
                    noticeTitle = noticeTitle,
                    noticeContents = noticeContents,
                    tooltipMessage = tooltipMessage,
                    giftCardMessage = messageUi,
                    giftCardInfo = cardUi,
                    noticeSection = noticeSection
                )

                // State is set before Loaded is posted, so anything reacting to the event can
                // already read the new state.
                state.set(uiState)

                postEvent(ReceivedGiftCardDetailEvent.Loaded(noticeSection.items, noticeSection.visible))

            } else {
                (statusHolder.d as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                // Clearing state on failure also means a later acceptGiftCard will not see the
                // card as closed.
                state.set(null)
            }
        }
    }

    /**
     * Dagger generates this factory: callers pass the order id, and injection supplies the rest.
     */
    @AssistedFactory
    interface Listener {
        fun create(
            orderId: String
        ): ReceivedGiftCardDetailViewModel
    }
}
