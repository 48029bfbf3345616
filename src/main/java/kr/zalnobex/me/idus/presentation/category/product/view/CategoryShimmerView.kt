package kr.zalnobex.me.idus.presentation.category.product.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.result5.BaseState
import kr.zalnobex.me.idus.R

/**
 * Loading placeholder of the category product list, set into the screen's compose slot for the
 * loading state: rows of grey product cards (image, name line, price line) laid out like the
 * product grid, two columns with the grid's product spacing.
 */
@Composable
fun CategoryShimmerView(activity: CategoryProductListActivity, state: BaseState) {
    // The product grid has two columns (ProductSpanSizeLookup gives a product half the row).
    val columns = 2
    val rows = 3
    val placeholder = colorResource(R.color.gray_e1)
    val horizontalSpace = dimensionResource(R.dimen.product_horizontal_space)
    val verticalSpace = dimensionResource(R.dimen.product_vertical_space)
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalSpace),
        verticalArrangement = Arrangement.spacedBy(verticalSpace),
    ) {
        repeat(rows) {
            Row(horizontalArrangement = Arrangement.spacedBy(horizontalSpace)) {
                repeat(columns) {
                    Column(modifier = Modifier.weight(1f)) {
                        Box(Modifier.fillMaxWidth().aspectRatio(1f).background(placeholder, RectangleShape))
                        Box(Modifier.padding(top = 8.dp).fillMaxWidth().height(12.dp).background(placeholder, RectangleShape))
                        Box(Modifier.padding(top = 4.dp).fillMaxWidth(0.5f).height(12.dp).background(placeholder, RectangleShape))
                    }
                }
            }
        }
    }
}
