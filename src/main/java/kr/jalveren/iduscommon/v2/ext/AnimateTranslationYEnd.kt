/*
 * Defines a file-private, parameterless callback object whose invocation does nothing.
 */
package kr.jalveren.iduscommon.v2.ext

private object AnimateTranslationYEnd : () -> Unit {
    override fun invoke() = Unit
}
