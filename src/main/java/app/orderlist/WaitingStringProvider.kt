package app.orderlist

import android.content.Context

/**
 * The context a screen resolves its strings with, as app.di.DomainProviderSwitch builds it (kinds 4 and 21 give kind
 * 0 and 1; the kind only tells the two instances apart). Nothing reads it yet, so it holds no string lookups.
 */
class WaitingStringProvider(val context: Context, val kind: Int)
