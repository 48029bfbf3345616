package home

/**
 * Base of the offline class home banners: the background colour and image url that the JSON
 * adapter fills in after construction when the response carries them.
 */
abstract class HomeDataProvider {
    var backgroundColor: String? = null
    var imageUrl: String? = null
}
