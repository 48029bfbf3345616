package schemebase

import android.content.SharedPreferences

/**
 * The application's deferred deep-link preferences and the listener it registers on them, so a
 * scheme launcher that routes a link itself can take the listener off again.
 */
interface DeferredDeepLinkHost {
    /** Null until the application has registered [prefsChangeListener] on the preferences. */
    val deferredDeepLinkPrefs: SharedPreferences?

    val prefsChangeListener: SharedPreferences.OnSharedPreferenceChangeListener
}
