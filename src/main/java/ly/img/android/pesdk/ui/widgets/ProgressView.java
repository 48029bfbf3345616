// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * The editor's progress overlay: it is shown while an export or a loading of the source runs and
 * hidden again when both have finished. Like EditorRootView it registers for the settings events
 * while it is attached to the window.
 */
public class ProgressView extends RelativeLayout {

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            StateHandler.findInViewContext(getContext()).registerSettingsEventListener(this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            StateHandler.findInViewContext(getContext()).unregisterSettingsEventListener(this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    /** Visible while an export or a loading runs. */
    @OnEvent({
            "ProgressState.EXPORT_START",
            "ProgressState.EXPORT_FINISH",
            "ProgressState.LOADING_START",
            "ProgressState.LOADING_FINISH"
    })
    public void onProgressStateChanged(ProgressState progressState) {
        boolean running = progressState.isExportRunning() || progressState.isLoadingDataRunning();
        setVisibility(running ? View.VISIBLE : View.GONE);
    }
}
