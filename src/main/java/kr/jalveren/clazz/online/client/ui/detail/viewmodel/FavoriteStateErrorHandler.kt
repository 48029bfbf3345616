/*
 * On error, posts the error paired with false to favoriteState, then resets the favorite switch to
 * isFavorite, treating null as false.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

class FavoriteStateErrorHandler(private val model: DetailViewModel) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        model.favoriteState.setValue(Pair(it, false))

        model.favoriteSwitch?.run { updateFavorite(isFavorite ?: false) }
    }
}
