package mapper

/** Turns a value into the form that is stored or sent. */
interface ValueMapper {
    fun encodeValue(value: Any): Any
}
