package tracking

/**
 * Something whose impression is tracked from Compose: [parentBoundView] is the tag of the view
 * its visibility is measured against, and [onVisibilityChanged] receives each change of
 * visibility.
 */
interface Trackable {
    fun parentBoundView(): String

    fun onVisibilityChanged(isVisible: Boolean)
}
