/*
 * Turns a recommended-keyword result into a tag-flow unit at a fixed slot. A non-empty list gets a
 * styled title, and each keyword becomes a CollectionItemViewModel ranked by its list position.
 * The FlowTagModel holding them replaces the slot in the view model. An empty list, Empty or
 * Failure goes to checkUnit for that slot.
 */
package app.search.response

import android.text.SpannableStringBuilder
import app.util.Result2
import kr.zalnobex.me.idus.api.model.search.main.RecommendKeyword
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnit
import search.CollectionItemViewModel
import search.FlowTagModel
import app.model.DecoratedStringFormatter

class RecommendKeywordResponseHandler(
    val viewModel: SearchHomeViewModel,
    val position: Int,
    val unit: SearchHomeUnit
) : (Result2<List<RecommendKeyword>>) -> Unit {
    override fun invoke(response: Result2<List<RecommendKeyword>>) {
        when (response) {
            is Result2.Success -> {
                val items = response.value
                if (items.isNotEmpty()) {
                    val title = SpannableStringBuilder().apply {
                        unit.title.orEmpty()
                            .joinTo(this, "", transform = DecoratedStringFormatter(false))
                    }
                    // rank is the 0-based response index, not a server value, so the first keyword
                    // gets rank 0; a null keyword becomes an empty string.
                    val decorateItems = items.mapIndexed { index, it ->
                        CollectionItemViewModel(
                            rank = index,
                            keyword = it.keyword ?: "",
                            action = viewModel
                        )
                    }
                    // Named arguments pass the slot as index and the built model as unit.
                    viewModel.replaceHomeUnit(
                        index = position,
                        unit = FlowTagModel(
                            index = position,
                            title = title,
                            recommendKeywords = decorateItems,
                            clickHandler = viewModel
                        )
                    )
                } else {
                    // An empty success is handled the same as Empty and Failure.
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
