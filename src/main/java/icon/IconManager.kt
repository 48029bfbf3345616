package icon

import app.prefs.PreferenceStore
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.intro.ProductHome

/**
 * The home screens' view of the stored configuration: the "new" icon flags of the home tabs and
 * the product home (its tabs) that the configuration load stored as JSON under "product_home_tabs".
 */
class IconManager(val preferences: PreferenceStore) {

    /** Reads the stored product home JSON. */
    val parser = ProductHomeParser()

    /** Shows or hides the "new" icon of the limited coupon tab. */
    fun setEnableDaltaRaNewIcon(enabled: Boolean) {
        preferences.putBoolean("enable_limited_coupon_icon_new", enabled)
    }

    class ProductHomeParser {
        private val adapter = Moshi.Builder().build().adapter(ProductHome::class.java)

        /** The product home in [json]; null when nothing is stored. Malformed JSON throws. */
        fun parse(json: String): ProductHome? = if (json.isBlank()) null else adapter.fromJson(json)
    }
}
