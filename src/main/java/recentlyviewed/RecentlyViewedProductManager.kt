package recentlyviewed

import android.content.Context
import app.logging2.AppLog
import app.prefs.PreferenceStore
import org.json.JSONArray

/**
 * Reads the recently viewed product uuids that the product detail screen stores (a JSON array,
 * newest first, under "pref_key_recently_product_uuid_list" in the app's preferences).
 */
class RecentlyViewedProductManager(context: Context) {

    private val preference = PreferenceStore(context)

    /**
     * The stored uuids; a missing, blank or unparsable value gives an empty list (parse errors are
     * logged).
     */
    fun loadRecentProductUuids(): List<String> {
        return try {
            val saved = preference.getString("pref_key_recently_product_uuid_list", null) ?: ""
            if (saved.isBlank()) {
                emptyList()
            } else {
                val array = JSONArray(saved)
                // optString turns a non-string element into its string form rather than failing.
                (0 until array.length()).map { array.optString(it) }
            }
        } catch (e: Exception) {
            AppLog.logError(e)
            emptyList()
        }
    }

    /**
     * The uuids as a JSON array string in reversed stored order, as the sign-in call sends them;
     * an empty string, not "[]", when nothing is saved.
     */
    val recentlyViewedIds: String
        get() {
            val uuids = loadRecentProductUuids().asReversed()
            if (uuids.isEmpty()) {
                return ""
            }
            val jsonArray = JSONArray()
            uuids.forEach { jsonArray.put(it) }
            return jsonArray.toString()
        }
}
