package lanretor

import androidx.databinding.ObservableBoolean
import app.listener.ValueHolder
import gift.detail.GiftDetailSpacing
import app.camera.handlers.CallbackDispatcher as DispatchLambda
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.view.PrilaRenStringProvider
import app.gift.lanretor.GiftLanreTorLogger
import app.util3.setTrue
import api.holders.ApiHolderC
import usecase.GiftOccasionViewModel
import app.event3.BaseEventViewModel

class PrilaRenViewModel(
    val orderNumber: String,
    val useCase: GiftOccasionViewModel,
    val logService: GiftLanreTorLogger,
    val stringProvider : PrilaRenStringProvider,
    val itemDimension: GiftDetailSpacing
) : BaseEventViewModel()
{
    interface Factory {
        fun create(orderNumber: String, logService: GiftLanreTorLogger): PrilaRenViewModel
    }

    val compositeDisposable = CompositeDisposable()

    /**
     * The holder's value is the loading ObservableBoolean (starts false), as the generated PrilaRenBinding reads it.
     */
    val loadingState = ValueHolder()

    var initialized = false

    init{
        // Attaches the logger to this view model as soon as it is built.
        logService.attach(this)
    }

    /**
     * Disposing cancels any request still in flight so results never reach a cleared model.
     */
    override fun onCleared(){
        compositeDisposable.dispose()
    }

    /**
     * The parameter shadows the constructor property; the request uses the argument passed here.
     */
    fun loadPrilaRen(orderNumber: String){
        (loadingState.value as ObservableBoolean).setTrue()
        // The use case's repository must be an ApiHolderC, or this cast throws.
        val apiHolder = useCase.repository as ApiHolderC
        val callback = DispatchLambda(27, this)
        // request on the io scheduler, deliver the result on the main thread
        val subscribed = apiHolder.api.fetchGiverGift(orderNumber).subscribeOn(Schedulers.io())
        // The main thread receives the result, so callbacks may touch UI state.
        val observed = SingleObserveOn(subscribed, AndroidSchedulers.mainThread())
        val disposable = observed.subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure<Any>(it)) })
        // Tracking the subscription lets onCleared dispose it.
        compositeDisposable.add(disposable)
    }

}
