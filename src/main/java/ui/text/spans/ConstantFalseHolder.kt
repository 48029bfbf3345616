/*
 * Shares one ConstantState holding false for the emoji-failed case.
 */
package ui.text.spans

internal object ConstantFalseHolder {
    val falseState = ConstantState(false)
}
