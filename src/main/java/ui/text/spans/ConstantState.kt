/*
 * A State whose value never changes after construction.
 */
package ui.text.spans

import androidx.compose.runtime.State

internal class ConstantState(val constant: Boolean) : State<Boolean> {
    override val value
        get() = constant
}
