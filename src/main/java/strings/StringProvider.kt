package strings

import android.content.Context

/**
 * The context a screen resolves its strings with, as app.di.StringProviderSwitch builds it (kinds 10 and 19 give kind 0
 * and 1; the kind only tells the two instances apart). Nothing reads it yet, so it holds no string lookups.
 */
class StringProvider(val context: Context, val kind: Int)
