package app.listener;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import app.viewholder.factory.ViewHolderFactory;

/**
 * type selects what value holds; each method casts value to the type it needs, so calling one
 * meant for another type throws ClassCastException.
 */
// Library code R8 merged into this class is not implemented here: media3's single-cue subtitle (getNextEventIndex,
// getTrackCount, getTimestampUs, getChunks; the "SampleStream" supertype), the measurement SDK's app-event listener
// (onAppEvent) and its pending-state check (hasPendingState), Gson's EnumSet ObjectConstructor (construct), Firebase
// sessions' transport report (sendReport) and the unimplemented Function1 supertype; each library runs its own copy.
public final class ValueHolder {
    public final int type;
    public final Object value;

    public ValueHolder(View view, ViewHolderFactory viewHolderFactory) {
        this.type = 12;
        this.value = view;
    }

    public ValueHolder() {
        this.type = 5;
        this.value = new ObservableBoolean(false);
    }

    public ValueHolder(int i, Object obj) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public String toString() {
        switch (this.type) {
            // Only type 3 holds a String.
            case 3:
                return (String) this.value;
            default:
                return super.toString();
        }
    }
}
