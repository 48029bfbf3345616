package app.callbacks

import android.content.Context
import android.os.Build
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.category.shop.action.ShopCategoryAction
import category.shop.action.ShopCategoryInfo
import app.categoryshop.CategoryShopItem
import app.categoryshop.CategoryShopViewModel
import app.categoryshop.mapper.CategoryShopItemMapper
import app.categoryshop2.CategoryTab
import app.compose.lambda.ClassificationClick
import app.compose.lambda.ClickAction
import app.compose.lambda.ItemPredicate
import app.compose.lambda.LabelLambda
import app.compose.lambda.RemoteActionClick
import app.compose.lambda.SwitchLambda
import app.icon.DrawableIconContent
import app.icon.RemoteActionIconContent
import app.util.Result2
import home.mapper.SectionItem
import kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryShopProductResponse

/**
 * One callback type shared by several call sites; kind picks the branch and fixes what first,
 * second, third and the argument must be, so a wrong combination fails with a ClassCastException
 * on the first cast.
 */
class ActionHandler(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val specHolder = first as e1.i1_2
                val heightProvider = second as j2.b1_2
                val extraHeight = third as j2.b1_2
                val index = p1 as Int
                // Index 0 and a non-positive height leave extraHeight untouched. With index 3,
                // height 10 and specHolder.a.o() returning 20, extraHeight gets 13.
                if (index > 0) {
                    val height = heightProvider.o()
                    if (height > 0) {
                        extraHeight.d(specHolder.a.o() + index - height)
                    }
                }
                return Unit
            }
            1 -> {
                // Handles the result of loading the category shop products.
                val category = first as ShopCategoryInfo
                val tab = second as CategoryTab
                val viewModel = third as CategoryShopViewModel
                val items = viewModel.items
                val result = p1 as Result2<*>
                // Every outcome, success, empty or failure, ends with LoadFinished being
                // dispatched below, so the loading state is always closed.
                when (result) {
                    is Result2.Success -> {
                        val products = result.value as CategoryShopProductResponse
                        val children = CategoryShopItemMapper.toItems(products, category, tab, viewModel)
                        // Products are appended and the same mapped list is logged as impressions,
                        // so impressions match exactly what was added.
                        viewModel.appendItems(children)
                        viewModel.logService.sendProductImpressions(category.categoryName, tab.categoryNo, children)
                    }
                    is Result2.Empty -> {
                        val emptyItem = CategoryShopItem(category)
                        // Items matching ItemPredicate(9) are removed before the empty row is
                        // added, which keeps a repeated empty result from stacking rows.
                        eo.r_2.b0(items, ItemPredicate(9))
                        items.add(emptyItem)
                        viewModel.updateLoadState()
                    }
                    else -> {
                        val errorItem = SectionItem(category, viewModel)
                        // The same removal as in the empty case runs before the error row, so at
                        // most one such placeholder remains after each load.
                        eo.r_2.b0(items, ItemPredicate(9))
                        items.add(errorItem)
                        viewModel.updateLoadState()
                    }
                }
                viewModel.dispatch(ShopCategoryAction.LoadFinished)
                return Unit
            }
            else -> {
                // Adds the entries of the text context menu to the dropdown.
                val menuData = first as w1.c_2
                val context = second as Context?
                val session = third as w1.g_2
                val builder = p1 as f1.g_2
                val components = menuData.a
                var index = 0
                val size = components.size
                // Components are added in list order, so the menu shows them in the order
                // menuData.a holds them.
                while (index < size) {
                    when (val component = components[index]) {
                        is w1.d_2 -> {
                            val label = LabelLambda(11, component)
                            // An icon is built only when component.c is non-zero; otherwise the
                            // entry is text only.
                            val iconContent = if (component.c != 0) {
                                ComposableLambdaImpl(
                                    -1930700965,
                                    DefaultTextContextMenuDropdownProvider_androidKt.a(component),
                                    true,
                                )
                            } else {
                                null
                            }
                            f1.g_2.b(builder, label, iconContent, ClickAction(component, 6, session), 6)
                        }
                        is w1.h_2 -> {
                            // Classification entries need API 28 and a context; otherwise they are
                            // skipped without a placeholder.
                            if (Build.VERSION.SDK_INT >= 28 && context != null) {
                                val actionIndex = component.c
                                val classification = component.b
                                // A negative index stands for the classification itself, labelled
                                // by its label and icon; a non-negative one selects one of its
                                // actions.
                                if (actionIndex < 0) {
                                    val label = ComposeContentLambda2(10, classification)
                                    val icon = classification.icon
                                    val iconContent = if (icon != null) {
                                        ComposableLambdaImpl(-1123224187, DrawableIconContent(icon), true)
                                    } else {
                                        null
                                    }
                                    f1.g_2.b(builder, label, iconContent, ClassificationClick(context, 6, classification), 6)
                                } else {
                                    // actionIndex must be within classification.actions, or this
                                    // throws an index error.
                                    val action = classification.actions[actionIndex]
                                    val isFirst = actionIndex == 0
                                    val label = SwitchLambda(14, action)
                                    // The first action always gets an icon; later ones only when
                                    // shouldShowIcon() allows it.
                                    val iconContent = if (isFirst || action.shouldShowIcon()) {
                                        ComposableLambdaImpl(-1261173016, RemoteActionIconContent(action), true)
                                    } else {
                                        null
                                    }
                                    f1.g_2.b(builder, label, iconContent, RemoteActionClick(2, action), 6)
                                }
                            }
                        }
                        is w1.f_2 -> {
                            // Entries of this type add a fixed item and take nothing from the
                            // component.
                            builder.a.add(f1.c_2.b)
                        }
                    }
                    index++
                }
                return Unit
            }
        }
    }
}
