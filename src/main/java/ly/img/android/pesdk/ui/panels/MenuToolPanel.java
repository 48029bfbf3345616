// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.BackgroundRemovalSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TrimSettings;
import ly.img.android.pesdk.backend.model.state.VideoState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.panels.item.ToolItem;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * The ground panel of the editor ("imgly_tool_mainmenu"): the tool list of
 * {@link UiConfigMainMenu} (a click opens that tool) and its quick options, whose ids are the
 * ones UiConfigMainMenu gives them: 0 undo, 1 redo, 2 play/pause, 3 mute, 4 remove background.
 * Undo and redo work on history level 0, the level the tool panels accept their changes into.
 */
public class MenuToolPanel extends AbstractToolPanel {
    private static final int LAYOUT = R.layout.imgly_panel_tool_menu;

    /** History level of the main menu. */
    public static final int HISTORY_LEVEL = 0;

    public static final int OPTION_UNDO = 0;
    public static final int OPTION_REDO = 1;
    public static final int OPTION_PLAY_PAUSE = 2;
    public static final int OPTION_MUTE = 3;
    public static final int OPTION_REMOVE_BACKGROUND = 4;

    private final UiConfigMainMenu uiConfigMainMenu;
    private final UiStateMenu uiStateMenu;
    private final HistoryState historyState;

    private HorizontalListView toolListView;
    private RecyclerView quickOptionListView;
    private DataSourceListAdapter toolListAdapter;
    private DataSourceListAdapter quickListAdapter;
    private DataSourceArrayList<OptionItem> quickOptionList;

    @Keep
    public MenuToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        uiConfigMainMenu = stateHandler.getStateModel(UiConfigMainMenu.class);
        uiStateMenu = stateHandler.getStateModel(UiStateMenu.class);
        historyState = stateHandler.getStateModel(HistoryState.class);
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    public int getHistoryLevel() {
        return HISTORY_LEVEL;
    }

    /** The main menu's accept button is the editor's save (AcceptButton shows its save icon on the ground tool). */
    @Override
    public boolean isAcceptable() {
        return true;
    }

    @Override
    public void onAttached(Context context, View panelView) {
        super.onAttached(context, panelView);

        toolListView = panelView.findViewById(R.id.optionList);
        quickOptionListView = panelView.findViewById(R.id.quickOptionList);

        if (toolListView != null) {
            toolListAdapter = new DataSourceListAdapter();
            toolListAdapter.setData(uiConfigMainMenu.getToolList());
            toolListAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<ToolItem>() {
                @Override
                public void onItemClick(ToolItem item) {
                    onToolClick(item);
                }
            });
            toolListView.setAdapter(toolListAdapter);
        }

        if (quickOptionListView != null) {
            quickOptionList = uiConfigMainMenu.getQuickOptionsList();
            quickListAdapter = new DataSourceListAdapter();
            quickListAdapter.setData(quickOptionList);
            quickListAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<OptionItem>() {
                @Override
                public void onItemClick(OptionItem item) {
                    onQuickOptionClick(item);
                }
            });
            quickOptionListView.setAdapter(quickListAdapter);
        }

        onHistoryButtonStateChanged(historyState);
        updatePlayPauseOption();
        updateMuteOption();
        updateRemoveBackgroundOption();
    }

    @Override
    public Animator createShowAnimator(View panelView) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(panelView, "translationY", panelView.getHeight(), 0f)
        );
        animatorSet.addListener(new SetHardwareAnimatedViews(panelView));
        animatorSet.setDuration(300);
        return animatorSet;
    }

    @Override
    public Animator createExitAnimator(View panelView) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(panelView, "translationY", 0f, panelView.getHeight())
        );
        animatorSet.addListener(new SetHardwareAnimatedViews(panelView));
        animatorSet.setDuration(300);
        return animatorSet;
    }

    @Override
    public void onDetached() {
    }

    /** Opens the clicked tool on top of the main menu. */
    protected void onToolClick(ToolItem item) {
        uiStateMenu.openMainTool(item.getId());
    }

    protected void onQuickOptionClick(OptionItem item) {
        switch (item.getId()) {
            case OPTION_UNDO:
                historyState.undo(HISTORY_LEVEL);
                break;
            case OPTION_REDO:
                historyState.redo(HISTORY_LEVEL);
                break;
            case OPTION_PLAY_PAUSE: {
                VideoState videoState = getStateHandler().getStateModel(VideoState.class);
                if (videoState.isPlaying()) {
                    videoState.stopVideo();
                } else {
                    videoState.startVideo();
                }
                break;
            }
            case OPTION_MUTE: {
                TrimSettings trimSettings = getStateHandler().getSettingsModel(TrimSettings.class);
                trimSettings.setMuted(!trimSettings.isMuted());
                break;
            }
            case OPTION_REMOVE_BACKGROUND: {
                BackgroundRemovalSettings settings = getStateHandler().getSettingsModel(BackgroundRemovalSettings.class);
                settings.setRemoveBackground(!settings.getRemoveBackground());
                break;
            }
        }
    }

    /** Undo and redo are enabled only while a step is left in their direction. */
    @OnEvent({"HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED"})
    public void onHistoryButtonStateChanged(HistoryState historyState) {
        if (quickOptionList == null) {
            return;
        }
        updateUndoRedoOptions(quickOptionList, quickListAdapter, historyState, HISTORY_LEVEL, OPTION_UNDO, OPTION_REDO);
    }

    /** The play/pause option shows as enabled while the video plays. */
    @OnEvent({"VideoState.VIDEO_START", "VideoState.VIDEO_STOP"})
    public void updatePlayPauseOption() {
        setToggleEnabled(OPTION_PLAY_PAUSE, getStateHandler().getStateModel(VideoState.class).isPlaying());
    }

    /** The mute option shows as enabled while the sound is on. */
    @OnEvent("TrimSettings.MUTE_STATE")
    public void updateMuteOption() {
        setToggleEnabled(OPTION_MUTE, !getStateHandler().getSettingsModel(TrimSettings.class).isMuted());
    }

    /** The remove-background option shows as enabled while the background is removed. */
    @OnEvent("BackgroundRemovalSettings.REMOVE_BACKGROUND")
    public void updateRemoveBackgroundOption() {
        setToggleEnabled(OPTION_REMOVE_BACKGROUND,
                getStateHandler().getSettingsModel(BackgroundRemovalSettings.class).getRemoveBackground());
    }

    /**
     * A layer moved on the ground (no tool open) becomes an undoable step of the main menu once
     * the touch has ended; the 30 ms delay lets the last move arrive first.
     */
    @OnEvent(value = "EditorShowState.LAYER_TOUCH_END", triggerDelay = 30)
    public void saveHistoryOnTouchEnd(UiStateMenu stateModel) {
        if (stateModel.getCurrentPanelData().panelClass != getClass()) {
            return;
        }
        historyState.save(HISTORY_LEVEL, LayerListSettings.class);
    }

    private void setToggleEnabled(int optionId, boolean enabled) {
        if (quickOptionList == null) {
            return;
        }
        for (OptionItem item : quickOptionList) {
            if (item instanceof ToggleOption && item.getId() == optionId) {
                ((ToggleOption) item).setEnabled(enabled);
                quickListAdapter.invalidateItem(item);
            }
        }
    }
}
