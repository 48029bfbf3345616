package app.feed.predicate

import app.home.action.TemplateItem2
import jt0.BaseItem

/**
 * Filter over the pending impression pairs (unit index, item) of the home list ([kind] is the
 * shrinker's case number, 5): it matches the pairs queued for [template]'s unit, so they can be removed before the unit's items
 * are queued again.
 */
class ImpressionPairFilter(private val kind: Int, private val template: TemplateItem2) : (Pair<Int, BaseItem>) -> Boolean {
    override fun invoke(pair: Pair<Int, BaseItem>): Boolean = pair.first == template.index
}
