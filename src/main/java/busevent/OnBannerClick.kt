package busevent

/**
 * Bus event of a tapped home banner; the home recommend tab opens [link] in the in-app web view.
 */
class OnBannerClick(val link: String?)
