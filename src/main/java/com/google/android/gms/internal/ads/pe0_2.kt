package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * The app's own three-slot ui state holder that the shrinker merged into one class in a library
 * package; [kind] picks what the slots hold:
 * - 4 (team membership landing): a the call-to-action label and c the title (ObservableField of
 *   String, starting empty), b the loading flag;
 * - 5 (SMS authentication): a the code-requested flag, b the code-form-shown flag;
 * - 6 (point history): a, b and c the loading flags of the list's parts.
 * Flags start false.
 */
class pe0_2(
    @JvmField var a: Any?,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
) {
    constructor(kind: Int) : this(
        if (kind == 4) ObservableField("") else ObservableBoolean(false),
        ObservableBoolean(false),
        if (kind == 4) ObservableField("") else ObservableBoolean(false),
    )
}
