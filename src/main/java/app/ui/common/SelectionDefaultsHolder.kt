package app.ui.common

import app.coupon2.x2_2

object SelectionDefaultsHolder {
    /**
     * Both values are built once, on first access to the object, and then shared.
     */
    val cachedDefault: x2_2<*> =
        x2_2(SelectionValueFactory(0))

    val defaultInstance: SelectionDefaultValue =
        SelectionDefaultValue()
}
