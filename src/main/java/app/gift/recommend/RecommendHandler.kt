/*
 * Single Callback that branches on an integer kind and casts target and value to the types that
 * kind expects. Kind 0 applies a favourite change to the matching product row of a
 * GiftRecommendActivity. Kind 2 runs IntroViewModel startup: notice message, first-launch logging
 * and a combined maintenance and service-info load. Kinds 3 and 4 forward to a favourite callback
 * or a checkout form, and the remaining kinds deliver main images. A kind paired with the wrong
 * target or value fails with ClassCastException only when invoked.
 */
package app.gift.recommend

import analytics.logEvent
import app.datepicker.FavoriteCallback
import app.dispatch3.DispatchFunction
import app.event4.FavoriteStatusChanged
import app.intro.ApiBundle
import app.intro3.IntroViewModel
import app.logging2.logError
import app.velrinor.ResponseHandler
import app.util.Result2
import checkoutform.CheckoutFormViewModel
import app.productlist3.item.ObviRiaItem
import functions.Callback
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.intro.NoticeMessageResponse
import kr.zalnobex.me.idus.api.model.main.MainImages
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import kr.zalnobex.me.idus.presentation.intro.view.IntroStringProvider
import usecase.IntroUseCase

class RecommendHandler(
    val kind: Int,
    val target: Any,
) : Callback {

    /**
     * value is nullable in the signature, but every branch except kind 4 casts it to a non-null
     * type.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as GiftRecommendActivity
                val event = value as FavoriteStatusChanged

                with(activity.viewModel) {
                    val uuid = event.uuid
                    val isFavorite = event.isFavorite

                    // Only the first filtered item whose product UUID matches is updated; no match
                    // leaves everything unchanged.
                    // The product rows are ObviRiaItem (CallbackDispatcher kind 21); the favourite flag is the row state's
                    // isSelectedObservable.
                    filteredItems.filterIsInstance<ObviRiaItem>()
                        .find { it.itemState.productResponse.uuid == uuid }
                        ?.itemState
                        ?.let {
                            // Setting the observable notifies bound views, so the heart icon
                            // updates without rebinding the row.
                            it.isSelectedObservable
                                .set(isFavorite)
                        }
                }
            }
            // kind 1 (no branch; nothing builds it): a search clear-button flag.
            2 -> {
                val viewModel = target as IntroViewModel

                // A visible notice replaces lastLoginId; a hidden notice changes nothing, and a
                // failure is only logged.
                when (val response = value as Result2<NoticeMessageResponse>) {
                    is Result2.Success -> with(response.value) {
                        if (visible) {
                            // A null or empty message falls back to the server-inspection
                            // description; for example, "" yields that description and "Back soon"
                            // is kept as is.
                            viewModel.lastLoginId = message.orEmpty().ifEmpty {
                                viewModel.stringProvider.getDescription(
                                    IntroStringProvider.Code.SERVER_INSPECTION
                                )
                            }
                        }
                    }
                    is Result2.Failure -> response.error.logError()
                    else -> Unit
                }

                // The flag is cleared before logging, so first_open is logged once per stored true
                // value; a missing key reads as false and logs nothing.
                viewModel.preferenceStorage.run {
                    if (getBoolean("pref_key_first_launch", false)) {
                        putBoolean("pref_key_first_launch", false)
                        logEvent(
                            logLabel = LogLabel.first_open,
                            pageName = PageName.intro,
                            eventName = EventName.BG
                        )
                    }
                }

                // Loads maintenance status and service info together and reports the result back to the view model.
                val useCase = viewModel.useCaseGroup.introUseCase as IntroUseCase
                val compositeDisposable = viewModel.compositeDisposable
                val responseHandler = ResponseHandler(10, viewModel)
                // zip emits only after both requests succeed; if either fails, the error callback
                // runs once with that error.
                val subscribeOn = Single.zip(
                    useCase.maintenanceRepository.getMaintenanceStatus(),
                    useCase.serviceInfoRepository.getServiceInfo(),
                    BiFunction(ApiBundle::IdusServiceModel)
                ).subscribeOn(Schedulers.io())
                // Results are delivered on the main thread, so the handler can touch the view
                // model safely.
                val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
                val disposable = observeOn.subscribe(
                    { responseHandler.invoke(Result2.Success(it)) },
                    { responseHandler.invoke(Result2.Failure<Any>(it)) }
                )
                // The subscription is kept in the view model's composite, so it is disposed with
                // that composite's other subscriptions.
                compositeDisposable.add(disposable)
            }
            3 -> {
                val callback = target as FavoriteCallback
                val item = value as Item<Any>

                // Only the wrapped item is passed on, always as a success.
                callback.invoke(Result2.Success(item.item))
            }
            // The value is ignored; the checkout form is only told that the reason changed.
            4 -> (target as CheckoutFormViewModel).onReasonChanged()
            else -> {
                // Any kind other than 0 to 4 is treated as delivery of main images.
                val dispatchFunction = target as DispatchFunction
                val images = value as MainImages
                // Images always arrive as a success; this branch has no failure path.
                dispatchFunction(Result2.Success(images))
            }
        }
    }
}
