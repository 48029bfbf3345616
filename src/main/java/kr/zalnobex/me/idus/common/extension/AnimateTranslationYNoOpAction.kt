/*
 * Parameterless action that does nothing and returns Unit when invoked.
 */
package kr.zalnobex.me.idus.common.extension

internal object AnimateTranslationYNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
