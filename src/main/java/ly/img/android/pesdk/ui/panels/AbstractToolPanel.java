// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import ly.img.android.Feature;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Base of the editor's tool panels. A panel is created by {@link ly.img.android.pesdk.ui.model.data.PanelData}
 * with the {@link StateHandler}, attached into the tool container (its layout is inflated there),
 * and detached again when the menu leaves it.
 * <p>
 * While attached, the panel is registered for the state events it listens to and, when it names
 * history settings, keeps its own history level: accepted on a normal detach, discarded by
 * {@link #revertChanges()}.
 */
public abstract class AbstractToolPanel {

    private final StateHandler stateHandler;

    private View panelView;
    private boolean attached = false;
    private HistoryState.HistoryManager historyManager;
    private Animator runningAnimator;

    public AbstractToolPanel(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    public StateHandler getStateHandler() {
        return stateHandler;
    }

    /** The layout inflated when the panel is attached. */
    public abstract int getLayoutResource();

    /** The animation that brings the inflated panel view in. */
    public abstract Animator createShowAnimator(View panelView);

    /** The animation that takes the panel view out before it is removed. */
    public abstract Animator createExitAnimator(View panelView);

    /** Called after the view is removed from its parent. */
    public abstract void onDetached();

    /** The settings models this panel changes; they form its history level. */
    @SuppressWarnings("unchecked")
    public Class<? extends Settings>[] getHistorySettings() {
        return new Class[0];
    }

    /** The history level of this panel; a negative level keeps no history of its own. */
    public int getHistoryLevel() {
        return 1;
    }

    /** The licensed feature this panel belongs to, or null when it needs none. */
    public Feature feature() {
        return null;
    }

    public boolean allowedByLicense() {
        Feature feature = feature();
        return feature == null || stateHandler.hasFeature(feature);
    }

    public boolean isAttached() {
        return attached;
    }

    /** Whether the accept button is shown while this panel is on top. */
    public boolean isAcceptable() {
        return getHistorySettings().length > 0;
    }

    /** Whether the cancel button is shown while this panel is on top. */
    public boolean isCancelable() {
        return getHistorySettings().length > 0;
    }

    /** Whether the menu may take the panel off the stack now. */
    public boolean canDetach() {
        return true;
    }

    /** Called when the menu wanted to leave the panel but {@link #canDetach()} refused. */
    public void onDetachPrevented(Boolean isCancel) {
    }

    /** Called right after the view is inflated, before it is added to the container. */
    public void preAttach(Context context, View view) {
    }

    /** Called after the view is in place; starts the panel's history level. */
    public void onAttached(Context context, View panelView) {
        Class<? extends Settings>[] historySettings = getHistorySettings();
        if (getHistoryLevel() >= 0 && historySettings.length > 0) {
            historyManager = stateHandler.getStateModel(HistoryState.class)
                .createHistoryManager(getHistoryLevel(), historySettings)
                .startLevelHistory();
        }
    }

    /**
     * Called before the exit animation.
     *
     * @return the delay in milliseconds before the exit animation starts
     */
    public int onBeforeDetach(View panelView, boolean animated) {
        return 0;
    }

    /** Called once the menu has taken the panel off the stack. */
    public void onDetach() {
    }

    /** Called when the panel that is already shown is opened again. */
    public void refresh() {
    }

    /** Inflates the panel into the container and brings it in. */
    public void attach(ViewGroup container) {
        if (attached) {
            return;
        }
        Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(getLayoutResource(), container, false);
        panelView = view;
        attached = true;
        stateHandler.registerSettingsEventListener(this);
        preAttach(context, view);
        container.addView(view);
        view.post(() -> c(this, view, context));
    }

    /**
     * Takes the panel out. Without revert its history level is accepted; a revert leaves the
     * level to {@link #revertChanges()}.
     */
    public void detach(boolean revert) {
        if (!attached) {
            return;
        }
        attached = false;
        stateHandler.unregisterSettingsEventListener(this);
        if (!revert && historyManager != null) {
            historyManager.acceptLevelHistory();
            historyManager = null;
        }
        View view = panelView;
        if (view == null) {
            onDetached();
            return;
        }
        int delay = onBeforeDetach(view, true);
        if (delay > 0) {
            view.postDelayed(() -> b(this), delay);
        } else {
            b(this);
        }
    }

    /** Saves the current state of the panel's settings as a step of its history level. */
    protected void saveLocalState() {
        if (historyManager != null) {
            historyManager.saveState();
        }
    }

    /**
     * Limits the bottom of the visible stage to the screen y where the panel's controls begin, so
     * the picture is laid out above them; -1 lifts the limit.
     */
    protected void updateStageOverlapping(int screenY) {
        stateHandler.getStateModel(ly.img.android.pesdk.backend.model.state.EditorShowState.class).setStageBottomCut(screenY);
    }

    /** Steps the panel's history level one step back. */
    protected void undoLocalState() {
        if (historyManager != null) {
            historyManager.undoState();
        }
    }

    /** Steps the panel's history level one step forward again. */
    protected void redoLocalState() {
        if (historyManager != null) {
            historyManager.redoState();
        }
    }

    /**
     * Saves the current state of the panel's settings as a step of the level below, the state the
     * panel ends with, while the panel's own level stays open.
     */
    protected void saveEndState() {
        if (historyManager != null) {
            stateHandler.getStateModel(HistoryState.class).save(getHistoryLevel() - 1, getHistorySettings());
        }
    }

    /** Discards the changes made while the panel was shown. */
    public void revertChanges() {
        if (historyManager != null) {
            historyManager.discardLevelHistory();
            historyManager = null;
        }
    }

    private void startAnimator(Animator animator) {
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }
        runningAnimator = animator;
        if (animator != null) {
            animator.start();
        }
    }

    /** Exit animation finished: the view leaves its container. */
    public static void a(AbstractToolPanel panel, View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        if (panel.panelView == view) {
            panel.panelView = null;
        }
        panel.onDetached();
    }

    /** Starts the exit animation of a detached panel, then removes its view. */
    public static void b(AbstractToolPanel panel) {
        View view = panel.panelView;
        if (view == null) {
            return;
        }
        Animator exit = panel.createExitAnimator(view);
        if (exit == null) {
            a(panel, view);
            return;
        }
        exit.addListener(new AnimatorListenerAdapter() {
            private boolean done = false;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!done) {
                    done = true;
                    a(panel, view);
                }
            }
        });
        panel.startAnimator(exit);
    }

    /** The attached view is laid out: the panel sets it up and brings it in. */
    public static void c(AbstractToolPanel panel, View view, Context context) {
        if (!panel.attached || panel.panelView != view) {
            return;
        }
        panel.onAttached(context, view);
        panel.startAnimator(panel.createShowAnimator(view));
    }

    /** Enables a panel's undo and redo toggles while its history level has a step left in their direction. */
    protected static void updateUndoRedoOptions(java.util.List<ly.img.android.pesdk.ui.panels.item.OptionItem> options,
            ly.img.android.pesdk.ui.adapter.DataSourceListAdapter adapter, HistoryState historyState, int level, int undoId, int redoId) {
        for (ly.img.android.pesdk.ui.panels.item.OptionItem item : options) {
            if (item instanceof ly.img.android.pesdk.ui.panels.item.ToggleOption && (item.getId() == undoId || item.getId() == redoId)) {
                ((ly.img.android.pesdk.ui.panels.item.ToggleOption) item).setEnabled(item.getId() == undoId
                        ? historyState.hasUndoState(level)
                        : historyState.hasRedoState(level));
                adapter.invalidateItem(item);
            }
        }
    }
}
