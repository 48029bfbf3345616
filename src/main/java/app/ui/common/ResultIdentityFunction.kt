package app.ui.common

import app.util3.SingleEventLiveData

class ResultIdentityFunction(private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Each index returns a fixed kind of value. Indices 3, 5 and 10 all give Unit, and any
        // index outside 0 to 10 gets a new SingleEventLiveData on each call.
        when (index) {
            0 -> return null
            // Indices 1, 2, 4, 7, 8 and 9 (shrunk library values and screen helpers) are not handled; nothing
            // builds them (built: 0, 5, 11).
            3 -> return Unit
            5 -> return Unit
            // Index 6 (navigation's back-stack-entry default view-model factory, built only by the unused library
            // copy navigation2/NavBackStackEntry) is not handled.
            10 -> return Unit
        }
        return SingleEventLiveData<Any?>()
    }
}
