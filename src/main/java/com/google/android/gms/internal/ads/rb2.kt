package com.google.android.gms.internal.ads

/**
 * The app's tag-linked product sheet model that the shrinker moved into a library package
 * (TagLinkedProductBottomSheet takes it, app/binding2/ScrollContentBinding binds it): [b] the rows
 * of the products tagged in a feed story, [c] the sheet title, [d] the title's click action, which
 * the sheet sets to expand or hide itself.
 */
class rb2(
    @JvmField val b: List<Any>,
    @JvmField val c: CharSequence?
) {
    @JvmField var d: (() -> Unit)? = null
}
