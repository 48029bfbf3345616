package app.prefs

import android.content.Context

/**
 * Removes the Naver sign-in SDK's older, unencrypted preference file once its values have been
 * moved into the SDK's current store.
 */
object PreferenceMigration {

    private const val LEGACY_PREFERENCES = "NaverOAuthLoginPreferenceData"

    @JvmStatic
    fun migrate(context: Context) {
        context.deleteSharedPreferences(LEGACY_PREFERENCES)
    }
}
