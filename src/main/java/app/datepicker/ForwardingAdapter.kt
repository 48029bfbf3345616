package app.datepicker

// Only a holder of `wrapped`: the app uses this class for nothing else.
class ForwardingAdapter(val wrapped: Any) {

    /**
     * tag is ignored, so this behaves like the primary constructor.
     */
    constructor(wrapped: Any, tag: String) : this(wrapped)

    constructor(query: String) : this(query as Any)
}
