/*
 * Turns a recommended-category result into one home list unit at a fixed slot. A non-empty list
 * gets a styled title joined from the unit's title parts, and each category becomes a
 * ProductItemViewModel. The assembled SpannableState then replaces the slot in the view model. An
 * empty list, Empty or Failure instead passes the slot to checkUnit.
 */
package app.search.response

import android.text.SpannableStringBuilder
import app.util.Result2
import kr.zalnobex.me.idus.api.model.search.main.RecommendCategory
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnit
import recommend.category.ProductItemViewModel
import recommend.category.SpannableState
import app.model.DecoratedStringFormatter

class RecommendCategoryResponseHandler(
    val viewModel: SearchHomeViewModel,
    val position: Int,
    val unit: SearchHomeUnit
) : (Result2<List<RecommendCategory>>) -> Unit {
    override fun invoke(response: Result2<List<RecommendCategory>>) {
        when (response) {
            is Result2.Success -> {
                val items = response.value
                if (items.isNotEmpty()) {
                    // Each title element goes through DecoratedStringFormatter(false) and is
                    // appended with no separator; a null title yields an empty title.
                    val title = SpannableStringBuilder().apply {
                        unit.title.orEmpty()
                            .joinTo(this, "", transform = DecoratedStringFormatter(false))
                    }
                    // index is the category's 0-based position in the response; a null id becomes
                    // 0L and a null name or image URL becomes an empty string.
                    val decorateItems = items.mapIndexed { index, it ->
                        ProductItemViewModel(
                            index = index,
                            categoryId = it.id ?: 0L,
                            title = it.name ?: "",
                            thumbnail = it.imageUrl ?: "",
                            viewModel = viewModel
                        )
                    }
                    viewModel.replaceHomeUnit(
                        position,
                        SpannableState(
                            index = position,
                            title = title,
                            items = decorateItems,
                            viewModel = viewModel
                        )
                    )
                } else {
                    // An empty success is treated like Empty and Failure.
                    viewModel.checkUnit(position)
                }
            }
            is Result2.Empty -> {
                viewModel.checkUnit(position)
            }
            is Result2.Failure -> {
                viewModel.checkUnit(position)
            }
        }
    }
}
