/*
 * Chooses one LocaleProvider when this object is first accessed, by whether the device runs API
 * level N (24) or later.
 */
package app.locale

import android.os.Build
import app.compat.ClickableKt
import common.viewmodel.BindingHolder

object LocaleProviders {

    val provider: LocaleProvider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        BindingHolder(4)
    } else {
        ClickableKt()
    }
}
