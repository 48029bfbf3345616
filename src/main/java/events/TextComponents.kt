package events

/** Rebuilds an object from its stored form (a Bundle for captions). */
interface TextComponents {
    fun create(input: Any?): Any?
}
