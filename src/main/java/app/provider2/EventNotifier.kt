package app.provider2

import android.text.SpannableStringBuilder

import androidx.databinding.ObservableField

import com.google.android.gms.internal.ads.dn1

import app.api.holder.CallbackConsumer
import app.api.holder.HandlerConsumer
import app.api.holder.SwitchingCallback

import app.callback.DispatcherHandler

import app.selvaza.SelvaZaLogger

import app.gift.shop.TaggedConsumer
import app.gift.shop.TaggedResponseHandler

import app.handlers.CallbackHandler

import app.compose.CallbackMapper

import app.result.callback.TaggedCallback

import app.model.DecoratedStringFormatter

import app.rxfunctions.FunctionAdapter

import app.state.AddressUseCase

import app.survey.repository.DefaultSurveyRepository
import app.survey.repository.TargetSurveyRepository
import app.survey.repository.ThemeSurveyRepository

import app.surveyhandlers.SurveyHandler

import app.transform.MappingFunction

import app.wrappers.FunctionWrapper

import norvevel.NorveVel

import giftcard.EvlaVikArgs

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.internal.operators.single.SingleObserveOn

import io.reactivex.schedulers.Schedulers

import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse

import kr.zalnobex.me.idus.common.enums.NetworkStatus

import app.event3.BaseEventViewModel

/**
 * Loads a gift survey from one of three repositories held by useCase, then publishes status and
 * title through surveyState.
 */
class EventNotifier(
    val useCase: dn1,
    logService: SelvaZaLogger
) : BaseEventViewModel() {

    /**
     * first holds the NetworkStatus and second holds the title text; each is cast to
     * ObservableField where it is used.
     */
    val surveyState = AddressUseCase(10)

    val disposables = CompositeDisposable()

    init {
        // logService is attached here and is not kept as a field.
        logService.attach(this)
    }

    interface Factory {
        fun create(logService: SelvaZaLogger): EventNotifier
    }

    /**
     * Status becomes SUCCESS before the items are mapped, so it is set even when items is null.
     */
    fun onSurveyLoaded(response: SelvaZaResponse) {
        (surveyState.first as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)

        // Null item fields become empty strings. For example, the item at index 2 with a null
        // label gets title "" and position 2.
        val items = response.items?.mapIndexed { index, item ->
            EvlaVikArgs(
                themeId = item.id ?: "",
                title = item.label ?: "",
                imageUrl = item.imageUrl ?: "",
                position = index,
                actionHandler = this
            )
        }

        // With null items no Loaded event is posted, but the title below is still set.
        if (items != null) {
            postEvent(NorveVel.Loaded(themes = items))
        }
        (surveyState.second as ObservableField<CharSequence>).set(
            (response.title ?: emptyList()).joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false))
        )
    }

    /**
     * Disposing cancels any pending survey request, so its callbacks cannot reach a cleared model.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Status is LOADING before any request starts. A non-empty themeId wins over targetId, and if
     * both are empty the default THEME survey is loaded.
     */
    fun loadSurvey(themeId: String, targetId: String) {
        (surveyState.first as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        if (themeId.isEmpty()) {
            if (targetId.isEmpty()) {
                // neither a theme nor a target: load the default theme survey
                val repository = useCase.b as DefaultSurveyRepository
                val callback = TaggedCallback(8, this)
                // The request is subscribed on Schedulers.io(), and its result is delivered on the
                // Android main thread.
                val source = SingleObserveOn(
                    repository.api.fetchSurvey("THEME", "2").subscribeOn(Schedulers.io()),
                    AndroidSchedulers.mainThread()
                )
                val disposable = io.reactivex.internal.operators.single.SingleDoOnError(source, FunctionAdapter(14, CallbackHandler(3, callback)))
                    .subscribe(TaggedConsumer(21, TaggedResponseHandler(17, callback)))
                // Tracking the subscription lets onCleared cancel it.
                disposables.add(disposable)
                return
            }
            val repository = useCase.d as TargetSurveyRepository
            val callback = TaggedResponseHandler(18, this)
            val source = SingleObserveOn(
                repository.api.fetchTargetSurvey(targetId).subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread()
            )
            val disposable = io.reactivex.internal.operators.single.SingleDoOnError(source, MappingFunction(7, CallbackMapper(18, callback)))
                .subscribe(CallbackConsumer(14, SwitchingCallback(16, callback)))
            disposables.add(disposable)
            return
        }
        val repository = useCase.c as ThemeSurveyRepository
        val callback = TaggedResponseHandler(18, this) // kind 18 is this VM's survey result (28 casts a review handler)
        val source = SingleObserveOn(
            repository.api.fetchThemeSurvey(themeId).subscribeOn(Schedulers.io()),
            AndroidSchedulers.mainThread()
        )
        val disposable = io.reactivex.internal.operators.single.SingleDoOnError(source, FunctionWrapper(9, DispatcherHandler(5, callback)))
            .subscribe(HandlerConsumer(18, SurveyHandler(6, callback)))
        disposables.add(disposable)
    }
}
