package app.response

import androidx.appcompat.app.AlertDialog
import app.dialog.DialogButtonListener
import app.apirequests.CategoryFetcher
import app.event3.BaseEventViewModel
import app.callbacks.ActionHandler as CategoryLoadCallback
import app.categoryshop.CategoryShopViewModel
import app.category.shop2.CategoryShopListItem as CategoryHeaderItem
import app.categoryshop2.CategoryTab
import app.categoryshop2.CategoryShopViewModel as CategoryTabListItem
import app.util.Result2
import category.shop.action.ShopAction
import category.shop.action.ShopCategoryInfo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.category.shop.CategoryResponse
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem
import kr.zalnobex.me.idus.legacy.message.MessageListActivity

/**
 * Runs one of several unrelated callbacks, selected by type. Target, argument and input are cast
 * to the types that branch expects, so a mismatched combination throws ClassCastException when
 * invoked. The return value is always Unit.
 */
class ActionHandler(
    private val target: Any,
    private val type: Int,
    private val argument: Any
): (Any?) -> Any? {

    constructor(argument: String, target: BaseEventViewModel, type: Int) : this(target, type, argument)

    override fun invoke(input: Any?): Any? {
        when (type) {
            0 -> {
                (target as MessageListActivity).apply {
                    val channelId = argument as String
                    when (val result = input as Result2<*>) {
                        is Result2.Success -> {
                            val item = result.value as MessageItem
                            // The list is scrolled to the top before the new item is merged in.
                            recyclerView.scrollToPosition(0)
                            val items = messageAdapter.getMessages()
                            val newItems = ArrayList<MessageItem>()
                            newItems.add(item)
                            // The sent item is merged into the adapter's current list, and that
                            // same list instance is then handed back to the adapter.
                            MessageListActivity.mergeMessages(items, newItems, true)
                            messageAdapter.updateMessages(items)
                        }
                        is Result2.Failure -> {
                            val builder = AlertDialog.Builder(this)
                            builder.setMessage(result.error.message)
                            builder.setCancelable(false)
                            builder.setPositiveButton(R.string.id_000_ok1, DialogButtonListener(0))
                            builder.create()
                            builder.show()
                        }
                        else -> {}
                    }
                    // The loading dialog is dismissed on every outcome, including results that are
                    // neither Success nor Failure.
                    hideProgress()
                }
            }
            // 1: not handled; nothing builds it (SolveViaDetailViewModel's artist notify-me update).
            2 -> {
                target as CategoryShopViewModel
                val state = target.loadState
                val shopCategoryInfo = argument as ShopCategoryInfo
                val shopResult = input as Result2<*>
                if (shopResult is Result2.Success) {
                    val categoryShopNavigation = target.categoryTabState // the view model's tab-row field
                    val logService = target.logService
                    val value = shopResult.value as CategoryResponse
                    val categories = value.categories
                    // Missing ids or names become empty strings, so every category still produces
                    // a tab.
                    val categoryShowGroupedTypes = categories?.map {
                        CategoryTab(
                            it.id ?: "",
                            it.name ?: ""
                        )
                    }
                    val tabList = CategoryTabListItem(
                        shopCategoryInfo,
                        categoryShowGroupedTypes ?: emptyList(),
                        target
                    )
                    categoryShopNavigation.set(tabList)

                    logService.modelType = value.modelType.toString()
                    logService.isSurvey = value.isSurvey.toString()

                    // The tabs are read back from the navigation field rather than from the local
                    // list, so the first loaded category matches what was just set.
                    val tabs = (categoryShopNavigation.get() as CategoryTabListItem?)?.categories
                    val selectedCategory = tabs?.firstOrNull()

                    // With no categories, or a response with a null list, no category load starts.
                    // Only the entity item is added, and the load-state flag is left untouched.
                    if (tabs != null && selectedCategory != null) {
                        // The unit's product url (helper.list; ShopCategoryInfo has no sortType) and the view model's category-products
                        // callback (app.callbacks.ActionHandler 1, imported as CategoryLoadCallback, as its recommendProduct builds it).
                        val categoryCallback = CategoryLoadCallback(1, shopCategoryInfo, selectedCategory, target)
                        (target.useCase.fetcher as CategoryFetcher).loadCategory(
                            shopCategoryInfo.helper?.list,
                            selectedCategory.code,
                            target.disposables
                        ) { categoryCallback(it) }
                        // The tab rows are replaced after the first category load has been
                        // started. The flag is set to true only on this path.
                        target.sendAction(ShopAction.ProductListAction(tabs)) // the listed action with the tab list

                        target.dataSet.apply {
                            // drop the previous header and tab rows before adding them again
                            removeAll { it is CategoryHeaderItem || it is CategoryTabListItem }
                            add(CategoryHeaderItem(shopCategoryInfo))
                            (categoryShopNavigation.get() as CategoryTabListItem?)?.also {
                                add(it)
                            }
                        }

                        target.dispatchBind()
                        // The tab row in categoryTabState shows that the tabs are loaded.
                    } else {
                        target.bindModel(shopCategoryInfo)
                    }
                } else {
                    // On a failed or empty response, the entity item is still added and the flag
                    // is set to false.
                    target.bindModel(shopCategoryInfo)
                }
            }
            // 3: not handled (compose-foundation's offset-modifier placement, merged in by R8).
            // 4: not handled; nothing builds it (ProductDetailViewModel's all-coupons-downloaded flag).
            // 5: not handled; nothing builds it (a recorder).
            // 6: not handled; nothing builds it (ArtistSponsorViewModel's payment completion).
            // 7: not handled; nothing builds it (a text layout action binder).
            // else (8): not handled; nothing builds it (a camera result listener).
        }
        return Unit
    }
}
