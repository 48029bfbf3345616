/*
 * Carries one feed event's data for a carousel cell and derives the observable flags and count
 * labels the bound layout reads. The counts are constructor vals, so the flags and texts are
 * computed once, at creation, and never change afterward.
 */
package app.feed.event

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.comment.state.StringProviders
import app.ui.list2.ViewTypedItem
import app.bridge.MultiDispatcher
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.feed.view.FeedEventViewType

/**
 * The data-class equals and hashCode use only these constructor properties. The observable fields
 * declared in the body do not take part.
 */
data class FeedEventCarouselItem(
    val index: Int,
    val uuid: String,
    val artistUuid: String,
    val artistName: String,
    val artistImage: String,
    val content: String,
    val created: String,
    val contentImage: String,
    val commentCount: Int,
    val empathyCount: Int,
    val stringProvider: StringProviders,
    val eventNotifier: EntityEventListener
) : ViewTypedItem<FeedEventViewType> {
    /**
     * This is the enum's ordinal, so reordering FeedEventViewType changes the numeric view type.
     */
    override val viewType: Int
        get() = FeedEventViewType.EVENT_ITEM.ordinal

    /**
     * Computed once from the count; for example, empathyCount 0 gives false, and 3 gives true.
     */
    val hasEmpathies = ObservableBoolean(empathyCount > 0)
    val hasComments = ObservableBoolean(commentCount > 0)

    val itemText = ObservableInt(0)

    /**
     * Starts empty and is immediately overwritten by buildCountLabel for empathyCount, so readers
     * never see the empty value.
     */
    val empathyText = ObservableField<CharSequence>("").apply {
        set(MultiDispatcher.buildCountLabel(stringProvider, empathyCount, false, 8))
    }

    val commentText = ObservableField<CharSequence>("").apply {
        set(stringProvider.createCountText(commentCount))
    }

    /**
     * Overrides the generated data-class toString and lists only the constructor properties, not
     * the observable fields.
     */
    override fun toString(): String =
        "FeedEventCarouselItemViewModel(index=$index, uuid=$uuid, artistUuid=$artistUuid, " +
            "artistName=$artistName, artistImage=$artistImage, content=$content, created=$created, " +
            "contentImage=$contentImage, commentCount=$commentCount, empathyCount=$empathyCount, " +
            "stringProvider=$stringProvider, eventNotifier=$eventNotifier)"
}
