/*
 * Tracks the progress of an operation in two places: a live-data state and a future that only
 * Success or Failure states settle. Each state goes through setState, which the constructor first
 * calls with the initial state.
 */
package app.work.scheduling;

import androidx.lifecycle.MutableLiveData;

import work.Operation;

public final class OperationImpl implements Operation {
    public final androidx.work.impl.utils.futures.a_2<OperationState.Success> future = new androidx.work.impl.utils.futures.a_2<>();
    public final MutableLiveData<OperationState> state = new MutableLiveData<>();

    public OperationImpl() {
        setState(Operation.INITIAL_STATE);
    }

    // Publishes the state and completes the future once a terminal state is reached
    public final void setState(OperationState operationState) {
        this.state.i(operationState);
        // A Success passes the state object itself to the future, while a Failure passes only its
        // throwable; any other state leaves the future alone.
        if (operationState instanceof OperationState.Success) {
            this.future.i((OperationState.Success) operationState);
        } else if (operationState instanceof OperationState.Failure) {
            this.future.j(((OperationState.Failure) operationState).throwable);
        }
    }
}
