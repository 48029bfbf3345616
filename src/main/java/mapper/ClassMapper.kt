package mapper

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.event3.EntityEventListener
import bookmark.BookmarkEvents
import home.HomeItemEvent
import image.ImageUrlBuilder
import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.zalnobex.me.idus.common.enums.ImageResolution
import java.text.DecimalFormat

/**
 * An online class as the home's cards show it: the card's texts and picture, its width in columns of the home's
 * 12-column grid ([spanSize]), the marks the user can switch (bookmark, like with its count) and, for a class in
 * research, how far it reached its target. [meta] is the class as the server sent it. Taps go to [listener].
 */
class ClassModel(
    val id: Int,
    val title: String,
    val artistName: String,
    val thumbUrl: String?,
    val categoryName: String,
    val priceLabel: String,
    val spanSize: Int,
    val meta: Clazz,
    private val listener: EntityEventListener?
) {
    val bookmarked = ObservableBoolean(false)
    val liked = ObservableBoolean(false)
    val likeCount = ObservableInt(0)
    val researchRate = ObservableInt(0)
    val hasResearch = ObservableBoolean(false)

    /** The marks as the server sent them: a favourite id marks the class bookmarked and liked. */
    fun initialize() {
        bookmarked.set(meta.favoriteId != null || meta.watcherId != null)
        liked.set(meta.favoriteId != null)
        likeCount.set(meta.countFavorite ?: 0)
    }

    /** The card was tapped: the screen opens the class. */
    fun onClick() {
        listener?.onEntityUpdated(HomeItemEvent.ClassClick(id))
    }

    /** The heart (the bookmark) was tapped: the view model switches the bookmark (a guest is asked to sign in). */
    fun onBookmarkClick() {
        listener?.onEntityUpdated(BookmarkEvents.LectureBookmarkEvent(this))
    }
}

/** Maps the server's classes to the cards' [ClassModel]. */
object ClassMapper {
    private val priceFormat = DecimalFormat("#,###")

    /** [clazz] as a card [spanSize] columns wide whose taps go to [listener]; the price is the ticket's sale price. */
    fun toModel(clazz: Clazz, listener: EntityEventListener?, spanSize: Int): ClassModel =
        ClassModel(
            clazz.id,
            clazz.title ?: "",
            clazz.artistName ?: "",
            ImageUrlBuilder.build(clazz.thumbUrl, ImageResolution.NORMAL),
            clazz.categoryName ?: "",
            (clazz.ticket?.priceSale ?: clazz.ticket?.priceOrigin)?.let { priceFormat.format(it) } ?: "",
            spanSize,
            clazz,
            listener
        ).also { it.initialize() }
}
