/*
 * Holds the mission page url and runs the contacts-to-friends sync. The url is normalized once in
 * init. syncFriendsFromContacts fills syncState and posts Loading, then hands the upload to the
 * use case together with the shared CompositeDisposable. On success, the callback updates the
 * message, posts ItemEvent, and after two seconds dismisses and posts Content. On failure it
 * dismisses and reports the error. onCleared disposes everything the use case added.
 */
package kr.zalnobex.me.idus.presentation.anniversary.mission.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.event3.BaseEventViewModel
import sale.bus.EventBus
import com.google.android.gms.internal.ads.ah2
import app.di.ContactUploadUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event4.ItemEvent
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.R
import provider.StringProvider
import result.ApiResult
import lorrovel.SyncFriendsResult
import app.state4.ViewState
import app.util3.setFalse
import app.util3.setTrue

class AnniversaryMissionViewModel @AssistedInject constructor(
    @Assisted url: String,
    private val stringProvider: StringProvider,
    private val useCase: ContactUploadUseCase
) : BaseEventViewModel() {

    @AssistedFactory
    interface ViewModelFactory {
        fun create(url: String): AnniversaryMissionViewModel
    }

    /**
     * A var so init can rewrite it. The activity reads the result in loadUrl.
     */
    var url: String = url

    /**
     * Passed to the use case so its subscriptions end when the view model is cleared.
     */
    val disposables = CompositeDisposable()

    // Sync dialog state: a = loading, b = disabled, c = message, d = dismiss callback
    val syncState: ah2 = ah2(2)

    init {
        // Bare "www" addresses get an https scheme
        if (this.url.startsWith("www")) {
            this.url = "https://${this.url}"
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun syncFriendsFromContacts() {
        // 1. sync 시작
        (syncState.a as ObservableBoolean).setTrue()
        (syncState.c as ObservableField<String>).set(stringProvider.getString(R.string.sync_contacts_message))
        onEntityAdded(ViewState.Loading(syncState))

        useCase.fetchAndUploadContacts(disposables) { result ->
            // 2. sync 중지
            (syncState.a as ObservableBoolean).setFalse()
            // Success and Failure are handled below. Any other result only runs the dismiss
            // callback and posts no state.
            when (result) {
                is ApiResult.Success<*> -> {
                    // 3. sync 성공함
                    val message: String
                    val enabled: Boolean
                    // For example, requested 120 and matched 5 formats the completion message with
                    // (120, 5) and sets b to false. Matched 0 shows the no-match message and sets
                    // b to true.
                    val (requested, matched) = result.data as SyncFriendsResult
                    if (matched == 0) {
                        message = stringProvider.getString(R.string.complete_sync_contacts_no_match)
                        enabled = true
                    } else {
                        message = stringProvider.getString(R.string.complete_sync_contacts).format(requested, matched)
                        enabled = false
                    }
                    (syncState.c as ObservableField<String>).set(message)
                    (syncState.b as ObservableBoolean).set(enabled)

                    // Posted once the dialog fields are updated, before the delay.
                    EventBus.post(ItemEvent)

                    viewModelScope.launch {
                        // The delay runs in viewModelScope, so if the view model is cleared during
                        // these 2000 ms, the dismiss and Content never happen.
                        delay(2000)
                        (syncState.d as (() -> Unit)?)?.invoke()
                        onEntityAdded(ViewState.Content)
                    }
                }
                is ApiResult.Failure<*> -> {
                    // 3. sync 실패함
                    (syncState.d as (() -> Unit)?)?.invoke()
                    // On failure the dialog is dismissed before the error is posted, and no
                    // Content state follows.
                    postError(result.error, false)

                }
                else -> (syncState.d as (() -> Unit)?)?.invoke()
            }
        }
    }
}
