/*
 * Pairs a preference editor with a Moshi JSON adapter for LastViewedProduct; the adapter is built
 * once per store instance.
 */
package recent.product

import app.prefs.PreferenceEditor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.domain.product.recent.LastViewedProduct

class LastViewedProductStore(
    val preference: PreferenceEditor,
) {

    val adapter: JsonAdapter<LastViewedProduct> = Moshi.Builder().build().adapter(LastViewedProduct::class.java)

}
