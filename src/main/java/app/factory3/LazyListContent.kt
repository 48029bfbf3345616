/*
 * Builds the entries of the sale screen's lazy list each time it is invoked with a list scope, in
 * a fixed order: header units, an optional divider, a header from the category filter, the product
 * section, then the after units. Each list section passes the scope's a call a count, a key
 * mapper, a content-type mapper and a composable lambda over the same list. Single entries go
 * through h with a fixed string key. SaleScreenContent remembers this object and passes it to the
 * list call as its content.
 */
package app.factory3

import afterkey.AfterUnitKeyMapper
import androidx.compose.runtime.internal.ComposableLambdaImpl
import headerkey.HeaderKeyMapper
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.AfterUnitContentTypeMapper
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.HeaderContentTypeMapper
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.ProductContentTypeMapper
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.`SaleScreenKt$b`
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.`SaleScreenKt$c`
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.`SaleScreenKt$d`
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.`SaleScreenKt$e`
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.`SaleScreenKt$f`
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.`SaleScreenKt$g`
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.`SaleScreenKt$h`
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.`SaleScreenKt$i`
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.`SaleScreenKt$j`
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import productkey.ProductKeyMapper

class LazyListContent(
    val headerUnits: List<*>,
    val categoryFilterUnit: SaleUnit.CategoryFilterUnit?,
    val productGridUnit: SaleUnit.ProductGridUnit?,
    val productUnits: List<*>,
    val afterUnits: List<*>,
    val viewModel: SaleViewModel,
    val onToggleDebug: j2.b1_2,
    val quickFilterBarUnit: SaleUnit.QuickFilterBarUnit,
    val actionHandler: s4.c_2,
    val productCountSortUnit: SaleUnit.ProductCountSortUnit,
    val debugEnabled: j2.w2_2,
    val onSearchClick: j2.b1_2,
    val onClearFilterPressed: j2.b1_2,
    val subcategoryHolder: j2.a1_2,
    val onCategorySubSelected: j2.b1_2,
    val loadResources: j2.b1_2,
) : ro.k_2 {
    /**
     * The order of the calls below is the order of the entries in the list, and co.o_2.a is
     * returned whichever sections were added.
     */
    override fun invoke(p1: Any?): Any {
        val lazyListScope = (p1 as m1.z_2)
        val headerKeyMapper = HeaderKeyMapper(12)
        val headerContentType = HeaderContentTypeMapper()
        val headerUnits = headerUnits
        val viewModel = viewModel
        // All header units go in as one block of headerUnits.size entries, so an empty list adds
        // nothing here.
        lazyListScope.a(
            headerUnits.size,
            `SaleScreenKt$b`(headerKeyMapper, headerUnits),
            `SaleScreenKt$c`(headerContentType, headerUnits),
            ComposableLambdaImpl(802480018, `SaleScreenKt$d`(headerUnits, viewModel), true)
        )
        val unit = categoryFilterUnit
        // The divider needs both a category filter unit and at least one header unit, so an empty
        // header list with a filter gives the filter header without a divider.
        if (unit != null && !headerUnits.isEmpty()) {
            android.support.v4.media.session.a_2.h(
                lazyListScope,
                "category_filter_divider",
                SaleListSingletons.divider,
                2
            )
        }
        val unitRight = productGridUnit
        val onSearchClick = onSearchClick
        val onClearFilterPressed = onClearFilterPressed
        // With no category filter unit no header is added, even when a product grid exists; the
        // grid unit handed to the header may be null.
        if (unit != null) {
            val header = SaleStickyHeaderContent(
                onToggleDebug,
                unit,
                unitRight,
                quickFilterBarUnit,
                actionHandler,
                productCountSortUnit,
                debugEnabled,
                onSearchClick,
                onClearFilterPressed
            )
            lazyListScope.c(ComposableLambdaImpl(183186425, header, true))
        }
        // The empty state, product items, spacer and loading entry are all skipped when the
        // product grid unit is null.
        if (unitRight != null) {
            val holder = subcategoryHolder
            // The empty state needs an empty products list on the grid unit and non-null
            // emptyInfo; an empty grid with null emptyInfo falls to the else branch, which renders
            // the separate productUnits field.
            if (unitRight.products.isEmpty() && unitRight.emptyInfo != null) {
                val emptyContent = ProductEmptyContent(unitRight, viewModel, holder, onSearchClick, onClearFilterPressed)
                android.support.v4.media.session.a_2.h(
                    lazyListScope,
                    "product_empty",
                    ComposableLambdaImpl(1197403945, emptyContent, true),
                    2
                )
            } else {
                val productKeyMapper = ProductKeyMapper(12)
                val productContentType = ProductContentTypeMapper()
                val productUnits = productUnits
                val onCategorySubSelected = onCategorySubSelected
                lazyListScope.a(
                    productUnits.size,
                    `SaleScreenKt$e`(productKeyMapper, productUnits),
                    `SaleScreenKt$f`(productContentType, productUnits),
                    ComposableLambdaImpl(
                        802480018,
                        `SaleScreenKt$g`(productUnits, productUnits, onCategorySubSelected),
                        true
                    )
                )
                // A spacer entry follows the items when there are zero or one product units: size
                // 1 passes 1 <= 1, size 2 does not.
                if (productUnits.size <= 1) {
                    val spacer = ProductFewSpacerContent(loadResources, holder, onCategorySubSelected)
                    android.support.v4.media.session.a_2.h(
                        lazyListScope,
                        "product_few_spacer",
                        ComposableLambdaImpl(-1480606459, spacer, true),
                        2
                    )
                }
                // The loading entry is only added after product items while isLoadingMore is true,
                // never in the empty-state branch.
                if (unitRight.isLoadingMore) {
                    android.support.v4.media.session.a_2.h(
                        lazyListScope,
                        "product_loading",
                        SaleListSingletons.loading,
                        2
                    )
                }
            }
        }
        val afterUnits = afterUnits
        // After units are skipped entirely when empty, and their key mapper takes 19 where the
        // other two mappers take 12.
        if (!afterUnits.isEmpty()) {
            val afterKeyMapper = AfterUnitKeyMapper(19)
            val afterContentType = AfterUnitContentTypeMapper()
            lazyListScope.a(
                afterUnits.size,
                `SaleScreenKt$h`(afterKeyMapper, afterUnits),
                `SaleScreenKt$i`(afterContentType, afterUnits),
                ComposableLambdaImpl(802480018, `SaleScreenKt$j`(afterUnits, viewModel), true)
            )
        }
        return co.o_2.a
    }
}
