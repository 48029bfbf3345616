/*
 * Composes the sale screen body as a three-argument composable lambda. It shows one fallback call
 * when the UI state has no units; otherwise it shows a lazy list and an action overlay. The list
 * content is a LazyListContent kept in the composer and rebuilt only when one of its nine key
 * inputs changes. The same remember pattern guards the size callback, the infinite-list loader and
 * the scroll action.
 */
package app.factory3

import androidx.compose.foundation.lazy.LazyListState
import app.bulletlist.AnimatedAction
import kr.zalnobex.me.idus.common.compose.util.InfiniteListHandler
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.SaleScreenLaunchScroll
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.`SaleScreenKt$SaleScreen$nestedScrollConnection$1$1`
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import app.sale.handler.SaleUiState
import payment.ui.LazyFactory

class SaleScreenContent(
    val nestedScrollConnection: `SaleScreenKt$SaleScreen$nestedScrollConnection$1$1`,
    segmentSource: y3.y0_2,
    val lazyListState: LazyListState,
    val headerUnits: List<*>,
    val viewModel: SaleViewModel,
    val categoryFilterUnit: SaleUnit.CategoryFilterUnit?,
    val productGridUnit: SaleUnit.ProductGridUnit?,
    val quickFilterBarUnit: SaleUnit.QuickFilterBarUnit,
    val actionHandler: s4.c_2,
    val productCountSortUnit: SaleUnit.ProductCountSortUnit,
    val productUnits: List<*>,
    val afterUnits: List<*>,
    val launchScroll: gr.w_2,
    val uiState: j2.d1_2,
    val loadResources: j2.b1_2,
    val onToggleDebug: j2.b1_2,
    val debugEnabled: j2.w2_2,
    val onSearchClick: j2.b1_2,
    val onClearFilterPressed: j2.b1_2,
    val subcategoryHolder: j2.a1_2,
    val onCategorySubSelected: j2.b1_2,
    val isRefreshing: j2.w2_2,
) : ro.o_2 {
    /**
     * The y3.y0_2 constructor value is stored as q3.a_2, and the modifier chain receives this
     * field.
     */
    val segmentSource: q3.a_2 = segmentSource

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        val scope = (p1 as k1.n_2)
        val composer = (p2 as androidx.compose.runtime.Composer)
        var changed = (p3 as Int)
        // Mask 6 is zero when the caller did not report whether scope changed, so the composer is
        // asked and writes 4 if it changed or 2 if it is the same.
        if (changed and 6 == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // For changed = 18, 18 and 19 equals 18, so the first argument is false and the body may
        // be skipped through the else branch.
        if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
            // An empty units list in the current SaleUiState shows only the fallback call, with no
            // list, loader or action.
            if ((uiState.value as SaleUiState).units.isEmpty()) {
                composer.startReplaceGroup(-1485710476)
                k1.j.a(k1.x1_2.c, composer, 6)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1485386991)
                val fillMax = k1.x1_2.c
                // This value has no keys: the StateSetter around loadResources is built on first
                // composition and reused afterwards.
                var sizeCallback = composer.rememberedValue()
                val loadResources = loadResources
                // Marker returned by the composer when nothing has been remembered yet
                val empty = androidx.compose.runtime.Composer.Empty
                if (sizeCallback == empty) {
                    sizeCallback = StateSetter(loadResources, 1)
                    composer.updateRememberedValue(sizeCallback)
                }
                // Starts from k1.x1_2.c with the remembered callback, then passes through the
                // nestedscroll helper twice, first with nestedScrollConnection and then with
                // segmentSource.
                val modifier = androidx.compose.ui.input.nestedscroll.b_2.a(
                    androidx.compose.ui.input.nestedscroll.b_2.a(
                        v3.j0_2.a(fillMax, sizeCallback as ro.k_2),
                        nestedScrollConnection,
                        null
                    ),
                    segmentSource,
                    null
                )
                val headerUnits = headerUnits
                val viewModel = viewModel
                val categoryFilterUnit = categoryFilterUnit
                val productGridUnit = productGridUnit
                val quickFilterBarUnit = quickFilterBarUnit
                val actionHandler = actionHandler
                val productCountSortUnit = productCountSortUnit
                val productUnits = productUnits
                val afterUnits = afterUnits
                // Infix or does not short-circuit, so all nine composer.changed calls record their
                // values on every pass.
                val remembered = (composer.changed(headerUnits)
                        or composer.changed(viewModel)
                        or composer.changed(categoryFilterUnit)
                        or composer.changed(productGridUnit)
                        or composer.changed(quickFilterBarUnit)
                        or composer.changed(actionHandler)
                        or composer.changed(productCountSortUnit)
                        or composer.changed(productUnits)
                        or composer.changed(afterUnits))
                var content = composer.rememberedValue()
                // Only the nine values above are keys; the callbacks passed in as well come from
                // whichever pass built the content.
                if (remembered || content == empty) {
                    val callback = LazyListContent(
                        headerUnits,
                        categoryFilterUnit,
                        productGridUnit,
                        productUnits,
                        afterUnits,
                        viewModel,
                        onToggleDebug,
                        quickFilterBarUnit,
                        actionHandler,
                        productCountSortUnit,
                        debugEnabled,
                        onSearchClick,
                        onClearFilterPressed,
                        subcategoryHolder,
                        onCategorySubSelected,
                        loadResources
                    )
                    composer.updateRememberedValue(callback)
                    content = callback
                }
                val lazyListState = lazyListState
                m1.d_2.a(
                    modifier,
                    lazyListState,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    content as ro.k_2,
                    composer,
                    0,
                    508
                )
                // The infinite-list handler runs only when the grid unit exists and has products,
                // and its LazyFactory loader is rebuilt only when viewModel changes.
                if (productGridUnit != null && !(productGridUnit.products.isEmpty())) {
                    composer.startReplaceGroup(-1478002977)
                    val modified = composer.changed(viewModel)
                    var unit = composer.rememberedValue()
                    if (modified || unit == empty) {
                        unit = LazyFactory(5, viewModel)
                        composer.updateRememberedValue(unit)
                    }
                    InfiniteListHandler(lazyListState, 10, unit as Function0<Unit>, composer, 48, 0)
                } else {
                    // This branch opens an empty group so that the shared endReplaceGroup below
                    // closes a group on both paths.
                    composer.startReplaceGroup(-1499071662)
                }
                composer.endReplaceGroup()
                val castRefreshing = isRefreshing.value as Boolean
                val launchScroll = launchScroll
                // Keyed on both launchScroll and lazyListState, so the scroll action always
                // targets the list state passed to the list.
                val changedScroll = composer.changed(launchScroll) or composer.changed(lazyListState)
                var onClick = composer.rememberedValue()
                if (changedScroll || onClick == empty) {
                    onClick = SaleScreenLaunchScroll(launchScroll, lazyListState)
                    composer.updateRememberedValue(onClick)
                }
                val alignment = x2.c_2.a_2.i
                val padding = 16f
                // The action is placed through scope.g with alignment x2.c_2.a_2.i, and 16f fills
                // the two slots after the two 0f values.
                AnimatedAction(
                    0,
                    k1.k1_2.i(
                        scope.g(androidx.compose.ui.b_2.a_2.a, alignment),
                        0f,
                        0f,
                        padding,
                        padding,
                        3
                    ),
                    composer,
                    onClick as Function0<Unit>,
                    castRefreshing
                )
                composer.endReplaceGroup()
            }
        } else {
            // Reached when shouldExecute returns false, leaving the earlier output of this body in
            // place.
            composer.skipToGroupEnd()
        }
        return co.o_2.a
    }
}
