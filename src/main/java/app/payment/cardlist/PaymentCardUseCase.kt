package app.payment.cardlist

import api2.MiscApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError
import result.ApiResult
import user.session.UserSession

/**
 * The payment card list screen's requests over the billkey endpoints of [MiscApi], for the signed-in user
 * (without user info the uuid is sent empty). Each answer comes back on the main thread.
 */
class PaymentCardUseCase(val api: MiscApi) {

    private val userUuid: String
        get() = UserSession.getUserInfo(UserSession.instance)?.uuid ?: ""

    /**
     * Loads the user's cards: Success with the answer, Empty when it holds no card, Failure on an error
     * (what the list's result handler, app.api.holder.SwitchingCallback kind 9, tells apart).
     */
    fun getCards(callback: (Any?) -> Any?, disposables: CompositeDisposable) {
        disposables.add(
            api.fetchBillkeyList(userUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { callback(if (it.items.isNullOrEmpty()) Result2.Empty<Nothing>() else Result2.Success(it)) },
                    { callback(Result2.Failure<Nothing>(it)) }
                )
        )
    }

    /**
     * Makes [cardId] the card in use; only the answer state "success" counts as done (app.dispatch.SwitchLambda
     * kind 8 then shows the card's name and reloads).
     */
    fun commitUpdate(cardId: String, callback: (Any?) -> Any?) {
        api.updateBillkey(userUuid, cardId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback(if (it.state == "success") ApiResult.Success(Unit) else ApiResult.Failure<Unit>(Throwable())) },
                { callback(ApiResult.Failure<Unit>(it)) }
            )
    }

    /** Deletes [cardId]; the answer body goes back as it is, its state tells whether the card was removed. */
    fun deleteCard(cardId: String, disposables: CompositeDisposable, callback: (ApiResult<LegacyError>) -> Unit) {
        disposables.add(
            api.deleteBillkey(userUuid, cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(ApiResult.Success(it)) }, { callback(ApiResult.Failure(it)) })
        )
    }
}
