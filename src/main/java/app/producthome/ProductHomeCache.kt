/*
 * hasChanged compares the strings stored under two keys, counting absent or null values as empty,
 * so two missing keys report no change.
 */
package app.producthome

import app.prefs.PreferenceStore
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.intro.ProductHome

class ProductHomeCache(
    val preferences: PreferenceStore
) {
    val productHomeAdapter = Moshi.Builder()
        .build()
        .adapter(ProductHome::class.java)

    fun hasChanged(candidateUcid: String, displayUcid: String): Boolean {
        return (preferences.getString(candidateUcid, "") ?: "") != (preferences.getString(displayUcid, "") ?: "")
    }
}
