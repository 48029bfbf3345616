package bundleevent

import app.result5.UiEvent

/** Taps of a bundle card in the artist product list's bundle section (app.binding2.BundleItemBinding.BundleMoreAction). */
sealed class BundleEvent : UiEvent() {
    /** The bundle of one product: that product ([productUuid]) opens. */
    class OpenProduct(val productUuid: String, val position: Int, val bundleId: Long) : BundleEvent()

    /** The bundle [bundleId] of [count] products opens on the bundle discount screen. */
    class OpenBundle(val bundleId: Long, val position: Int, val count: Int) : BundleEvent()
}
