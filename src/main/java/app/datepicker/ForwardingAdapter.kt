package app.datepicker

// The served libraries' interfaces that R8 merged into this class (compose spring animation, kotlin-reflect class data lookup,
// material CollapsingToolbarLayout insets, measurement network callback, futures transform), their overrides and the spring
// constructor are left out: the app builds this class only as a holder of `wrapped`. So are the constructors over
// preference.PreferenceStore and giftcard.GetGiftCardRecommendInfo, types in no version that nothing passes.
class ForwardingAdapter(val wrapped: Any) {

    /**
     * tag is ignored, so this behaves like the primary constructor.
     */
    constructor(wrapped: Any, tag: String) : this(wrapped)

    constructor(query: String) : this(query as Any)
}
