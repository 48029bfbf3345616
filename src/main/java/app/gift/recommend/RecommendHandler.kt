package app.gift.recommend

import app.datepicker.FavoriteCallback
import app.dispatch3.DispatchFunction
import app.event4.FavoriteStatusChanged
import app.util.Result2
import app.productlist3.item.ObviRiaItem
import functions.Callback
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.main.MainImages
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity

class RecommendHandler(
    val kind: Int,
    val target: Any,
) : Callback {

    /**
     * kind selects both the type of target and the type of value; a mismatched pair throws
     * ClassCastException.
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
                            it.isSelectedObservable
                                .set(isFavorite)
                        }
                }
            }
            // kind 1 dropped: nothing builds it; search.SearchViewModel and its state.showClearButton are in no version.
            // kind 2 dropped: nothing builds it; usecase.IntroUseCase (IntroViewModel.useCaseGroup.introUseCase with
            // maintenanceRepository/serviceInfoRepository) and the zip's PairCombiner/BiFunctionAdapter/SideEffectFunction/ResultFunction are in no version.
            3 -> {
                val callback = target as FavoriteCallback
                val item = value as Item<Any>

                // Only the wrapped item is passed on, as a success.
                callback.invoke(Result2.Success(item.item))
            }
            else -> {
                // Any kind other than 0 to 3 is treated as delivery of main images.
                val dispatchFunction = target as DispatchFunction
                val images = value as MainImages
                dispatchFunction(Result2.Success(images))
            }
        }
    }
}
