/*
 * Handles a callback response in one of two ways, chosen by kind. For kind 0, a successful
 * favorite-toggle result updates a DiscoveryProductItem's favorite flag and posts a
 * FavoriteStatusChanged event. For any other kind, a paged trial-apply list response is mapped
 * into OrderButtonViewModel rows on a TrialActivityViewModel. Those rows either extend or replace
 * the current list, and the handler also stores the next cursor and sets the completeState flag.
 * Filters are refreshed only on a non-append load.
 */
package lantevik.mytrial

import app.draw.ComposeUtils
import app.event4.FavoriteStatusChanged
import app.home.recommend2.DiscoveryProductItem
import app.util.Result2
import callback.Callback
import campaign.ui.OrderButtonViewModel
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikApplyCursorResponse
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType
import kr.zalnobex.me.idus.presentation.lantevik.myactivity.model.MyTrialActivityFilterType
import order.button.OrderButtonData
import order.button.OrderButtonItemViewModel as OrderButtonItem
import sale.bus.EventBus
import lantevik.myactivity.viewmodel.TrialActivityViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The target is cast according to kind, so a kind and target that don't match throw
 * ClassCastException when the callback runs.
 */
class LanteVikApplyHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val append: Boolean,
) : Callback<Any?, Any> {
    // kind 0 handles a favorite toggle response, any other kind a trial campaign apply list response
    override fun invoke(response: Any?): Any = when (kind) {
        0 -> {
            val item = target as DiscoveryProductItem
            val result = response as Result2<*>
            // Only Success changes anything; Failure and Empty leave the item as it was.
            if (result is Result2.Success<*>) {
                // The stored flag is the negation of append, so append=true gives
                // isFavorite=false, and the posted event carries the same value.
                item.isFavorite.set(!append)
                EventBus.post(FavoriteStatusChanged(item.productId, !append, false))
            }
            kotlin.Unit
        }

        else -> {
            val viewModel = target as TrialActivityViewModel
            val result = response as Result2<*>
            // Every flag is cleared before branching, so even a Failure stops all spinners.
            viewModel.isLoading = false
            // The VM's flows as MyActivityRoute reads them: visible = the full-screen spinner, refreshing = pull to
            // refresh, loading = the paging indicator.
            viewModel.visibleState.value = false
            viewModel.refreshingState.value = false
            viewModel.loadingState.value = false
            when (result) {
                is Result2.Success -> {
                    val data = result.value as LanteVikApplyCursorResponse
                    // A null items list counts as zero items, so a non-append Success with no
                    // items clears the list.
                    val responseItems = data.items.orEmpty()
                    val uiItems = responseItems.map { responseItem ->
                        val apply = responseItem.campaignApply
                        val product = responseItem.targetProduct
                        val campaign = responseItem.campaignDetail
                        // Buttons arrive as a list of lists, which is flattened with null rows
                        // dropped; a button without a style is skipped entirely.
                        val buttonItems = responseItem.buttons
                            ?.flatMap { it.orEmpty() }
                            .orEmpty()
                            .mapNotNull { button ->
                                val style = button.buttonStyle ?: return@mapNotNull null
                                // Missing fields get defaults: type NONE, an empty label and
                                // scheme, and disabled when isEnabled is null.
                                OrderButtonItem(
                                    orderButtonType = button.buttonType ?: OrderButtonType.NONE,
                                    label = button.label.orEmpty(),
                                    orderButtonStyle = style,
                                    isEnabled = button.isEnabled ?: false,
                                    scheme = button.scheme.orEmpty(),
                                )
                            }
                        // The server timestamp is parsed; a missing or unparsable value becomes
                        // null rather than throwing.
                        val appliedAtDate = apply?.appliedAt?.let {
                            try {
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).parse(it)
                            } catch (e: Exception) {
                                null
                            }
                        }
                        // Only the date part is kept, with dots as separators; any earlier null
                        // gives an empty string.
                        val appliedAt = appliedAtDate?.let {
                            try {
                                SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(it)
                            } catch (e: Exception) {
                                null
                            }
                        } ?: ""

                        OrderButtonViewModel(
                            appliedAt = appliedAt,
                            imageUrl = campaign?.imageUrl.orEmpty(),
                            artistName = campaign?.artistName.orEmpty(),
                            campaignName = campaign?.title.orEmpty(),
                            campaignId = apply?.campaignId?.toString().orEmpty(),
                            productId = product?.uuid.orEmpty(),
                            applyResultLabel = apply?.applyResultLabel.orEmpty(),
                            status = apply?.strStatus.orEmpty(),
                            buttonItems = OrderButtonData(listOf(buttonItems)),
                            requiredActionMessage = responseItem.requiredActionMessage,
                            viewModel = viewModel
                        )
                    }

                    val currentItems = viewModel.itemsState.value
                    // Append adds the new rows after the existing ones; otherwise the new page
                    // replaces the list.
                    val nextItems = if (append) currentItems + uiItems else uiItems
                    viewModel.itemsState.value = nextItems

                    val nextCursor = data.paginationCursor?.next
                    viewModel.searchKeyword = nextCursor
                    // more pages only when a cursor came back with a full page
                    val hasMore = nextCursor != null && responseItems.size >= 20
                    viewModel.completeState.value = hasMore

                    // Filters come only with a fresh load, so paging never resets them.
                    if (!append) {
                        val filterOptions = data.filters?.status?.options
                        // Null options keep the previously stored options.
                        if (filterOptions != null) {
                            viewModel.filterOptions = filterOptions
                        }
                        // The filter is chosen only once, so a later reload keeps the user's
                        // choice. If no option is flagged as selected, an empty value is passed to
                        // fromValue.
                        if (viewModel.selectedFilter == null && !filterOptions.isNullOrEmpty()) {
                            val selectedValue = filterOptions.firstOrNull { option ->
                                option.selected == true
                            }?.value.orEmpty()
                            viewModel.selectedFilter = MyTrialActivityFilterType.fromValue(selectedValue)
                        }
                        // The list is rebuilt on every fresh load so the chips reflect the current
                        // selection.
                        viewModel.filterListState.value = ComposeUtils.toFilterOptions(
                            selectedValue = viewModel.selectedFilter?.value.orEmpty(),
                            list = viewModel.filterOptions,
                        )
                    }
                }

                is Result2.Failure -> {
                    // The items and cursor stay as they were; only further paging is stopped.
                    viewModel.completeState.value = false
                }

                is Result2.Empty -> {
                    // An append that comes back empty keeps the loaded rows, and the cursor is
                    // cleared in either case.
                    if (!append) {
                        viewModel.itemsState.value = emptyList()
                    }
                    viewModel.completeState.value = false
                    viewModel.searchKeyword = null
                }
            }
            kotlin.Unit
        }
    }
}
