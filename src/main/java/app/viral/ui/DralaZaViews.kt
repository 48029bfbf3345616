/*
 * Renders the viral-product list screen in Compose. ProductListScreen collects the view model's
 * state flows and fills a pull-to-refresh LazyColumn with three kinds of item: an optional detail
 * header, an optional empty-state block, and one ProductCard per product. Each card stacks a
 * SectionHeader, the title, an optional description and a ProductItem row, which is built from
 * ProductImage, ProductTexts and PriceInfo; ViralEntryOverlay is drawn on top of the card. Clicks
 * travel upward as plain lambdas that the screen binds to each entry. When InfiniteListHandler
 * asks for more, loadMoreProducts decides whether to request another page from the view model.
 */
package app.viral.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import image.NetworkImage
import app.compose.overlay.ViralEntryOverlay
import textstyle.resolveTextStyle
import theme.LocalAppTypography
import app.favorite.rememberIsFavorite
import app.product.ui.ProductItemState
import viralmodel.ViralEntry
import app.dralaza.DralaZaDetailViewModel
import java.text.NumberFormat
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.product.ProductState
import kr.zalnobex.me.idus.common.compose.util.InfiniteListHandler

/**
 * Label row for a card: the given text followed by a 20dp arrow icon. Both use the same orange
 * accent, so they read as one label. The icon has a null content description, so accessibility
 * services skip it.
 */
@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    text: String,
) {
    val accentColor = colorResource(id = R.color.orange_500)
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = text,
            style = resolveTextStyle(LocalAppTypography.current.emphasisStyle),
            color = accentColor,
        )
        Icon(
            painter = painterResource(id = R.drawable.risearrow_p5),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = accentColor,
        )
    }
}

/**
 * Grey banner shown above the list for the view model's selected entry: a fixed headline string
 * over a shadowed ProductCard. It passes a borderWidth of 12dp instead of the 16dp default, so
 * this card's horizontal inset is narrower than that of the list rows below it.
 */
@Composable
fun DetailHeader(
    entry: ViralEntry,
    onProductClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.gray_f5))
            .padding(16.dp),
    ) {
        Text(
            text = stringResource(id = R.string.viral_product_detail_header_title),
            style = resolveTextStyle(LocalAppTypography.current.headline),
            color = colorResource(id = R.color.gray_333),
        )
        Spacer(modifier = Modifier.height(10.dp))
        ProductCard(
            entry = entry,
            onProductClick = onProductClick,
            onFavoriteClick = onFavoriteClick,
            modifier = Modifier.shadow(elevation = 4.dp, shape = RoundedCornerShape(8.dp)),
            borderWidth = 12.dp,
        )
    }
}

/**
 * Full-size, centred placeholder with a warning icon, a title and a description, all taken from
 * resources. It takes no data, so the caller alone decides when it appears.
 */
@Composable
fun EmptyState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.warning_p5),
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = colorResource(id = R.color.gray_999),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.viral_product_empty),
            style = resolveTextStyle(LocalAppTypography.current.title),
            color = colorResource(id = R.color.gray_333),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.viral_product_empty_desc),
            style = resolveTextStyle(LocalAppTypography.current.body),
            color = colorResource(id = R.color.gray_333),
        )
    }
}

/**
 * One list card. A white column uses borderWidth as its horizontal padding (16dp unless the caller
 * overrides it) and 12dp vertical padding, and holds the caption header, title, optional
 * description and product row. The outer Box lets ViralEntryOverlay stack above that column.
 */
@Composable
fun ProductCard(
    entry: ViralEntry,
    onProductClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    modifier: Modifier = Modifier,
    borderWidth: Dp = 16.dp,
) {
    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.white))
                .padding(horizontal = borderWidth, vertical = 12.dp)) {

            SectionHeader(
                text = entry.caption,
                )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = entry.title,
                style = resolveTextStyle(LocalAppTypography.current.title),
                color = colorResource(id = R.color.gray_333),
            )

            // An empty description drops both the text and its 4dp spacer, so the title is
            // followed directly by the 8dp gap before the product row.
            if (entry.description.isNotEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = entry.description,
                    style = resolveTextStyle(LocalAppTypography.current.descriptionTextStyle),
                    color = colorResource(id = R.color.gray_333)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))

            ProductItem(
                entry = entry,
                onProductClick = onProductClick,
                onFavoriteClick = onFavoriteClick,
            )
        }
        // Drawn over the whole card
        Box(modifier = Modifier.matchParentSize()) {
            // Its parent Box uses matchParentSize, so the overlay takes the already measured size
            // of the column and cannot make the card any larger.
            ViralEntryOverlay(entry = entry)
        }
    }
}

/**
 * Rounded grey row that is clickable as a whole. A tap anywhere except the IconButton inside
 * ProductImage calls onProductClick. The layout is a 110dp image, a 12dp gap, texts that take all
 * leftover width through weight(1f), a 24dp arrow and an 8dp end gap.
 */
@Composable
fun ProductItem(
    entry: ViralEntry,
    onProductClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(id = R.color.gray_f5))
            .clickable { onProductClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If the entry has no productItemState, ProductImage and ProductTexts both draw nothing,
        // but the spacers and the arrow still take their space.
        ProductImage(
            entry = entry,
            onFavoriteClick = onFavoriteClick,
            modifier = Modifier.size(110.dp),
        )
        Spacer(modifier = Modifier.width(12.dp))

        ProductTexts(
            entry = entry,
            modifier = Modifier.weight(1f),
        )
        Icon(
            painter = painterResource(id = R.drawable.arrow_right_p5),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.gray_333),
        )
        Spacer(modifier = Modifier.width(8.dp))
    }
}

/**
 * Square product picture with an optional dimming overlay and a top-end IconButton that calls
 * onFavoriteClick. It returns before drawing anything when the entry carries no productItemState.
 */
@Composable
fun ProductImage(
    entry: ViralEntry,
    onFavoriteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val productState = entry.productItemState ?: return
    val isFavorite = rememberIsFavorite(productState.productResponse.productId, productState.isSelectedObservable)
    Box(modifier = modifier) {
        NetworkImage(
            url = productState.imageUrl,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(2.dp)),
        )
        // The overlay appears when the product is not ACTIVE or is a gift. For example, an ACTIVE
        // non-gift product shows none, while an ACTIVE gift is still covered.
        if (productState.saleState != ProductState.ACTIVE || productState.isGift) {
            // The label is detailUrl when that string is non-empty, and the sold_out string
            // resource otherwise.
            val soldOutText = if (productState.detailUrl.isNotEmpty()) {
                productState.detailUrl
            } else {
                stringResource(R.string.sold_out)
            }
            SoldOutOverlay(
                text = soldOutText,
            )
        }
        // Declared last in the Box, so it draws above both the image and the overlay.
        // align(TopEnd) pins it to the corner, and the 24dp size applies inside the 8dp padding.
        IconButton(
            onClick = {
                onFavoriteClick()
            },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .size(24.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.arrow_right_p5),
                contentDescription = null,
            )
        }
    }
}

/**
 * Text stack beside the image, spaced 2dp apart: a one-line caption from originalPriceText, a
 * title cut to two lines with an ellipsis, then PriceInfo. Nothing is drawn when productItemState
 * is null.
 */
@Composable
fun ProductTexts(
    entry: ViralEntry,
    modifier: Modifier = Modifier,
) {
    val productState = entry.productItemState ?: return
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(
            text = productState.originalPriceText.toString(), // the state's field from the response's "label"
            style = resolveTextStyle(LocalAppTypography.current.caption),
            color = colorResource(id = R.color.gray_333),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = productState.title,
            style = resolveTextStyle(LocalAppTypography.current.subtitle),
            color = colorResource(id = R.color.gray_333),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        PriceInfo(productState = productState)
    }
}

/**
 * Price line: an optional red rate taken from ratingCount, then the sale price and currency unit
 * in the same emphasis style. A ratingCount of zero or less hides the rate and its spacer, so the
 * price starts at the row's edge.
 */
@Composable
fun PriceInfo(
    productState: ProductItemState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The rate is shown as a bare number plus a percent sign, so 15 renders as "15%", followed
        // by a 4dp gap before the price.
        // The factory keeps the response's sale rate in ratingCount (discountRate holds the original price).
        if (productState.ratingCount > 0) {
            Text(
                text = "${productState.ratingCount}%",
                style = resolveTextStyle(LocalAppTypography.current.emphasisStyle),
                color = colorResource(id = R.color.red_500),
            )
            Spacer(modifier = Modifier.width(4.dp))
        }

        // Locale.US grouping keeps the output the same on every device, so a salePrice of 1234567
        // becomes "1,234,567". A missing priceInfo or salePrice gives an empty string, which
        // leaves only the currency unit on screen.
        val formattedPrice = productState.productResponse.priceInfo?.salePrice?.let {
            NumberFormat.getInstance(Locale.US).format(it)
        }.orEmpty()

        // The unit string is appended with no separator, so whatever spacing it needs must come
        // from the resource itself.
        Text(
            text = formattedPrice + stringResource(R.string.currency_unit),
            style = resolveTextStyle(LocalAppTypography.current.emphasisStyle),
            color = colorResource(id = R.color.gray_333),
        )
    }
}

/**
 * Dimming layer that fills its parent with the color_66000000 background and shows centred white
 * text in the title style.
 */
@Composable
fun SoldOutOverlay(
    text: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.color_66000000)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = resolveTextStyle(LocalAppTypography.current.title),
            color = Color.White,
        )
    }
}

/**
 * Screen entry point. Each collected flow recomposes the screen when it emits. A pull gesture
 * calls resetState, and isLoading drives both the refresh state and its indicator.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductListScreen(viewModel: DralaZaDetailViewModel) {
    // The same list state is given to the LazyColumn and to InfiniteListHandler, so paging reacts
    // to the real scroll position.
    val listState = rememberLazyListState()
    val products by viewModel.products.collectAsState()
    val detail by viewModel.selectedProduct.collectAsState()
    val isFavorite by viewModel.isFavorite.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isShowError by viewModel.isVisible.collectAsState()
    val pullToRefreshState = rememberPullToRefreshState()
    // These are remembered so the same lambda instance survives recomposition. A product click marks the
    // entry clicked (the click log's is_click) and posts its product's ShowDetails, which the screen opens; the
    // heart posts ItemSelected, the view model's favourite toggle.
    val onProductClick = remember { { entry: ViralEntry -> entry.isClicked = true; entry.productItemState?.postBuyClick(); Unit } }
    val onFavoriteClick = remember { { entry: ViralEntry -> entry.productItemState?.postItemClick(); Unit } }

    // InfiniteListHandler watches listState with a threshold of 5 and calls loadMoreProducts,
    // passing the view model as an untyped target.
    InfiniteListHandler(
        listState = listState,
        threshold = 5,
        onLoadMore = { loadMoreProducts(viewModel) }
    )

    // isRefreshing and the custom indicator both read isLoading, so the spinner stays visible
    // until the view model's flag changes, not merely until the pull gesture ends.
    PullToRefreshBox(
        isRefreshing = isLoading,
        onRefresh = { viewModel.resetState() },
        modifier = Modifier.fillMaxSize(),
        state = pullToRefreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = isLoading,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        },
    ) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
        ) {
            // Items appear in this order: the detail header (only when selectedProduct holds an
            // entry), the empty state when isVisible is true, then the products. The first two are
            // checked separately, so both can show at once.
            detail?.let { entry ->
                item {
                    DetailHeader(
                        entry = entry,
                        onProductClick = { onProductClick(entry) },
                        onFavoriteClick = { onFavoriteClick(entry) },
                    )
                }
            }
            if (isShowError) {
                item { EmptyState() }
            }
            // Keys are list positions, so a row's key follows its index rather than its entry.
            // remember(item) rebuilds the bound click lambdas only when a different entry occupies
            // that slot.
            itemsIndexed(
                items = products,
                key = { index, _ -> index },
            ) { index, item ->
                ProductCard(
                    entry = item,
                    onProductClick = remember(item) {
                        { onProductClick(item) }
                    },
                    onFavoriteClick = remember(item) {
                        { onFavoriteClick(item) }
                    },
                )

                // Divider between items, not after the last one
                if (index < products.lastIndex) {
                    // lastIndex is size minus one, so with 3 products dividers follow indices 0
                    // and 1 only. An empty list emits no product rows at all.
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = colorResource(id = R.color.gray_e1)
                    )
                }
            }
        }
    }
}

// Moved from eventbanner.ActionInvoker (kind 29), the one place that built that kind.
private fun loadMoreProducts(target: Any?): Any? {
    // Precondition: target must be a DralaZaDetailViewModel, otherwise the cast throws.
    val viewModel = target as DralaZaDetailViewModel
    // A page is requested only when paging info exists and hasMoreItems is false. Because
    // hasMoreItems is set to true before the fetch, later calls skip fetching until something sets
    // it back to false.
    if (viewModel.dralaZaPaging != null && !viewModel.hasMoreItems) {
      viewModel.hasMoreItems = true
      viewModel.isFavoriteFlow.value = true
      val paging = viewModel.dralaZaPaging
      // Forwards the paging's primary and secondary values with true as the third argument; the
      // null-safe reads are redundant here, since the check above has already confirmed paging is
      // non-null.
      viewModel.fetchProductDetail(paging?.primary, paging?.secondary, true)
    }
    // Always returns Unit; the onLoadMore lambda that calls this ignores the result.
    return Unit
}
