/*
 * Forwards each state change to the view model's Handler as a message with what set to 1 and the
 * boxed boolean as obj, so the change is handled on that Handler's thread.
 */
package app.dispatch5;

import android.os.Handler;

public final class StateNotifier implements RefundAccountChangeContent.StateListener {
    public final CalleRelViewModel viewModel;

    public StateNotifier(CalleRelViewModel calleRelViewModel) {
        this.viewModel = calleRelViewModel;
    }

    @Override
    public final void onStateChanged(boolean state) {
        Handler handler = this.viewModel.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(state)));
    }
}
