package app.factory

import android.content.Context
import app.util.holder.OutputPrefixTypeConverter
import checks.IndexChecks
import com.google.common.primitives.ImmutableIntArray
import media.MediaUtil
import shared.ContextValueInitializer

class UserAgentBrandInfo : OutputPrefixTypeConverter {
    // 0: built from a context, 1: built from a brand list
    val kind: Int
    val brands: Any
    val majorVersion: Int

    constructor(context: Context) {
        kind = 0
        // Kind 0 keeps a lazy in brands, never an ImmutableIntArray; toString only casts brands
        // for kind 1.
        brands = lazy(ContextInitializer(context, 0))
        // The lazy is forced immediately, so its value is read during construction; the division
        // truncates toward zero, e.g. 9 gives 2.
        majorVersion =
            ((lazy(ContextValueInitializer(context, 1, this)).value as Number).toInt() / 4.5).toInt()
    }

    override fun toString(): String {
        when (kind) {
            1 -> {
                val array = brands as ImmutableIntArray
                // Reads the element count from array.b, not the backing array length.
                val list = ArrayList<Any?>(array.b)
                var i = 0
                while (i < array.b) {
                    IndexChecks.checkElementIndex(i, array.b)
                    list.add(MediaUtil.brandToString(array.a[i]))
                    i++
                }
                return "UnsupportedBrands{major=" + MediaUtil.brandToString(majorVersion) +
                        ", compatible=" + list + "}"
            }
            else -> return super.toString()
        }
    }

    constructor(
        supportedBrands: IntArray?,
        majorVersion: Int
    ) {
        // Null and empty inputs both collapse to the shared ImmutableIntArray.c.
        kind = 1
        this.majorVersion = majorVersion
        brands = supportedBrands?.let {
            if (it.isEmpty()) {
                ImmutableIntArray.c
            } else {
                // Defensive copy.
                ImmutableIntArray(it.copyOf())
            }
        } ?: ImmutableIntArray.c
    }
}
