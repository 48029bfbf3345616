package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * The app's own three-slot holder that the shrinker merged into one class in a library package:
 * - the button callbacks of a request row (RequestItem.request: a, b and c the row's actions, read
 *   by the order detail and post item bindings);
 * - the gift shop view model's impression loggers (see the two-argument constructor);
 * - a screen state created with its [kind]: a the progress flag that the navigation list binding
 *   observes, starting false; b a text field (the notice page's title, the sms timer text); c the
 *   notice text for kind 8 (order payment, notice page) and the sms request's busy flag for kind 5.
 */
class xq0_2(
    @JvmField var a: Any?,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
    @JvmField val kind: Int = 0,
) {
    constructor(kind: Int) : this(
        ObservableBoolean(false),
        ObservableField<String>(),
        if (kind == 5) ObservableBoolean(false) else ObservableField<String>(),
        kind,
    )

    /**
     * The gift shop view model's impression loggers: a the order list's and b the sent gifts',
     * c a map from each template to its own logger, filled on first use.
     */
    constructor(a: Any?, b: Any?) : this(a, b, LinkedHashMap<Any?, Any?>())
}
