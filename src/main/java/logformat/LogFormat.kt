package logformat

/** Formats of log property values. */
object LogFormat {
    /** A yes/no log property: "Y" when set, "N" when not. */
    @JvmStatic
    fun flag(value: Boolean): String = if (value) "Y" else "N"
}
