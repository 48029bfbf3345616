package app.util3

fun Boolean?.orFalse(): Boolean = this ?: false

/** True for false and for null: anything but a non-null true. */
fun Boolean?.isNotTrue(): Boolean = this != true
