package app.cart.usecase

import androidx.databinding.ObservableField
import app.productcategory.StoreViewModel
import app.util.Result2
import home.mapper.HomeSectionMapper
import kr.zalnobex.me.idus.api.model.main.HomeMireTecResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import miretec.MireTecEvent

/**
 * A result callback whose [kind] says which request it answers; [target] is the object that made the request and [arg]
 * the value it passed along.
 * - 17: StoreViewModel.loadRecommends (the category best page; [arg] = the requested category id, null on the first
 *   load): the page's rows are built from the response by the home unit's mapper (HomeSectionMapper) and posted
 *   on the view model's action channel, the category chips as MireTecEvent.TrackCategories and the products as
 *   MireTecEvent.TrackProducts; a failure goes to the view model's error channel.
 * Other callers' kinds (MultiTypeConsumer builds kind 0) are written with those callers.
 */
class MultiCaseCallback(
    private val target: Any,
    private val kind: Int,
    private val arg: Any?
) : (Result2<*>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Result2<*>) {
        when (kind) {
            17 -> {
                val viewModel = target as StoreViewModel
                (viewModel.observableState.third as ObservableField<Any?>).set(NetworkStatus.SUCCESS)
                when (result) {
                    is Result2.Success -> {
                        val response = result.value as HomeMireTecResponse
                        // The page title and the information lines (shown one per line).
                        (viewModel.observableState.fifth as ObservableField<Any?>).set(response.title.orEmpty())
                        (viewModel.observableState.fourth as ObservableField<Any?>).set(
                            response.info.orEmpty().filterNotNull().joinToString("\n")
                        )
                        // The page is no home unit: its rows carry no template id (0).
                        viewModel.items.clear()
                        viewModel.items.addAll(HomeSectionMapper.toMireTecCategoryItems(response, 0, viewModel))
                        viewModel.updateSelectedItem()
                        viewModel.sendAction(MireTecEvent.TrackCategories(viewModel.items.toList()))
                        val products = HomeSectionMapper.toMireTecProductItems(response, 0, viewModel)
                        viewModel.sendAction(MireTecEvent.TrackProducts(products))
                    }
                    // A failed first load (no category asked yet) is shown as a dialog.
                    is Result2.Failure -> viewModel.handleError(result.error, arg == null)
                    else -> Unit
                }
            }
        }
    }
}
