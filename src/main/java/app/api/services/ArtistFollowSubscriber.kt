/*
 * Sends one message through MessageApi off the main thread and reports the outcome to an optional
 * callback as a Result2 value, registering the subscription with the caller's CompositeDisposable.
 */
package app.api.services

import api2.MessageApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ArtistFollowSubscriber(val api: MessageApi) {
    fun fetchArtistStatus(userUuid: String,
                          artistUuid: String,
                          receiverAlias: String?,
                          content: String?,
                          compositeDisposable: CompositeDisposable,
                          onMessageSend: ((Any?) -> Any?)?) {

        // The request runs on the io scheduler, and its result is delivered on the Android main
        // thread.
        val sendMessage = api.sendMessage(
                userUuid, artistUuid, "1", "2", "0", "A", receiverAlias, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // An error reaches the callback as Result2.Failure and a success value as Result2.Success;
        // with a null callback, neither outcome is seen.
        val subscription = io.reactivex.internal.operators.single.SingleDoOnError(sendMessage) {
            onMessageSend?.invoke(Result2.Failure<Any?>(it))
        }.subscribe(Consumer {
            onMessageSend?.invoke(Result2.Success(it))
        })

        // Disposing the caller's container cancels the request and its callback.
        compositeDisposable.add(subscription)
    }
}
