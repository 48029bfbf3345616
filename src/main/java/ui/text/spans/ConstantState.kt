package ui.text.spans

import app.coupon2.ComposeState

/**
 * Value is fixed at construction and never changes.
 */
internal class ConstantState(val constant: Boolean) : ComposeState<Boolean> {
    override val value
        get() = constant
}
