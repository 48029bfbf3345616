package app.ext

import util.isTrue as isTrueFlag

/**
 * The nullable-flag check of util/BooleanChecks (`Boolean?.isTrue()`) in the static form the bindings call: a null flag
 * counts as false.
 */
object BooleanExtensions {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value.isTrueFlag()
}
