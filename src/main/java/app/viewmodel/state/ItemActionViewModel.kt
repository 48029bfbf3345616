package app.viewmodel.state

import affiliateshare.AffiliateShareState
import affiliate.AffiliateStatsApi
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiServiceWrapper
import app.result5.UiEvent
import app.share.event.ShareEvent
import app.share2.ShareAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.share.AffiliatePopupMessage
import kr.zalnobex.me.idus.common.util.toDecoratedText
import kr.zalnobex.me.idus.domain.affiliate.GetAffiliatePopupMessageUseCaseExecute1
import kr.zalnobex.me.idus.domain.affiliate.GetAffiliatePopupMessageUseCaseExecute2
import kr.zalnobex.me.idus.domain.share.ShortUrlErrorHandler
import kr.zalnobex.me.idus.domain.share.ShortUrlResultHandler
import kr.zalnobex.me.idus.api.model.share.ShortUrl
import kr.zalnobex.me.idus.api.model.affiliate.AffiliateType
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.share.enums.ShareChannel
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsStringProvider
import resource.Resource

/**
 * The share popup's view model (ShareSnsActivity, AffiliateShareBinding). Built by [Factory] from the
 * misc API holders and the share strings the injector hands in, with the launching ShareEvent.
 */
class ItemActionViewModel(
    val apis: ApiServiceWrapper,
    val affiliateStats: AffiliateStatsApi,
    val strings: ShareSnsStringProvider,
    val shareEvent: ShareEvent?,
) : ViewModel() {

    interface Factory : ViewModelProvider.Factory

    /** The artist share's settings; the activity switches promotion on for artist shares. */
    class ArtistSettings {
        val promotion = MutableLiveData<Boolean>(false)
    }

    /**
     * The payback choice of the info area (layout_affiliate_share, SelectableOptionBinding), filled from the
     * affiliate popup message: [buttonText] and [hintText] label the payback side, [messageText] the other
     * side, [error] is the side chosen (true: payback). [titleText] and [empty] are set as the first
     * commit's popup-message callback (CallbackDispatcher kind 12) sets them.
     */
    class PopupState {
        @JvmField val messageText = ObservableField<CharSequence>()
        @JvmField val hintText = ObservableField<CharSequence>()
        @JvmField val buttonText = ObservableField<CharSequence>()
        @JvmField val titleText = ObservableField<CharSequence>()
        @JvmField val empty = ObservableBoolean(false)
        @JvmField val error = ObservableBoolean(false)
    }

    @JvmField val state = AffiliateShareState()
    @JvmField val popupState = PopupState()
    private val disposables = CompositeDisposable()
    val artistSettings = ArtistSettings()
    val shareType: ShareType? get() = shareEvent?.shareType
    var affiliateType: AffiliateType? = null
        private set
    private var pendingChannel: ShareChannel? = null

    init {
        shareEvent?.shareItem?.let {
            state.title.set(it.title)
            state.subtitle.set(it.description)
            state.imageUrl.set(it.imageUrl)
        }
        // Artist shares show the artist's picture in the round outline (circle_out_line).
        state.circleImage.set(shareEvent?.shareType == ShareType.ARTIST)
    }

    /** Product and artist shares carry an affiliate (payback) type: the info area shows and a guest must sign in first. */
    fun applyAffiliateType(type: AffiliateType) {
        affiliateType = type
        state.infoVisible.set(true)
        state.loginRequired.b = true
        loadPopupMessage(type)
    }

    /** Asks the server for the payback popup texts of [type] (MiscApi affiliate/popup-message). */
    private fun loadPopupMessage(type: AffiliateType) {
        val callback: (Resource<AffiliatePopupMessage>) -> Unit = ::onPopupMessage
        val onLoaded = GetAffiliatePopupMessageUseCaseExecute2(callback)
        val onError = GetAffiliatePopupMessageUseCaseExecute1(callback)
        disposables.add(
            affiliateStats.api.fetchAffiliatePopupMessage(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onLoaded(it) }, { onError(it) })
        )
    }

    /** A message fills the payback choice and selects payback; no message (empty or failed) clears both flags. */
    private fun onPopupMessage(result: Resource<AffiliatePopupMessage>) {
        if (result is Resource.Success) {
            val message = result.data
            with(popupState) {
                messageText.set(message.inActiveTitle.toDecoratedText())
                hintText.set(message.activeSubtitle.toDecoratedText())
                buttonText.set(message.activeTitle.toDecoratedText())
                titleText.set(strings.getMessage(ShareSnsStringProvider.Code.SHARE_PRODUCT))
                empty.set(true)
                error.set(true)
            }
        } else {
            popupState.titleText.set(strings.getString(R.string.share))
            popupState.empty.set(false)
            popupState.error.set(false)
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** A guest's channel, kept until the login the popup asked for. */
    fun setPendingChannel(channel: ShareChannel) {
        pendingChannel = channel
    }

    fun sendEvent(event: UiEvent) {
        state.liveData.value = event
    }

    fun shareTo(channel: ShareChannel) {
        pendingChannel = null
        val event = shareEvent ?: return
        // The item's share link comes first (share/link, with the payback choice of the info area); the popup then sends
        // it through the channel (LinkReady), or logs the failure.
        val isPayback = affiliateType != null && popupState.error.get()
        val callback: (Resource<ShortUrl>) -> Unit = { result ->
            state.singleEvent.emit(false)
            if (result is Resource.Success) {
                sendEvent(ShareAction.LinkReady(event, channel, isPayback, result.data))
            } else {
                sendEvent(ShareAction.Failed(event, channel, isPayback))
            }
        }
        val onLoaded = ShortUrlResultHandler(callback)
        val onError = ShortUrlErrorHandler(callback)
        state.singleEvent.emit(true)
        disposables.add(
            apis.apis.fetchShareLink(event.shareItem.uuid, event.shareType.shortUrlTag, isPayback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onLoaded(it) }, { onError(it) })
        )
    }

    /** Back on the loading dialog: stop waiting. */
    fun cancelRecommendArtistEffectTracking() {
        state.singleEvent.setValue(app.util3.ConsumableEvent(false))
    }
}
