package app.popup

import app.coupon2.OutputPrefixTypeConverter

/**
 * Nothing to release, so dispose may run any number of times.
 */
class EmptyDisposable : OutputPrefixTypeConverter {
    override fun dispose() {}
}
