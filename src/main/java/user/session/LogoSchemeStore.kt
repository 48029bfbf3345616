package user.session

import android.content.Context
import app.module.BaseUrlProvider

class LogoSchemeStore(context: Context) : BaseUrlProvider {
    val preferences = context.getSharedPreferences("service_info", Context.MODE_PRIVATE)

    /** The home logo's image and deep link from the last service info; null until it arrives. */
    var homeLogoImageUrl: String? = null
    var homeLogoScheme: String? = null
    private var categoryIdDefault: String? = null
    private var categoryIdBackup: String? = null
    private var displayCategoryIdCache: String? = null

    /** The display category version from the last service info; stored where baseUrl() reads it. */
    var displayCategoryId: String?
        get() = baseUrl()
        set(value) {
            displayCategoryIdCache = value
            preferences.edit().putString("display_category_id", value).apply()
        }

    override fun baseUrl(): String? {
        // Only a non-empty cached value is reused. A null or empty one makes every call read
        // preferences again.
        if (!displayCategoryIdCache.isNullOrEmpty()) {
            return displayCategoryIdCache
        }
        displayCategoryIdCache = preferences.getString("display_category_id", null)
        return displayCategoryIdCache
    }
}
