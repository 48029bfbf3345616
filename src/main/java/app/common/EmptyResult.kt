package app.common

/** The value of a call that succeeds without data; [INSTANCE] is the shared one. */
class EmptyResult {
    override fun toString(): String = "EmptyResult"

    companion object {
        @JvmField
        val INSTANCE = EmptyResult()
    }
}
