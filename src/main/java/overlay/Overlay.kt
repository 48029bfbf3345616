package overlay

/** Something shown over a screen that can be dismissed. */
interface Overlay {
    /** Told when the overlay is gone. */
    interface Callback {
        fun onDismissed()
    }

    /** Handles an overlay's dismissal; animated says whether it leaves with an animation. */
    interface DismissListener {
        fun onDismiss(callback: Callback, overlay: Overlay, animated: Boolean)
    }
}
