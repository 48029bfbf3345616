package similarproductstate

import app.result5.BaseState

/** States of the similar products sheet. */
sealed class SimilarProductState : BaseState() {
    /** There are no similar products. */
    object Empty : SimilarProductState()

    /** The similar products were loaded; [items] are shown. */
    class Loaded(val items: List<Any>) : SimilarProductState()
}
