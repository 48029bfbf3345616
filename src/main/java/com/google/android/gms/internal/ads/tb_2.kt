package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean

/**
 * The app's own three-slot holder that the shrinker merged into one class in a library package
 * (its callers read the slots [b] and [c]; [a] and [d] are what the four-argument form was given):
 * - a view model's pair of flags ([kind] 7, checkout: b the loading flag, c the content-shown flag,
 *   both ObservableBoolean starting false);
 * - a factory's dependency pair as the injectors build it (kind, b and c the two providers, flag);
 * - a form's pair of inputs (the sign-in form: b the e-mail, c the password, ObservableField).
 */
class tb_2(
    @JvmField val a: Any?,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
    @JvmField val d: Any?,
) {
    constructor(kind: Int) : this(kind, ObservableBoolean(false), ObservableBoolean(false), null)
}
