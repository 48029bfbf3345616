package giftshoptext

import android.content.Context
import provider.StringProvider

/**
 * The gift shop's texts, read from string resources through [context]; the gift shop view model
 * also passes [context] on for image spans in product descriptions.
 */
class ZalnoTraStringProvider(val context: Context) : StringProvider {
    override fun getString(resId: Int): String = context.getString(resId)
}
