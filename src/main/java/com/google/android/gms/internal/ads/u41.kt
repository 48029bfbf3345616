package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * The app's own three-slot holder that the shrinker merged into one class in a library package:
 * - a product reference (a uuid, b name, c image URL) for product and photo rows;
 * - the shipping date dialog state (a the mismatch items, b the proceed action, c the dismiss
 *   action that the dialog sets);
 * - a use case group (a the checkout info use case, c the payment use case);
 * - the version state of the about screen (no-argument form: a whether an update is available,
 *   b the latest version text, c the installed version text).
 */
class u41(
    @JvmField var a: Any?,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
) {
    constructor(a: Any?, b: Any?) : this(a, b, null)

    constructor() : this(ObservableBoolean(false), ObservableField<String>(), ObservableField<String>())
}
