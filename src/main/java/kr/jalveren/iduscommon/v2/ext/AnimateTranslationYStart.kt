/*
 * Defines a file-private, parameterless callback object whose invocation does nothing.
 */
package kr.jalveren.iduscommon.v2.ext

private object AnimateTranslationYStart : () -> Unit {
    override fun invoke() = Unit
}
