package app.productlist3

import androidx.databinding.ObservableBoolean

class ProductListFlags {

    /**
     * Every flag starts false. They are observable so that data-bound views update when a flag
     * changes.
     */
    val loading: ObservableBoolean = ObservableBoolean(false)
    val refreshing: ObservableBoolean = ObservableBoolean(false)
    val empty: ObservableBoolean = ObservableBoolean(false)
    val error: ObservableBoolean = ObservableBoolean(false)
    val filtered: ObservableBoolean = ObservableBoolean(false)
    val retry: ObservableBoolean = ObservableBoolean(false)
    val filterBarVisible: ObservableBoolean = ObservableBoolean(false)
    val statusVisible: ObservableBoolean = ObservableBoolean(false)

    /** Whether the scroll-to-top button shows; the gift list screen moves it as the list scrolls. */
    val showFAB: FabState = FabState()

    /** A visibility flag that the screen moves to its next value on each scroll event. */
    class FabState : ObservableBoolean(false) {
        /** Sets the flag; observers are notified only when the value changes (ObservableBoolean.set). */
        fun nextState(visible: Boolean) {
            set(visible)
        }
    }

}
