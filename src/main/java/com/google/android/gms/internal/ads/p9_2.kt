package com.google.android.gms.internal.ads

/**
 * The app's own three-slot holder that the shrinker merged into one class in a library package:
 * - the link/web view state (a whether the participants are shown, b the video id text, c the
 *   flag the web view layout reads), built empty and filled by its owner;
 * - a group of three providers or use cases handed to a view model factory (a, b, c in order).
 */
class p9_2(
    @JvmField var a: Any?,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
) {
    constructor() : this(null, null, null)
}
