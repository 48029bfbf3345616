package anniversary.friends

import android.content.Context
import title.TitleProvider

class StringResolver(
    val context: Context,
    // Every variant resolves strings the same way.
    variant: Int
) : TitleProvider {

    /**
     * The variant passed to the constructor is never stored or read, so every instance resolves
     * through the context alone.
     */
    override fun getString(resId: Int): String = context.getString(resId)
}
