package clicks;

import android.view.View;

/**
 * The click listener that data binding generates for a layout's click handlers: it forwards a
 * click to the binding together with the id of the view's handler, so one binding method can
 * serve all of its views.
 */
public final class ClickHandler implements View.OnClickListener {

    /** Receives clicks as handleClick(sourceId). */
    public interface ClickListener {
        void handleClick(int sourceId);
    }

    /** Receives clicks as onClick(sourceId). */
    public interface Listener {
        void onClick(int sourceId);
    }

    public final Object listener;
    public final int sourceId;

    public ClickHandler(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    public ClickHandler(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        if (listener instanceof ClickListener) {
            ((ClickListener) listener).handleClick(sourceId);
        } else {
            ((Listener) listener).onClick(sourceId);
        }
    }
}
