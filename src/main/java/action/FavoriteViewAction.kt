package action

/**
 * What the favorite product list tells its screen: the rows to show, the category filter
 * validation outcome, or nothing to do.
 */
sealed class FavoriteViewAction {

    /** Nothing changed on screen, e.g. a favorite change for a product that is not listed. */
    object None : FavoriteViewAction()

    /** The favorite product rows to show, header and empty rows included. */
    class Products(val items: List<Any>) : FavoriteViewAction()

    /** The recommendation rows shown while the favorite list is empty. */
    class Recommend(val items: List<Any>) : FavoriteViewAction()

    /** The server accepted the chosen category; [result] is its validated filter value. */
    class Validated(val result: String) : FavoriteViewAction()

    /** The chosen [category] gave no validated result for the filters in [query]. */
    class Failed(val query: String, val category: String?) : FavoriteViewAction()
}
