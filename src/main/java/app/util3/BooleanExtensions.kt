package app.util3

fun Boolean?.orFalse(): Boolean = this ?: false
