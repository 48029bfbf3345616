/*
 * Renders a personalized sale unit in Jetpack Compose that shows the user's products under a
 * favorite/cart filter toggle. PersonalUnit is the entry point. It draws the unit header, then a
 * FilterRow with one FilterChip per SalePersonalizedFilterType entry, then either EmptyState or a
 * horizontal LazyRow of SaleProductItem cards, each overlaid with an impression wrapper. The chips
 * do not hold selection themselves: they report taps through unit.onFilterTypeSelected, and on
 * recomposition the composable reads selectedFilterType and selectedProducts() back from the unit.
 */
package kr.zalnobex.me.idus.presentation.home.sale.view.compose.personalsale

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.header.UnitHeader
import app.bulletlist.productCard
import app.sale.content.SaleItemContent
import typography.AppTypography
import graphics2.Color2
import theme.LocalAppColors
import app.sale.handler.PersonalSaleProductItemViewModel
import kr.zalnobex.me.idus.presentation.common.compose.impression.ComposeImpressionWrapper
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.sale.SalePersonalizedFilterType
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit

/**
 * Used as the height of both the empty-state box and each product cell, so switching between an
 * empty and a filled filter keeps the unit the same height.
 */
val ContentHeight = 229.dp

@Composable
fun FilterChip(text: String, selected: Boolean, onClick: () -> Unit) {
    val theme = LocalAppColors.current
    // Selection swaps the background to the dark gray, the text to Color2.selectedText and the
    // style to theme.selectedLabel.
    val background = if (selected) colorResource(R.color.gray_333) else colorResource(R.color.gray_f5)
    val textColor = if (selected) Color2.selectedText else colorResource(R.color.gray_333)

    Box(
        modifier = Modifier
            .height(32.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(background)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = textColor,
            style = AppTypography.resolve(if (selected) theme.selectedLabel else theme.label),
        )
    }
}

@Composable
fun EmptyState(type: SalePersonalizedFilterType) {
    val theme = LocalAppColors.current
    // These when expressions cover the enum with no else branch, so adding a filter type will not
    // compile here, or in FilterRow, until it has its own strings.
    val titleRes = when (type) {
        SalePersonalizedFilterType.FAVORITE -> R.string.sale_personal_empty_favorite_title
        SalePersonalizedFilterType.CART -> R.string.sale_personal_empty_cart_title
    }
    val messageRes = when (type) {
        SalePersonalizedFilterType.FAVORITE -> R.string.sale_personal_empty_favorite_description
        SalePersonalizedFilterType.CART -> R.string.sale_personal_empty_cart_description
    }

    // The 24dp top and 36dp bottom padding sit inside the fixed ContentHeight, so the text is
    // centred in what remains rather than in the full height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(ContentHeight)
            .padding(top = 24.dp, bottom = 36.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(titleRes),
                color = colorResource(R.color.gray_333),
                textAlign = TextAlign.Center,
                style = AppTypography.resolve(theme.title),
            )
            Text(
                text = stringResource(messageRes),
                color = colorResource(R.color.gray_333),
                textAlign = TextAlign.Center,
                style = AppTypography.resolve(theme.body),
            )
        }
    }
}

@Composable
fun FilterRow(
    selectedType: SalePersonalizedFilterType,
    onTypeSelected: (SalePersonalizedFilterType) -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Adds one chip per enum entry, in declaration order. selectedType is a non-null enum
        // value, so exactly one chip is shown as selected.
        SalePersonalizedFilterType.entries.forEach { type ->
            FilterChip(
                text = when (type) {
                    SalePersonalizedFilterType.FAVORITE -> stringResource(R.string.nav_favorite)
                    SalePersonalizedFilterType.CART -> stringResource(R.string.idCl_CtResCart_InputCart)
                },
                selected = type == selectedType,
                onClick = { onTypeSelected(type) },
            )
        }
    }
}

@Composable
fun SaleProductItem(
    item: PersonalSaleProductItemViewModel,
    modifier: Modifier = Modifier,
    showFavoriteButton: Boolean,
) {
    val theme = LocalAppColors.current
    val priceColor = colorResource(R.color.red_500)
    // 170dp sets both the image modifier width and the card width; the card receives it as a bare
    // Float through .value.
    val imageSize = 170.dp

    productCard(
        imageUrl = item.imageUrl,
        checked = item.isFavorite,
        width = imageSize.value,
        onClickProduct = { item.onClick() },
        onClickFavorite = { item.onFavoriteClick() },
        modifier = modifier,
        selected = showFavoriteButton,
        imageModifier = Modifier.width(imageSize),
        content = {
            SaleItemContent(
                item = item,
                theme = theme,
                priceColor = priceColor,
            )
        },
    )
}

@Composable
fun PersonalUnit(
    unit: SaleUnit.PersonalSaleUnit,
) {
    val selectedType = unit.selectedFilterType

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        UnitHeader(unit.headerViewModel)
        FilterRow(
            selectedType = selectedType,
            onTypeSelected = { type -> unit.onFilterTypeSelected(type) },
            modifier = Modifier.padding(start = 16.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // selectedProducts() is called here and again when building the list; each call's result
        // is used separately.
        if (unit.selectedProducts().isEmpty()) {
            EmptyState(selectedType)
        } else {
            val listState = rememberLazyListState()
            // Keeps the filter name as a saveable String, so the last filter the list was shown
            // for survives configuration changes. It starts as the filter that is active on first
            // composition.
            val selectedFilterTypeName = rememberSaveable { mutableStateOf(unit.selectedFilterType.name) }

            // Scroll back to the first item when the selected filter changes
            LaunchedEffect(selectedType) {
                // The effect relaunches whenever selectedType changes, and also runs on first
                // composition. The name check skips the scroll when the filter is unchanged, so an
                // existing scroll position is kept. For example, if FAVORITE is saved and CART is
                // tapped, the names differ, CART is stored and the list jumps to index 0.
                if (selectedFilterTypeName.value != unit.selectedFilterType.name) {
                    selectedFilterTypeName.value = unit.selectedFilterType.name
                    listState.scrollToItem(0)
                }
            }
            LazyRow(
                state = listState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Keying by productUuid keeps each cell's state tied to its product when the list
                // changes. Compose throws if two items share a key, so the uuids must be unique
                // within a list. The single constant contentType lets every cell reuse the same
                // composition slots.
                items(
                    items = unit.selectedProducts(),
                    key = { item -> item.productUuid },
                    contentType = { "personal_product" },
                ) { item ->
                    Box(modifier = Modifier.height(ContentHeight)) {
                        SaleProductItem(
                            item = item,
                            showFavoriteButton = unit.selectedFilterType != SalePersonalizedFilterType.FAVORITE,
                        )
                        // matchParentSize sizes this overlay to the cell that is already laid out
                        // without adding to its size. The impression wrapper therefore covers
                        // exactly the card's area and does not change the layout.
                        Box(modifier = Modifier.matchParentSize()) {
                            ComposeImpressionWrapper(item)
                        }
                    }
                }
            }
        }
    }
}
