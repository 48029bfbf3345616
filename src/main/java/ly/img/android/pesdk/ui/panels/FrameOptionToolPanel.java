/*
 * Frame editing panel: it shows the configured option list and a quick-option list, sends their
 * clicks to frame actions, and drives one shared seek slider that edits either frame scale or
 * opacity through FrameSettings. The field seekBarMode decides what the slider reads and writes.
 * Clicking an option sets or toggles that mode, and updateSeekBarView then animates the slider in,
 * out or between ranges. Dragging updates the settings live, and one history entry is saved when
 * the thumb is released. Event handlers keep the option lists, the undo, redo and bring-to-front
 * toggles and the slider in step with history, layer order and frame config changes.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import java.util.ArrayList;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.frame.R;
import ly.img.android.pesdk.ui.model.constants.FrameOptionsSeekBarMode;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

public class FrameOptionToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener<OptionItem>, SeekSlider.OnSeekBarChangeListener {
    /**
     * Option id of the bring-to-front entry. onLayerOrderChange matches ToggleOption ids against
     * it, and onItemClick handles it as case 0.
     */
    public static final int OPTION_TO_FRONT = 0;
    @SuppressWarnings("WeakerAccess")
    public static final String TOOL_ID = "imgly_tool_frame";
    private static final int LAYOUT = R.layout.imgly_panel_tool_frame_options;

    private HorizontalListView optionsListView;
    private HorizontalListView quickOptionListView;
    private SeekSlider seekBar;
    /**
     * Which value the slider edits, where NONE means the slider is hidden. The field survives
     * detach, so onAttached can reopen the slider in the same mode.
     */
    private FrameOptionsSeekBarMode seekBarMode = FrameOptionsSeekBarMode.NONE;
    /**
     * The slider animation in flight. It is cancelled before a new one starts, so two animations
     * never drive alpha and position at once.
     */
    private AnimatorSet currentSeekBarAnimation = null;
    private ArrayList<OptionItem> optionsList;
    private DataSourceListAdapter listAdapter;
    private UiConfigFrame uiConfig;
    /**
     * This initialiser runs after the superclass constructor, so getStateHandler() already returns
     * the handler here.
     */
    private FrameSettings frameSettings = getStateHandler().getSettingsModel(FrameSettings.class);

    private LayerListSettings layerSettings;
    private ArrayList<OptionItem> quickOptionList;
    private DataSourceListAdapter quickListAdapter;
    /**
     * Step count given to the slider, whose absolute range onAttached sets to -1..1.
     */
    private static final int SCALE_VALUE_STEPS = 100;

    @Keep
    public FrameOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        uiConfig = stateHandler.getStateModel(UiConfigFrame.class);
        layerSettings = getStateHandler().getSettingsModel(LayerListSettings.class);
    }

    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        // Undo and redo in this panel cover both models: bring-to-front changes the layer list,
        // while scale and opacity change FrameSettings.
        return new Class[]{FrameSettings.class, LayerListSettings.class};
    }

    @Override
    public int getHistoryLevel() {
        // Level 1 matches the hasUndoState(1) and hasRedoState(1) checks in onHistoryChanged.
        return 1;
    }

    public ArrayList<OptionItem> createOptionList() {
        DataSourceArrayList<OptionItem> optionList = new DataSourceArrayList<OptionItem>(uiConfig.getOptionList());

        // A frame with a fixed relative scale loses the Resize option (id 3). The break ends
        // iteration right after the removal, so the loop never goes on over the changed list.
        if (frameSettings.getFrameConfig().hasFixedRelativeScale()) {
            for (OptionItem optionItem : optionList) {
                if (optionItem.getId() == 3) {
                    optionList.remove(optionItem);
                    break;
                }
            }
        }
        return optionList;
    }

    public ArrayList<OptionItem> createQuickOptionList() {
        return uiConfig.getQuickOptionsList();
    }

    @Override
    public Animator createExitAnimator(View anchor) {
        // Fades the anchor out while sliding it down by the options list height, over 300 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(anchor, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(anchor, "translationY", 0f, optionsListView.getHeight())
        );
        animatorSet.addListener(new SetHardwareAnimatedViews(anchor));
        animatorSet.setDuration(300);

        return animatorSet;
    }

    @Override
    public Animator createShowAnimator(View anchor) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Unlike the exit animator, this animates the two lists rather than the anchor, so the
        // slider keeps the hidden state that onAttached gives it.
        ObjectAnimator listOpacity = ObjectAnimator.ofFloat(optionsListView, "alpha", 0f, 1f);
        ObjectAnimator quickOpacity = ObjectAnimator.ofFloat(quickOptionListView, "alpha", 0f, 1f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(optionsListView, "translationY", optionsListView.getHeight(), 0f);
        animatorSet.playTogether(listOpacity, quickOpacity, translationY);
        animatorSet.addListener(new SetHardwareAnimatedViews(optionsListView, quickOptionListView));
        animatorSet.setDuration(300);

        return animatorSet;
    }

    @Override
    public void onAttached(Context context, View parent) {
        super.onAttached(context, parent);
        // The views are looked up first because every later step and the event handlers use these
        // fields, which are null before attach.
        seekBar = parent.findViewById(R.id.seekBar);
        optionsListView = (HorizontalListView) parent.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
        quickOptionListView = (HorizontalListView) parent.findViewById(R.id.quickOptionList);

        // Marks the frame as being edited; onBeforeDetach clears this again. With no frame chosen
        // there is nothing to edit, so the replacement picker opens at once as a sub tool.
        frameSettings.setInEditMode(true);
        if ("imgly_frame_none".equals(frameSettings.getFrameConfig().getId())) {
            getStateHandler().getStateModel(UiStateMenu.class).openSubTool(FrameToolPanel.TOOL_ID);
        }

        // The slider starts invisible and pushed down by its own height, and the quick options sit
        // the same distance lower, so updateSeekBarView can slide both up together.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
            seekBar.setAbsoluteMinMaxValue(-1f, 1f);
            seekBar.setSteps(SCALE_VALUE_STEPS);

            seekBar.setAlpha(0);
            seekBar.setTranslationY(seekBar.getHeight());
            quickOptionListView.setTranslationY(seekBar.getHeight());
        }

        listAdapter = new DataSourceListAdapter();
        // Both adapters use this panel as click listener, so ids from either list reach the same
        // switch in onItemClick.
        optionsList = createOptionList();
        listAdapter.setData(optionsList);
        listAdapter.setOnItemClickListener(this);
        optionsListView.setAdapter(listAdapter);

        quickListAdapter = new DataSourceListAdapter();
        quickOptionList = createQuickOptionList();
        quickListAdapter.setData(quickOptionList);
        quickListAdapter.setOnItemClickListener(this);
        quickOptionListView.setAdapter(quickListAdapter);

        // When the panel is attached again with a mode still set, the slider reopens and the
        // option whose id equals the mode's id is selected again.
        if (seekBarMode != FrameOptionsSeekBarMode.NONE) {
            updateSeekBarView();

            for (OptionItem item : optionsList) {
                if (item.getId() == seekBarMode.id) {
                    listAdapter.setSelection(item);
                    break;
                }
            }
        }
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    /**
     * Opens the replacement picker over this panel. changeQuickOptionVisibility then hides the
     * quick options, because this panel is no longer the current tool.
     */
    public void replaceCurrentFrame() {
        getStateHandler().getStateModel(UiStateMenu.class).openSubTool(FrameToolPanel.TOOL_ID);
    }

    @OnEvent(ignoreReverts = true, triggerDelay = 30, value = "UiStateMenu.TOOL_STACK_CHANGED")
    public void changeQuickOptionVisibility(UiStateMenu uiStateMenu) {
        if (quickOptionListView != null) {
            // The quick options show only while this panel is the current tool. INVISIBLE, unlike
            // GONE, keeps their layout space.
            quickOptionListView.setVisibility(uiStateMenu.getCurrentTool() == this ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public int onBeforeDetach(View anchor, boolean remove) {
        frameSettings.setInEditMode(false);
        return super.onBeforeDetach(anchor, remove);
    }

    @Override
    public void onDetached() {

    }

    @Override
    public void onItemClick(OptionItem optionItem) {
        // Ids 1 and 2 are redo and undo, matching the toggle handling in onHistoryChanged.
        switch (optionItem.getId()) {
            case 0:
                frameSettings.bringToFront();
                break;
            case 1:
                redoLocalState();
                break;
            case 2:
                undoLocalState();
                break;
            case 3: // Resize
                setSeekBarMode(FrameOptionsSeekBarMode.WIDTH);
                // A positive fixed relative scale becomes a snap point: for example, 0.5 gives
                // snap value 0.5, while 0 or a negative value clears the snap.
                Float snap = frameSettings.getFrameConfig().getFixedRelativeScale();
                seekBar.setSnapValue(snap > 0 ? snap : null);
                break;
            case 4: // Opacity
                setSeekBarMode(FrameOptionsSeekBarMode.OPACITY);
                seekBar.setSnapValue(null);
                break;
            case 5: // Change
                replaceCurrentFrame();
                // Passing NONE always ends in NONE, because an equal mode toggles to NONE and any
                // other mode is replaced by it. The call then hides the slider.
                setSeekBarMode(FrameOptionsSeekBarMode.NONE);
                break;
        }
    }

    /**
     * Also runs after undo and redo, so the slider shows the restored width or opacity.
     */
    @OnEvent(doInitCall = false,
            value = {"HistoryState.REDO", "HistoryState.UNDO"})
    public void updateSeekBarView() {
        // Does nothing before attach, when the slider has not been looked up yet.
        if (seekBar == null) {
            return;
        }
        float value;

        switch (seekBarMode) {
            case WIDTH:
                value = getWidth();
                break;
            case OPACITY:
                value = getOpacity();
                break;
            case NONE:
                value = 0;
                break;
            default:
                throw new RuntimeException("Unhandled SeekBar mode");
        }

        final boolean show = seekBarMode != FrameOptionsSeekBarMode.NONE;

        if (currentSeekBarAnimation != null) {
            currentSeekBarAnimation.cancel();
            currentSeekBarAnimation = null;
        }

        AnimatorSet animatorSet = new AnimatorSet();

        // Range and value are animated only when the slider is already visible (alpha above 0.01)
        // and the value, min or max differs by more than 0.1. For example, a value going from 0.2
        // to 0.8 while open moves the thumb smoothly, but 0.2 to 0.25 takes the else branch and is
        // set at once.
        if (show && seekBar.getAlpha() > .01f
                && (Math.abs(seekBar.getValue() - value) > 0.1f
                || Math.abs(seekBar.getMin() - seekBarMode.min) > 0.1f
                || Math.abs(seekBar.getMax() - seekBarMode.max) > 0.1f)) {
            ObjectAnimator minAnimator = ObjectAnimator.ofFloat(seekBar, "min", seekBar.getMin(), seekBarMode.min);
            ObjectAnimator maxAnimator = ObjectAnimator.ofFloat(seekBar, "max", seekBar.getMax(), seekBarMode.max);
            ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(seekBar, "value", seekBar.getValue(), value);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(seekBar, "alpha", seekBar.getAlpha(), show ? 1f : 0f);
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(seekBar, "translationY", seekBar.getTranslationY(), show ? 0f : seekBar.getHeight());
            // The quick options move together with the slider, starting from the slider's current
            // offset.
            ObjectAnimator translateQuickAnimator = ObjectAnimator.ofFloat(quickOptionListView, "translationY", seekBar.getTranslationY(), show ? 0f : seekBar.getHeight());
            animatorSet.playTogether(
                    minAnimator, maxAnimator, valueAnimator,
                    alphaAnimator, translateAnimator, translateQuickAnimator
            );
        } else {
            // When the slider is hidden, or the change is small, min, max and value are set at
            // once and only fade and slide are animated. In NONE they are left as they are while
            // the slider hides.
            if (seekBarMode != FrameOptionsSeekBarMode.NONE) {
                seekBar.setMin(seekBarMode.min);
                seekBar.setMax(seekBarMode.max);
                seekBar.setValue(value);
            }
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(seekBar, "alpha", seekBar.getAlpha(), show ? 1f : 0f);
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(seekBar, "translationY", seekBar.getTranslationY(), show ? 0f : seekBar.getHeight());
            ObjectAnimator translateQuickAnimator = ObjectAnimator.ofFloat(quickOptionListView, "translationY", seekBar.getTranslationY(), show ? 0f : seekBar.getHeight());
            animatorSet.playTogether(alphaAnimator, translateAnimator, translateQuickAnimator);
        }

        final float openValue = value;
        animatorSet.addListener(new Animator.AnimatorListener() {
            // Set on cancel so that a superseded animation skips its end work and does not reset
            // visibility or value under the newer animation.
            boolean isCanceled = false;

            @Override
            public void onAnimationStart(Animator animation) {
                seekBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isCanceled) {
                    // Ending at alpha 0 makes the slider INVISIBLE; it then writes the target
                    // value computed above.
                    seekBar.setVisibility(seekBar.getAlpha() == 0 ? View.INVISIBLE : View.VISIBLE);
                    seekBar.setValue(openValue);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isCanceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.setDuration(300);
        currentSeekBarAnimation = animatorSet;
        animatorSet.start();

        // While shown, updateStageOverlapping gets the slider's resting top: its screen y minus
        // the current translation. For example, y 1500 with translation 120 gives 1380. When
        // hidden it gets -1.
        if (show) {
            int[] loc = new int[2];
            seekBar.getLocationOnScreen(loc);
            updateStageOverlapping((int) (loc[1] - seekBar.getTranslationY()));
        } else {
            updateStageOverlapping(-1);
        }
    }

    /**
     * Clicking the option of the active mode turns the slider off; any other mode replaces the
     * current one.
     */
    private void setSeekBarMode(FrameOptionsSeekBarMode seekBarMode) {
        if (this.seekBarMode == seekBarMode) {
            this.seekBarMode = FrameOptionsSeekBarMode.NONE;
        } else {
            this.seekBarMode = seekBarMode;
        }

        updateSeekBarView();
    }

    @Override
    public void onOnSeekBarValueChange(SeekSlider seekSlider, float value) {
        switch (seekBarMode) {
            case WIDTH:
                setWidth(value);
                break;
            case OPACITY:
                setOpacity(value);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOnSeekBarThumbLeaved(SeekSlider seekSlider, float value) {
        // History is saved once, when the thumb is released rather than on every value change, so
        // a whole drag undoes as one step.
        saveLocalState();
    }

    public float getWidth() {
        return frameSettings != null ? frameSettings.getFrameScale() : Float.POSITIVE_INFINITY;
    }

    public void setWidth(float width) {
        if (frameSettings != null) {
            frameSettings.setFrameScale(width);
        }
    }

    public float getOpacity() {
        return frameSettings != null ? frameSettings.getFrameOpacity() : Float.POSITIVE_INFINITY;
    }

    public void setOpacity(float opacity) {
        if (frameSettings != null) {
            frameSettings.setFrameOpacity(opacity);
        }
    }


    @OnEvent({"HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED"})
    public void onHistoryChanged(HistoryState historyState) {
        // The list is null before attach, when no quick list has been built yet.
        if (quickOptionList != null) {
            for (OptionItem optionItem : quickOptionList) {
                if (optionItem instanceof ToggleOption) {
                    ToggleOption toggleOption = (ToggleOption) optionItem;
                    // 1 is the redo option, 2 the undo option
                    if (toggleOption.getId() == 1 || toggleOption.getId() == 2) {
                        // Redo is enabled when one redo step exists and undo when one undo step
                        // exists. Toggles with other ids keep their state but are still redrawn.
                        toggleOption.setEnabled(
                                (toggleOption.getId() == 1 && historyState.hasRedoState(1)) ||
                                        (toggleOption.getId() == 2 && historyState.hasUndoState(1)));
                    }
                    quickListAdapter.invalidateItem(toggleOption);
                }
            }
        }
    }

    @OnEvent({"LayerListSettings.LAYER_LIST", "LayerListSettings.SELECTED_LAYER"})
    public void onLayerOrderChange() {
        if (quickOptionList != null) {
            for (OptionItem optionItem : quickOptionList) {
                if (optionItem instanceof ToggleOption) {
                    ToggleOption toggleOption = (ToggleOption) optionItem;
                    if (toggleOption.getId() == FrameOptionToolPanel.OPTION_TO_FRONT) {
                        // Bring-to-front is disabled when the selected layer is already on top.
                        toggleOption.setEnabled(!layerSettings.isLayerAtTop(layerSettings.getSelected()));
                    }
                    quickListAdapter.invalidateItem(toggleOption);
                }
            }
        }
    }

    @Override
    @OnEvent("FrameSettings.FRAME_CONFIG")
    public void refresh() {
        super.refresh();
        // Rebuilt on each frame config change, so the Resize option appears or disappears with the
        // new frame's fixed scale. The adapter is updated only once it exists after attach.
        optionsList = createOptionList();
        if (listAdapter != null) {
            listAdapter.setData(optionsList);
        }
    }
}
