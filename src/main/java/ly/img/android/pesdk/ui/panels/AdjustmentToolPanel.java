// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import androidx.annotation.Keep;
import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigAdjustment;
import ly.img.android.pesdk.ui.panels.item.AdjustOption;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * The adjustment tool ("imgly_tool_adjustment"): the adjustments of {@link ColorAdjustmentSettings}
 * as a list; the slider edits the selected one between its option's min and max. Releasing the
 * slider saves a step of the panel's history.
 */
public class AdjustmentToolPanel extends AbstractToolPanel
        implements DataSourceListAdapter.OnItemClickListener<AdjustOption>, SeekSlider.OnSeekBarChangeListener {
    private static final int LAYOUT = R.layout.imgly_panel_tool_adjustment;

    public static final String TOOL_ID = "imgly_tool_adjustment";

    /** Option ids, one per property of ColorAdjustmentSettings. */
    public static final int OPTION_BRIGHTNESS = 0;
    public static final int OPTION_CONTRAST = 1;
    public static final int OPTION_SATURATION = 2;
    public static final int OPTION_EXPOSURE = 3;
    public static final int OPTION_GAMMA = 4;
    public static final int OPTION_HIGHLIGHT = 5;
    public static final int OPTION_SHADOW = 6;
    public static final int OPTION_BLACKS = 7;
    public static final int OPTION_WHITES = 8;
    public static final int OPTION_TEMPERATURE = 9;
    public static final int OPTION_CLARITY = 10;
    public static final int OPTION_SHARPNESS = 11;

    private final ColorAdjustmentSettings adjustmentSettings;
    private final UiConfigAdjustment uiConfig;

    private HorizontalListView listView;
    private SeekSlider seekBar;
    private AdjustOption currentOption;

    @Keep
    public AdjustmentToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        adjustmentSettings = stateHandler.getSettingsModel(ColorAdjustmentSettings.class);
        uiConfig = stateHandler.getSettingsModel(UiConfigAdjustment.class);
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{ColorAdjustmentSettings.class};
    }

    @Override
    public void onAttached(Context context, View panelView) {
        super.onAttached(context, panelView);

        listView = panelView.findViewById(R.id.optionList);
        seekBar = panelView.findViewById(R.id.seekBar);

        if (listView != null) {
            DataSourceListAdapter listAdapter = new DataSourceListAdapter();
            listAdapter.setData(uiConfig.getOptionList());
            listAdapter.setOnItemClickListener(this);
            listView.setAdapter(listAdapter);
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
            seekBar.setVisibility(View.INVISIBLE);
        }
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
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
        }
    }

    /** Selects the adjustment the slider edits. */
    @Override
    public void onItemClick(AdjustOption option) {
        currentOption = option;
        updateSeekBar();
    }

    @Override
    public void onOnSeekBarValueChange(SeekSlider slider, float value) {
        if (currentOption != null) {
            setValue(currentOption.getId(), value);
        }
    }

    @Override
    public void onOnSeekBarThumbLeaved(SeekSlider slider, float value) {
        saveLocalState();
    }

    /** Undo and redo change the values, so the slider shows the current one again. */
    @OnEvent({"HistoryState.UNDO", "HistoryState.REDO"})
    public void onHistoryChanged() {
        updateSeekBar();
    }

    private void updateSeekBar() {
        if (seekBar == null) {
            return;
        }
        if (currentOption == null) {
            seekBar.setVisibility(View.INVISIBLE);
            return;
        }
        seekBar.setMin(currentOption.getMin());
        seekBar.setMax(currentOption.getMax());
        seekBar.setValue(getValue(currentOption.getId()));
        seekBar.setVisibility(View.VISIBLE);
    }

    private float getValue(int optionId) {
        switch (optionId) {
            case OPTION_BRIGHTNESS: return adjustmentSettings.getBrightness();
            case OPTION_CONTRAST: return adjustmentSettings.getContrast();
            case OPTION_SATURATION: return adjustmentSettings.getSaturation();
            case OPTION_EXPOSURE: return adjustmentSettings.getExposure();
            case OPTION_GAMMA: return adjustmentSettings.getGamma();
            case OPTION_HIGHLIGHT: return adjustmentSettings.getHighlight();
            case OPTION_SHADOW: return adjustmentSettings.getShadow();
            case OPTION_BLACKS: return adjustmentSettings.getBlacks();
            case OPTION_WHITES: return adjustmentSettings.getWhites();
            case OPTION_TEMPERATURE: return adjustmentSettings.getTemperature();
            case OPTION_CLARITY: return adjustmentSettings.getClarity();
            case OPTION_SHARPNESS: return adjustmentSettings.getSharpness();
            default: return 0f;
        }
    }

    private void setValue(int optionId, float value) {
        switch (optionId) {
            case OPTION_BRIGHTNESS: adjustmentSettings.setBrightness(value); break;
            case OPTION_CONTRAST: adjustmentSettings.setContrast(value); break;
            case OPTION_SATURATION: adjustmentSettings.setSaturation(value); break;
            case OPTION_EXPOSURE: adjustmentSettings.setExposure(value); break;
            case OPTION_GAMMA: adjustmentSettings.setGamma(value); break;
            case OPTION_HIGHLIGHT: adjustmentSettings.setHighlight(value); break;
            case OPTION_SHADOW: adjustmentSettings.setShadow(value); break;
            case OPTION_BLACKS: adjustmentSettings.setBlacks(value); break;
            case OPTION_WHITES: adjustmentSettings.setWhites(value); break;
            case OPTION_TEMPERATURE: adjustmentSettings.setTemperature(value); break;
            case OPTION_CLARITY: adjustmentSettings.setClarity(value); break;
            case OPTION_SHARPNESS: adjustmentSettings.setSharpness(value); break;
            default: break;
        }
    }
}
