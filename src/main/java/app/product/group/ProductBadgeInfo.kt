/*
 * Holds immutable display data for one product badge entry, including its size, timestamp, title,
 * optional style and styled text, visibility and link, plus the listener for its events.
 */
package app.product.group

import android.text.SpannableStringBuilder

import app.event3.EntityEventListener

import jt0.BaseItem

class ProductBadgeInfo(
    val viewType: Int,
    val width: Int,
    val height: Int,
    val timestamp: Long,
    val title: String,
    val style: BaseItem?,
    val spanCount: Int,
    val text: SpannableStringBuilder?,
    val subtitle: String,
    val visible: Boolean,
    val link: String,
    val trackingInfo: EntityEventListener
)
