package app.support

import brireto.ContextStringProvider
import kr.zalnobex.me.idus.R

/**
 * A line of the order cancel selection's refusal dialog (OrderCancelSelectionBinding, call site [kind] 25): an artist
 * whose order threshold the selection breaks, as a bullet line.
 */
class StubSupport(val kind: Int, private val strings: ContextStringProvider) : (String) -> CharSequence {
    override fun invoke(name: String): CharSequence = strings.context.getString(R.string.bullet_with_text, name)
}
