/*
 * Fills a cache bounded at 20 entries, keyed by non-empty strings. A value comes from
 * measurement's cache j only when measurement's map h holds a non-null entry for the key whose v()
 * is nonzero; every other path returns null.
 */
package app.measurement

import android.text.TextUtils
import cache.BoundedCache
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.y_2
import com.google.android.gms.measurement.internal.d_2
import validation.Checks

class ConfigCache(val measurement: d_2) : BoundedCache(20) {

    override fun create(o: Any?): Any? {
        // A null or non-String key fails this cast and throws before any lookup.
        val str = o as String
        Checks.requireNotEmpty(str)
        val g: d_2 = measurement
        var e3: e3_2? = null

        g.z()
        Checks.requireNotEmpty(str)
        val z: Boolean = TextUtils.isEmpty(str)
        if (!z) {
            // if g.h.get(str) != null
            e3 = g.h[str]
            // A missing entry in h, or a v() of zero, ends in the null return below.
            if (e3 != null) {
                val count = e3.v()
                if (count != 0) {
                    if (g.h.containsKey(str) && g.h[str] != null) {
                        g.I(str, g.h[str])
                    } else {
                        g.T(str)
                    }
                    val cache: BoundedCache = g.j
                    // copy of the cached entries taken under the cache's lock
                    val snapshot = synchronized(cache.lock) {
                        val map = LinkedHashMap<Any?, Any?>(cache.store.map.entries.size)
                        for (entry in cache.store.map.entries) {
                            map[entry.key] = entry.value
                        }
                        map
                    }
                    // Because the cast is to a nullable type, a missing key gives null, but a
                    // value of another type throws ClassCastException.
                    return snapshot[str] as y_2?
                }
            }
        }
        return null
    }
}
