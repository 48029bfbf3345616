/*
 * Holds a single refund state, Completed, a singleton whose equality, hash and text are written
 * out by hand.
 */
package app.order.refund

import app.result5.BaseState

internal sealed class QualaVikRefundState : BaseState() {
    object Completed : QualaVikRefundState() {

        /**
         * Only the one Completed object can pass the type check, so equals is true for it and
         * false for anything else.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Completed) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return 1771083672
        }

        /**
         * The text is ShowQualaVikRefundCompleted, not the object's own name.
         */
        override fun toString(): String {
            return "ShowQualaVikRefundCompleted"
        }
    }
}
