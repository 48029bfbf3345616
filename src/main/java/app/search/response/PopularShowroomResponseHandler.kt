/*
 * Turns a popular-showroom result into one home list unit at a fixed slot. When the list is
 * non-empty, the unit's title parts are joined into one styled title and each showroom is wrapped
 * in a BoardItem. The finished PopularShowroomsItem then replaces whatever sits at that slot in
 * the view model. An empty list, Empty or Failure sends the slot to checkUnit instead. The handler
 * is itself a function of Result2, so it can be passed wherever such a callback is expected.
 */
package app.search.response

import android.text.SpannableStringBuilder
import app.review.list2.BoardItem
import app.review.list2.PopularShowroomsItem
import app.util.Result2
import kr.zalnobex.me.idus.api.model.search.main.PopularShowroom
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnit
import app.model.DecoratedStringFormatter

/**
 * position is both the slot that gets replaced and the index the new item carries.
 */
class PopularShowroomResponseHandler(
    val viewModel: SearchHomeViewModel,
    val position: Int,
    val unit: SearchHomeUnit
) : (Result2<List<PopularShowroom>>) -> Unit {
    override fun invoke(response: Result2<List<PopularShowroom>>) {
        when (response) {
            is Result2.Success -> {
                val items = response.value
                if (items.isNotEmpty()) {
                    // joinTo with an empty separator appends each title element, as converted by
                    // DecoratedStringFormatter(false), straight into the builder; a null title
                    // leaves the builder empty.
                    val title = SpannableStringBuilder().apply {
                        unit.title.orEmpty()
                            .joinTo(this, "", transform = DecoratedStringFormatter(false))
                    }
                    // index is the showroom's 0-based place in the response; missing fields fall
                    // back to 0L or empty strings, so a showroom with no id gets creatorId 0.
                    val decorateItems = items.mapIndexed { index, it ->
                        BoardItem(
                            index = index,
                            creatorId = it.showroomId ?: 0L,
                            userName = it.name ?: "",
                            userImage = it.imageUrl ?: "",
                            onStyleCount = it.description ?: "",
                            viewModel = viewModel
                        )
                    }
                    viewModel.replaceHomeUnit(
                        position,
                        PopularShowroomsItem(
                            index = position,
                            title = title,
                            popularShowrooms = decorateItems,
                            action = viewModel
                        )
                    )
                } else {
                    // A successful but empty list takes the same path as Empty and Failure.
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
