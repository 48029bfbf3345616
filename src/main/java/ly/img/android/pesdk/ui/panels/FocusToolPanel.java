/*
 * Lets the user pick a focus mode from options supplied by UiConfigFocus and set its intensity
 * with a SeekSlider over the range 0 to 1. Both values are written to FocusSettings. Focus edit
 * mode is switched on in onAttached and off in onBeforeDetach. The slider is shown only when the
 * mode is not NO_FOCUS, and setSeekBarVisibility animates it and reports how much it overlaps the
 * stage. onDetached removes the slider listener so later slider events no longer reach the
 * settings.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.focus.R;
import ly.img.android.pesdk.ui.model.state.UiConfigFocus;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.FocusOption;
import ly.img.android.pesdk.ui.utils.SetVisibilityAfterAnimation;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * This panel handles the focus tool, which selects a focus mode and its intensity.
 */
public class FocusToolPanel extends AbstractToolPanel implements SeekSlider.OnSeekBarChangeListener, DataSourceListAdapter.OnItemClickListener<FocusOption> {
    private static final float MIN_VALUE = 0f;
    private static final float MAX_VALUE = 1f;
    /**
     * The 0 to 1 range is split into 200 steps, 0.005 per step.
     */
    private static final int VALUE_STEPS = 200;

    public static final int OPTION_NO_FOCUS = 0;
    public static final int OPTION_RADIAL = 1;
    public static final int OPTION_MIRRORED = 2;
    public static final int OPTION_LINEAR = 3;
    public static final int OPTION_GAUSSIAN = 4;


    private static final int LAYOUT = R.layout.imgly_panel_tool_focus;
    private SeekSlider seekBar;
    private HorizontalListView listView;
    private FocusSettings focusSettings;
    /**
     * Provides the focus options that createOptionList returns.
     */
    private UiConfigFocus uiConfig;

    /**
     * The tool id this panel belongs to
     */
    public static final String TOOL_ID = "imgly_tool_focus";

    /**
     * Create a new FocusToolPanel
     *
     * @param stateHandler to get the {@link FocusSettings}
     */
    @Keep
    public FocusToolPanel(StateHandler stateHandler) {
        super(stateHandler);

        focusSettings = stateHandler.getSettingsModel(FocusSettings.class);
        uiConfig = stateHandler.getSettingsModel(UiConfigFocus.class);
    }

    /**
     * Returns a list of FocusOptions to select a FocusMode
     *
     * @return a list of options for the focus modes
     */
    public ArrayList<FocusOption> createOptionList() {
        return uiConfig.getOptionList();
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    public void onAttached(Context context, View view) {
        super.onAttached(context, view);

        // Paired with onBeforeDetach, which turns edit mode off again before the panel leaves.
        focusSettings.setInEditMode(true);
        seekBar = view.findViewById(R.id.seekBar);
        // For NO_FOCUS the slider starts transparent and is pushed below by its height. The push
        // is posted because the height is known only after layout.
        if (focusSettings.getFocusMode() == FocusSettings.MODE.NO_FOCUS) {
            seekBar.setAlpha(0f);
            seekBar.post(new Runnable() {
                @Override
                public void run() {
                    seekBar.setTranslationY(seekBar.getHeight());
                }
            });
        }
        seekBar.setMin(MIN_VALUE);
        seekBar.setMax(MAX_VALUE);
        seekBar.setSteps(VALUE_STEPS);
        seekBar.setValue(focusSettings.getIntensity());
        seekBar.setOnSeekBarChangeListener(this);

        listView = view.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
        DataSourceListAdapter listAdapter = new DataSourceListAdapter();
        ArrayList<FocusOption> options = createOptionList();

        FocusOption matchedOption = null;
        // Every option is checked, so when several share a mode the last one wins; with no match
        // matchedOption stays null.
        for (FocusOption option : options) {
            if (option.getFocusMode() == focusSettings.getFocusMode()) {
                matchedOption = option;
            }
        }
        listAdapter.setData(options);
        listAdapter.setOnItemClickListener(this);
        listAdapter.setSelection(matchedOption);

        listView.setAdapter(listAdapter);
        // withPause is true, so the initial show or hide waits 300 ms after attaching.
        setSeekBarVisibility(FocusSettings.MODE.NO_FOCUS != focusSettings.getFocusMode(), true);
    }

    @Override
    public int onBeforeDetach(View panelView, boolean detachedByInput) {
        focusSettings.setInEditMode(false);
        return super.onBeforeDetach(panelView, detachedByInput);
    }

    @Override
    public void onDetached() {
        if (null != seekBar) {
            // Without this, slider events after detaching would keep writing intensity into
            // FocusSettings.
            seekBar.setOnSeekBarChangeListener(null);
        }
    }

    @Override
    public Animator createExitAnimator(View view) {
        final AnimatorSet exitAnimator = new AnimatorSet();
        exitAnimator.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(view, "translationY", 0, listView.getHeight())
        );
        exitAnimator.addListener(new SetHardwareAnimatedViews(view));
        exitAnimator.setDuration(300);
        return exitAnimator;
    }

    @Override
    public Animator createShowAnimator(View view) {
        AnimatorSet showAnimator = new AnimatorSet();
        showAnimator.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(view, "translationY", listView.getHeight(), 0)
        );
        showAnimator.addListener(new SetHardwareAnimatedViews(view));
        // When this is the only tool in the menu, the panel appears with no animation.
        final boolean fastEnter = TOOL_ID.equals(getStateHandler().getStateModel(UiStateMenu.class).getSingleToolId());
        showAnimator.setDuration(fastEnter ? 0 : 300);
        return showAnimator;
    }

    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{FocusSettings.class};
    }

    @Override
    public void onOnSeekBarValueChange(SeekSlider slider, float newValue) {
        // Intensity changes also call callPreviewDirty, unlike the mode change in onItemClick.
        focusSettings.setIntensity(newValue);
        focusSettings.callPreviewDirty();
    }

    @Override
    public void onOnSeekBarThumbLeaved(SeekSlider slider, float newValue) {

    }

    @Override
    public void onItemClick(FocusOption item) {
        focusSettings.setFocusMode(item.getFocusMode());
        // Visibility is decided from the mode read back from FocusSettings, so the slider follows
        // what the settings hold.
        setSeekBarVisibility(focusSettings.getFocusMode() != FocusSettings.MODE.NO_FOCUS, false);
    }

    /**
     * This transform this seek bar from one state to another. This method is a view animator.
     * It will be used for hide or show, after selecting a focus mode with or without a seek bar.
     *
     * @param show      if is true, the seek bar fades in, else it fades out
     * @param withPause if is true the animation starts after a delay
     */
    public void setSeekBarVisibility(boolean show, boolean withPause) {
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(ObjectAnimator.ofFloat(seekBar, "alpha", seekBar.getAlpha(), show ? 1f : 0f),
                ObjectAnimator.ofFloat(seekBar, "translationY", seekBar.getTranslationY(), show ? 0 : seekBar.getHeight()));

        if (show) {
            int[] loc = new int[2];
            seekBar.getLocationOnScreen(loc);
            // Subtracting the translation gives the slider's resting top. For example, a top of
            // 900 while shifted down by 100 reports 800. Hiding reports -1 instead.
            int offset = (int) (loc[1] - seekBar.getTranslationY());
            updateStageOverlapping(offset);
        } else {
            updateStageOverlapping(-1);
        }

        animatorSet.addListener(new SetVisibilityAfterAnimation(seekBar));
        if (withPause) {
            animatorSet.setStartDelay(300);
        }
        // Unlike the filter panel, the duration is set explicitly here, so show and hide both take
        // 300 ms.
        animatorSet.setDuration(300);
        animatorSet.start();
    }
}
