package sale2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.factory3.SaleStickyHeaderContent
import app.home.sale.SaleComposables
import app.sale.handler.DiscountProductItemViewModel
import coil.compose.AsyncImage
import home.sale.ui.SaleUnitSection
import html.fromHtml
import kr.zalnobex.me.idus.common.compose.util.InfiniteListHandler
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.personalsale.PersonalUnit
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import pricedisplay.BradaRoSection

/**
 * The sale tab's screen (SaleFragment's compose view), in the order the sale screen's list content builds it
 * (app/factory3/LazyListContent): the units above the filters, the sticky filter header (category filter, quick filter
 * bar, count and sort: SaleStickyHeaderContent), the product grid with its loading row while more pages load, then the
 * units below. The filter, sort and grid units hold the fixed positions 100 to 103 (SaleUnit), so the other units are
 * split around them by unitPosition. While the state has no units the screen is an empty full-size box (SaleScreenContent).
 * Reaching the end of the list loads the next page (InfiniteListHandler -> viewModel.loadMore) while the last page's
 * total_size says more products exist.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Sale(viewModel: SaleViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    val units = uiState.units
    if (units.isEmpty()) {
        Box(Modifier.fillMaxSize())
        return
    }
    val categoryFilterUnit = units.firstNotNullOfOrNull { it as? SaleUnit.CategoryFilterUnit }
    val quickFilterBarUnit = units.firstNotNullOfOrNull { it as? SaleUnit.QuickFilterBarUnit }
    val productCountSortUnit = units.firstNotNullOfOrNull { it as? SaleUnit.ProductCountSortUnit }
    val productGridUnit = units.firstNotNullOfOrNull { it as? SaleUnit.ProductGridUnit }
    val headerUnits = units.filter { it.unitPosition < FILTER_UNIT_POSITION }
    val afterUnits = units.filter { it.unitPosition > GRID_UNIT_POSITION }

    val listState = rememberLazyListState()
    // Heights the sticky header records so a hidden row keeps its place.
    val headerHeight = remember { mutableIntStateOf(0) }
    val quickFilterHeight = remember { mutableIntStateOf(0) }
    val sortRowHeight = remember { mutableIntStateOf(0) }
    // The category chips are drawn at full size (size fraction 1).
    val chipSize = remember { mutableFloatStateOf(1f) }
    val density = LocalDensity.current

    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        items(headerUnits) { unit -> SaleUnitContent(unit, viewModel) }
        if (categoryFilterUnit != null) {
            val header = SaleStickyHeaderContent(
                headerHeight, categoryFilterUnit, productGridUnit, quickFilterBarUnit, density, productCountSortUnit,
                chipSize, quickFilterHeight, sortRowHeight
            )
            stickyHeader { header(this, 0) }
        }
        if (productGridUnit != null) {
            items(productGridUnit.products.chunked(GRID_COLUMNS)) { row ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                    row.forEach { product -> SaleProductCell(product, Modifier.weight(1f)) }
                    // A short last row keeps its cells at one column's width.
                    repeat(GRID_COLUMNS - row.size) { Box(Modifier.weight(1f)) }
                }
            }
            if (productGridUnit.isLoadingMore) {
                item {
                    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
        items(afterUnits) { unit -> SaleUnitContent(unit, viewModel) }
    }
    InfiniteListHandler(listState) {
        // More pages exist while the grid holds fewer products than the last page's total_size.
        val totalSize = viewModel.pagination?.totalSize
        if (productGridUnit != null && !productGridUnit.isLoadingMore &&
            (totalSize == null || productGridUnit.products.size < totalSize)
        ) viewModel.loadMore(1)
    }
}

/** One unit above or below the filters, drawn by its unit composable; the filter, sort and grid units are not drawn here. */
@Composable
private fun SaleUnitContent(unit: SaleUnit, viewModel: SaleViewModel) {
    when (unit) {
        is SaleUnit.BradaRoUnit -> BradaRoSection(unit, viewModel.remainingSeconds)
        is SaleUnit.BestDealUnit -> SaleUnitSection(unit)
        is SaleUnit.MembershipDiscountUnit -> SaleComposables.SaleUnitSection(unit)
        is SaleUnit.PersonalSaleUnit -> PersonalUnit(unit)
        is SaleUnit.CategoryFilterUnit, is SaleUnit.QuickFilterBarUnit, is SaleUnit.ProductCountSortUnit,
        is SaleUnit.ProductGridUnit -> Unit
    }
}

/**
 * One product of the sale grid: its image, name and price text. A tap posts the product's item click, which the view
 * model turns into SaleAction.MoveToProductDetail.
 */
@Composable
private fun SaleProductCell(item: DiscountProductItemViewModel, modifier: Modifier) {
    val product = item.product
    Column(modifier.padding(4.dp).clickable { product.postItemClick() }) {
        AsyncImage(
            model = product.imageUrl,
            contentDescription = product.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f)
        )
        Text(text = product.title, maxLines = 2, overflow = TextOverflow.Ellipsis)
        // The price text comes as HTML (its coloured rate in a font tag), as the decorated text helpers join it.
        if (product.hasPriceText) Text(text = product.priceDisplayText.toString().fromHtml().toString(), maxLines = 1)
    }
}

private const val FILTER_UNIT_POSITION = 100
private const val GRID_UNIT_POSITION = 103
private const val GRID_COLUMNS = 2
