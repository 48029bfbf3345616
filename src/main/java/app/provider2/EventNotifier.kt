/*
 * Loads a survey's options and publishes the outcome to bound views and event observers.
 * loadSurvey sets the status to LOADING, picks one of three requests by which id is given, runs it
 * off the main thread and passes the result to onSurveyResult. On success onSurveyLoaded sets
 * SUCCESS, posts the items as a Loaded event and fills the title; on failure only the status
 * becomes FAILURE. All subscriptions share one CompositeDisposable that onCleared disposes,
 * dropping pending results.
 */
package app.provider2

import android.text.SpannableStringBuilder

import androidx.databinding.ObservableField

import zalnotra.ZalnoTraApiHolder
import app.util.Result2



import app.selvaza.SelvaZaLogger





import app.model.DecoratedStringFormatter


import app.state.AddressUseCase





import norvevel.NorveVel

import giftcard.EvlaVikArgs

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable


import io.reactivex.schedulers.Schedulers

import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse

import kr.zalnobex.me.idus.common.enums.NetworkStatus

import app.event3.BaseEventViewModel

class EventNotifier(
    val useCase: ZalnoTraApiHolder, // the three survey repositories are each this holder (the injector's providers 16/20/17)
    logService: SelvaZaLogger
) : BaseEventViewModel() {

    /**
     * Its first member is used as the observable network status and its second as the observable
     * title text.
     */
    val surveyState = AddressUseCase(10)

    val disposables = CompositeDisposable()

    init {
        logService.attach(this)
    }

    interface Factory {
        fun create(logService: SelvaZaLogger): EventNotifier
    }

    fun onSurveyLoaded(response: SelvaZaResponse) {
        (surveyState.first as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)

        // Null id, label or image become empty strings; a null item list posts no event but the
        // title is still set below.
        val items = response.items?.mapIndexed { index, item ->
            EvlaVikArgs( // its fields in this order: theme id, title, image url, position, the click handler
                item.id ?: "",
                item.label ?: "",
                item.imageUrl ?: "",
                index,
                this
            )
        }

        if (items != null) {
            postEvent(NorveVel.Loaded(ArrayList<Any?>(items)))
        }
        (surveyState.second as ObservableField<CharSequence>).set(
            (response.title ?: emptyList()).joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false))
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The survey options result, moved here from app.gift.shop.TaggedResponseHandler kind 18 (built
     * only by loadSurvey below).
     */
    private fun onSurveyResult(response: Any?): Any? {
        val notifier = this
        val result = response as Result2<*>
        // A result that is neither Success nor Failure still marks the status SUCCESS, without
        // loading any items.
        if (result is Result2.Success) {
            notifier.onSurveyLoaded(result.value as SelvaZaResponse)
        } else if (result is Result2.Failure) {
            (notifier.surveyState.first as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
        } else {
            (notifier.surveyState.first as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
        }

        return Unit
    }

    fun loadSurvey(themeId: String, targetId: String) {
        (surveyState.first as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        // A non-empty theme id takes priority over the target id: an empty theme id with target t1
        // fetches by target, while theme x ignores the target.
        if (themeId.isEmpty()) {
            if (targetId.isEmpty()) {
                // neither a theme nor a target: load the default theme survey
                val callback: (Any?) -> Any? = ::onSurveyResult
                // The request is subscribed on Schedulers.io(), and its result is delivered on the
                // Android main thread.
                val disposable = useCase.api.fetchSurveyOptionsByType("THEME", "2").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure<Any>(it)) })
                // Keeping the subscription lets onCleared cancel it if the notifier is cleared
                // before the response arrives.
                disposables.add(disposable)
                return
            }
            val callback: (Any?) -> Any? = ::onSurveyResult
            val disposable = useCase.api.fetchSurveyOptionsByTarget(targetId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure<Any>(it)) })
            disposables.add(disposable)
            return
        }
        val callback: (Any?) -> Any? = ::onSurveyResult
        // Same pipeline as the other two paths, with the result likewise delivered to
        // onSurveyResult on the main thread.
        val disposable = useCase.api.fetchSurveyOptionsByTheme(themeId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure<Any>(it)) })
        disposables.add(disposable)
    }
}
