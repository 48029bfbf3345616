package giftshoplog

/** A gift shop product whose favorite button can be tapped, as its click log reads it. */
interface FavoriteProduct {
    fun productUuid(): String?

    /** The favorite state before the tap. */
    fun favoriteState(): FavoriteState

    interface FavoriteState {
        val isFavorite: Boolean
    }
}
