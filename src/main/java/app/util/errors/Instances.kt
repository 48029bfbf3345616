package app.util.errors

/**
 * One ThrowableHelper, created when this object is first accessed and shared by all callers.
 */
object Instances {
    val instance = ThrowableHelper()
}
