package filterevent

import app.result5.BaseState

/** Events of the favorite products' filter sheet. */
sealed class FavoriteFilterEvent : BaseState() {
    /** The filters shown changed; [list] replaces them. */
    class VisibilityChanged(val list: List<Any>) : FavoriteFilterEvent()

    /** The filters were bound; [filterGroupCount] is the toast telling how many apply. */
    class ViewModelBound(val filterGroupCount: String) : FavoriteFilterEvent()

    /** Scrolls the filter list back to its top. */
    object Scroll : FavoriteFilterEvent()
}
