/*
 * Keeps a select's state in one volatile field that is changed only through compare-and-set. The
 * state is one of the SelectStates sentinels, a Marker, a Descriptor, or a list of registered
 * clause objects. Cancellation moves any state except completed to cancelled. Registration
 * prepends clause objects to the list, retrying whenever another thread changes the field between
 * the read and the swap.
 */
package select

import clause.SelectClause
import concurrent.ClauseHandler
import concurrent.Descriptor
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SelectImplementation<R> : kotlinx.coroutines.b_2, SelectInstance<R>, ClauseHandler {
    companion object {
        /**
         * The updater finds the field by its JVM name, so that name must match the field declared
         * below.
         */
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            SelectImplementation::class.java,
            Any::class.java,
            "state\$volatile"
        )
    }

    /**
     * tryRegister treats any Marker state the same as completed.
     */
    inner class Marker

    @Volatile
    private var `state$volatile`: Any? = null

    override fun onRegister(clause: SelectClause<*>, index: Int) {
    }

    /**
     * The cause is not used; completed is final and is never overwritten.
     */
    override fun a(cause: Throwable?) {
        while (true) {
            val state = stateUpdater.get(this)

            if (state === SelectStates.stateCompleted) return

            // Set new state to STATE_CANCELLED
            var update: Any?
            do {
                // The swap succeeds only if no other thread changed the state since it was read.
                if (stateUpdater.compareAndSet(
                        this,
                        state,
                        SelectStates.stateCancelled
                    )
                ) {
                    return
                }

                // If the state changed, the outer loop re-reads it so that a completion is noticed
                // before a retry.
                update = stateUpdater.get(this)
            } while (update === state) // retry while the state is unchanged
        }
    }

    override fun trySelect(
        clauseObject: Any,
        result: Any?
    ): Boolean {
        // The result argument is ignored; the outcome depends only on the code that tryRegister
        // returns.
        return this.tryRegister(clauseObject) == 0
    }

    // Returns 1 when the clause was added, 2 when cancelled, 3 when already completed.
    fun tryRegister(
        clauseObject: Any
    ): Int {
        while (true) {
            val state = stateUpdater.get(this)
            when {
                // A Descriptor marks an operation in progress, so the loop spins until it is
                // replaced.
                state is Descriptor -> continue
                state == SelectStates.stateCompleted -> return 3
                state is SelectImplementation<*>.Marker -> return 3
                state == SelectStates.stateCancelled -> return 2
                // The first registration replaces the initial sentinel with a one-element list.
                state == SelectStates.stateReg -> {
                    if (stateUpdater.compareAndSet(
                            this,
                            state,
                            listOf(clauseObject)
                        )
                    ) {
                        return 1
                    }
                    continue
                }

                // New clauses are prepended, so [b] followed by registering a gives [a, b];
                // duplicates are not checked, and a lost swap simply loops.
                state is List<*> -> {
                    val asdfltList: List<Any?> =
                        (listOf<Any?>(clauseObject) + state)
                    if (stateUpdater.compareAndSet(this, state, asdfltList)) return 1
                }

                else -> error("Unexpected state: $state")
            }
        }
    }
}
