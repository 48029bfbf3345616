/*
 * Turns an asynchronous result into a change on screen, in one of two ways fixed by the
 * constructor used. The search-home constructor stores a view model, a unit position and the unit.
 * Its invoke turns a Result2 of recommended artists into an ArtistRecommendUnit with impression
 * tracking, or asks the view model to check that slot. The layout constructor stores a scroll
 * layout, a placeable and a height. Its invoke updates the scroller from the cursor rectangle and
 * places the placeable shifted by the scroll offset. Both kinds share owner, target and number,
 * which invoke casts back according to kind.
 */
package app.search.response

import android.text.SpannableStringBuilder
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.f_2
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.model.DecoratedStringFormatter
import app.util.Result2
import artistrecommend.ArtistRecommendUnit
import artistrecommend.ImageModel
import kr.zalnobex.me.idus.api.model.search.main.RecommendArtist
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnit
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import org.json.JSONObject
import text.layout.VerticalScrollLayout
import text.layout.getCursorRect

/**
 * Kind 0 shows the recommended artists unit on the search home and tracks its impressions;
 * kind 1 places a vertically scrolled layout at its current scroll offset.
 */
class ArtistRecommendResponseHandler : (Any?) -> Any? {
    /**
     * 0 selects the search-home branch. Any other value, including the 1 set by the layout
     * constructor, falls into the else branch.
     */
    private val kind: Int
    /**
     * Holds either the SearchHomeViewModel or the VerticalScrollLayout. It is cast back in invoke,
     * so a mismatch with kind throws ClassCastException.
     */
    private val owner: Any
    /**
     * Holds the unit position for kind 0 and the height for kind 1.
     */
    private val number: Int
    private val target: Any

    constructor(
        viewModel: SearchHomeViewModel,
        position: Int,
        unit: SearchHomeUnit
    ) : super() {
        kind = 0
        owner = viewModel
        number = position
        target = unit
    }

    constructor(
        scrollLayout: VerticalScrollLayout,
        placeable: Placeable,
        height: Int
    ) : super() {
        kind = 1
        owner = scrollLayout
        target = placeable
        number = height
    }

    /**
     * p1 must be a Result2 for kind 0 and a Placeable.PlacementScope otherwise. A wrong type
     * throws ClassCastException before any state changes.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = owner as SearchHomeViewModel
                val servicePage = viewModel.servicePage
                val unit = target as SearchHomeUnit
                val position = number
                // A Success with a non-empty list replaces the unit. An empty list, Empty and
                // Failure all end in checkUnit for the same position.
                when (val response = p1 as Result2<*>) {
                    is Result2.Success -> {
                        val artists = response.value as List<RecommendArtist>
                        if (artists.isNotEmpty()) {
                            // The impression tracker is bound to the service page owner's
                            // lifecycle. That owner must be a LifecycleOwner or the cast throws.
                            val lifecycle = (servicePage.owner as LifecycleOwner).lifecycle
                            val eventBuilder = KinesisEvent.Builder()
                            eventBuilder.pageName(PageName.search)
                            eventBuilder.section = Section.artist_recommend
                            val visibilityManager = RecyclerImpressionTracker(
                                lifecycle,
                                f_2.n(eventBuilder, EventName.IMPRESSION, eventBuilder)
                            )
                            // Impression positions are 1-based, so the third artist is logged as
                            // position 3. A null uuid is logged as an empty string.
                            visibilityManager.addObjects(
                                artists.mapIndexed { index, artist ->
                                    JSONObject().put("position", index + 1)
                                        .put("artist_uuid", artist.uuid.orEmpty())
                                }
                            )
                            viewModel.replaceHomeUnit(
                                position,
                                ArtistRecommendUnit(
                                    unit.descriptions.orEmpty().joinTo(
                                        SpannableStringBuilder(),
                                        separator = "",
                                        transform = DecoratedStringFormatter(false)
                                    ),
                                    artists.mapIndexed { index, artist ->
                                        val artistId = artist.id
                                        val uuid = artist.uuid.orEmpty()
                                        val name = artist.name.orEmpty()
                                        val worksUrl = artist.worksUrl.orEmpty()
                                        val images = artist.images.orEmpty()
                                        // Unlike the impression log, the index here is 0-based, so
                                        // the third artist gets 2. Null uuid, name, worksUrl and
                                        // images become empty values.
                                        ImageModel(
                                            index,
                                            uuid,
                                            name,
                                            worksUrl,
                                            images,
                                            viewModel
                                        )
                                    },
                                    visibilityManager,
                                    viewModel
                                )
                            )
                        } else {
                            viewModel.checkUnit(position)
                        }
                    }
                    is Result2.Empty, is Result2.Failure -> {
                        viewModel.checkUnit(position)
                    }
                }
            }
            else -> {
                val scrollLayout = owner as VerticalScrollLayout
                val placeable = target as Placeable
                val scope = p1 as Placeable.PlacementScope
                val cursorOffset = scrollLayout.cursorOffset
                val scrollerPosition = scrollLayout.scrollerPosition
                val transformedText = scrollLayout.transformedText
                // The provider is called on every placement and may return null. In that case null
                // is passed as the layout result.
                val resultHolder = scrollLayout.layoutResultProvider.invoke()
                val cursorRect = getCursorRect(
                    scope,
                    cursorOffset,
                    transformedText,
                    resultHolder?.value,
                    false,
                    placeable.a
                )
                // The scroller state is updated before placing, so the offset read on the next
                // line already reflects the current cursor rectangle and height.
                scrollerPosition.update(Orientation.Vertical, cursorRect, number, placeable.b)
                // The offset is negated so content moves up as the scroll grows. For example, an
                // offset of 12.6 rounds -12.6 to y = -13.
                with(scope) { placeable.place(0, Math.round(-scrollerPosition.offset.value())) }
            }
        }
        // Both branches return Unit, so callers get no result value.
        return Unit
    }
}
