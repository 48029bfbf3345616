package app.swipe

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Hides typed card numbers and passwords with '*' (one per character) instead of the platform's
 * dots; the text itself is kept unchanged.
 */
class AsteriskTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence = AsteriskSequence(source)

    private class AsteriskSequence(private val source: CharSequence) : CharSequence {
        override val length: Int get() = source.length

        override fun get(index: Int): Char = '*'

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            AsteriskSequence(source.subSequence(startIndex, endIndex))
    }
}
