package ts

/**
 * Base of the class banners: the background colour and image url that the JSON adapter fills in
 * after construction when the response carries them.
 */
abstract class BannerBase {
    var backgroundColor: String? = null
    var imageUrl: String? = null
}
