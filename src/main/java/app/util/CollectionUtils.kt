package app.util

import brireto.ContextStringProvider
import kr.zalnobex.me.idus.R

/**
 * A line of the order cancel selection's refusal dialog (OrderCancelSelectionBinding, call site [kind] 20): a bundle that
 * can only be cancelled whole, as a bullet line.
 */
class CollectionUtils(val kind: Int, private val strings: ContextStringProvider) : (String) -> CharSequence {
    override fun invoke(name: String): CharSequence = strings.context.getString(R.string.bullet_with_text, name)
}
