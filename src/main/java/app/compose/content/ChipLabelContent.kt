package app.compose.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.lerp
import app.sale.handler.CategoryFilterItemViewModel
import coil.compose.AsyncImage
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.categoryfilter.ItemSizeMd
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.categoryfilter.ItemSizeXl

/**
 * The first slot of a sale category filter chip (CategoryChip): the category's image, above the name while the filter
 * is expanded (size fraction 0) and beside it once collapsed (1), shrinking between the two. The slot is always laid
 * out (TwoChildMeasurePolicy measures both slots), so a category without an image keeps its place, a plain grey disc.
 */
@Composable
fun ChipLabelContent(size: Float, item: CategoryFilterItemViewModel) {
    val imageSize = lerp(ItemSizeXl, ItemSizeMd, size)
    // A plain grey disc stands for the category's art where it has none (or until it loads).
    Box(Modifier.size(imageSize).clip(CircleShape).background(colorResource(R.color.gray_e1))) {
        if (item.imageUrl != null) {
            AsyncImage(
                model = item.imageUrl,
                contentDescription = item.name,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(imageSize)
            )
        }
    }
}
