package user.session

import android.content.Context
import app.module.BaseUrlProvider

class LogoSchemeStore(context: Context) : BaseUrlProvider {
    private val preferences = context.getSharedPreferences("service_info", Context.MODE_PRIVATE)
    private var categoryIdDefault: String? = null
    private var categoryIdBackup: String? = null
    private var displayCategoryIdCache: String? = null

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
