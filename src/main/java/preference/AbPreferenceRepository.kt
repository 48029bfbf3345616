package preference

import app.prefs.PreferenceEditor
import javax.inject.Inject

/**
 * The A/B provider flags kept on the device, one per feature key
 * (kr.zalnobex.me.idus.domain.ab.AbFeatureKeyUseCase sends only the features whose flag is false).
 */
class AbPreferenceRepository @Inject constructor(
    private val preferences: PreferenceEditor,
) {
    /**
     * The flag stored for the feature named [keyName], or null when none was stored.
     */
    fun getABProviderVersion(keyName: String): Boolean? =
        preferences.getString(KEY_PREFIX + keyName, null)?.toBooleanStrictOrNull()

    fun setABProviderVersion(keyName: String, value: Boolean) =
        preferences.putString(KEY_PREFIX + keyName, value.toString())

    companion object {
        const val KEY_PREFIX = "pref_key_ab_provider_version_"
    }
}
