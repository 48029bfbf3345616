/*
 * Lists filters from UiConfigFilter. A click resolves the item's FilterAsset through AssetConfig
 * and stores it in FilterSettings. A SeekSlider writes the intensity into FilterSettings over the
 * range 0 to 1. onAttached selects the item for the current filter and dispatches a click on it,
 * so the slider and its visibility are set up the same way as for a user click. The slider is
 * shown only for assets with an intensity config, and its screen position is reported through
 * updateStageOverlapping. getHistorySettings links FilterSettings to history.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.filter.R;
import ly.img.android.pesdk.ui.model.state.UiConfigFilter;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.FilterItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.utils.SetVisibilityAfterAnimation;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * The filter tool panel is responsible for applying filters to the image and editing filter intensity.
 * It displays a filter slider and a select/preview filter list.
 */
public class FilterToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener<AbstractIdItem>, SeekSlider.OnSeekBarChangeListener {

    /**
     * The tool id this panel belongs to
     */
    public static final String TOOL_ID = "imgly_tool_filter";

    /**
     * The 0 to 1 intensity range is split into 255 steps, about 0.0039 per step.
     */
    private static final int INTENSITY_VALUE_STEPS = 255;
    private static final int LAYOUT = R.layout.imgly_panel_tool_filter;
    /**
     * Source of the asset map that FilterItem data is resolved against in onItemClick.
     */
    private AssetConfig assetConfig;

    private HorizontalListView listView;
    private DataSourceListAdapter listAdapter;
    private SeekSlider seekBar;
    private FilterSettings filterSettings;

    /**
     * Default Constructor
     *
     * @param stateHandler to hold the {@link FilterSettings}
     */
    @Keep
    public FilterToolPanel(StateHandler stateHandler) {
        super(stateHandler);

        filterSettings = stateHandler.getSettingsModel(FilterSettings.class);
        assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    public void onAttached(Context context, View view) {
        super.onAttached(context, view);

        seekBar = view.findViewById(R.id.seekBar);
        listView = view.findViewById(ly.img.android.pesdk.ui.R.id.optionList);

        DataSourceIdItemList<AbstractIdItem> itemList = getStateHandler().getSettingsModel(UiConfigFilter.class).getFilterList();

        listAdapter = new DataSourceListAdapter();
        listAdapter.setData(itemList);
        listAdapter.setOnItemClickListener(this);

        // The item whose id matches the current filter's id becomes the initial selection.
        AbstractIdItem rootItem = itemList.findById(filterSettings.getFilter().getId(), true);
        listAdapter.setSelection(rootItem);
        listView.setAdapter(listAdapter);

        // Runs the click handling for the current filter, so the snap value, neutral point and
        // slider visibility match it on entry.
        listAdapter.dispatchOnItemClick(rootItem);
        listView.scrollItemToPositionWithOffset(rootItem, 0);

        if (seekBar != null) {
            seekBar.setAbsoluteMinMaxValue(0f, 1f);
            seekBar.setSteps(INTENSITY_VALUE_STEPS);
            // Set after the dispatched click, so the slider shows the stored intensity rather than
            // the filter's default.
            seekBar.setValue(filterSettings.getIntensity());
            seekBar.setOnSeekBarChangeListener(this);
            // Starts the slider pushed down by its own height, the hidden position used by
            // setSeekBarVisibility.
            seekBar.setTranslationY(seekBar.getHeight());
        }
    }

    @Override
    public void onDetached() {
    }

    @Override
    public Animator createExitAnimator(View view) {
        AnimatorSet exitAnimator = new AnimatorSet();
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
        // When the menu's single tool id is this panel's tool id, the duration is 0 and the panel
        // appears at once.
        final boolean fastEnter = TOOL_ID.equals(getStateHandler().getStateModel(UiStateMenu.class).getSingleToolId());
        showAnimator.setDuration(fastEnter ? 0 : 300);
        return showAnimator;
    }

    @Override
    public void onItemClick(AbstractIdItem item) {
        // Items that are not FilterItem, or whose asset is missing from the asset map, are
        // ignored.
        if (item instanceof FilterItem) {
            final FilterAsset filterAsset = item.getData(assetConfig.getAssetMap(FilterAsset.class));
            if (filterAsset != null) {
                final FilterAsset oldFilterAsset = filterSettings.getFilter();
                float defIntensity = filterAsset.getDefaultIntensityValue();

                if (seekBar != null) {
                    seekBar.setSnapValue(defIntensity);
                    // Defaults are compared, not current intensities. With an old default of 0.75
                    // and a new one of 1.0, intensity is reset to 1.0 and the slider animates
                    // there along with the new neutral point. If both are 0.75, the user's
                    // intensity is kept and only the neutral start point changes.
                    if (defIntensity != oldFilterAsset.getDefaultIntensityValue()) {
                        seekBar.setSnapValue(defIntensity);
                        filterSettings.setIntensity(defIntensity);
                        updateSeekBarValues(defIntensity, filterAsset.getNeutralStartPoint());
                    } else {
                        seekBar.setNeutralStartPoint(filterAsset.getNeutralStartPoint());
                    }
                }

                // The new filter is stored after any intensity reset above, and always, even when
                // seekBar is null.
                filterSettings.setFilter(filterAsset);
                listView.scrollItemToVisibleArea(item);
                // Filters without an intensity config hide the slider right away, with no delay.
                setSeekBarVisibility(filterAsset.hasIntensityConfig(), false);
            }
        }
    }

    @Override
    public void onOnSeekBarValueChange(SeekSlider slider, float newValue) {
        // Every slider move writes straight into FilterSettings; releasing the thumb does nothing
        // extra.
        filterSettings.setIntensity(newValue);
    }

    @Override
    public void onOnSeekBarThumbLeaved(SeekSlider slider, float newValue) {

    }

    /**
     * Animates the slider's neutralStartPoint and value properties from their current values to
     * the targets. ObjectAnimator finds these by name, so SeekSlider must expose matching getters
     * and setters. No duration is set, so the default animator duration applies.
     */
    private void updateSeekBarValues(final float defIntensity, final float neutralPoint) {
        if (seekBar != null) {
            AnimatorSet set = new AnimatorSet();

            set.playTogether(
                    ObjectAnimator.ofFloat(seekBar, "neutralStartPoint", seekBar.getNeutralStartPoint(), neutralPoint),
                    ObjectAnimator.ofFloat(seekBar, "value", seekBar.getValue(), defIntensity)
            );

            set.start();
        }
    }

    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        // Changes to FilterSettings made in this panel are the ones tracked for undo.
        return new Class[]{FilterSettings.class};
    }

    /**
     * This method transform this seek bar from one state to another. This method is a view animator.
     * It will be used for hide or show, after apply a filter with or without a seek bar.
     *
     * @param show      if is true, the seek bar fades in, else it fades out
     * @param withPause if is true the animation starts after a delay
     */
    public void setSeekBarVisibility(boolean show, boolean withPause) {
        if (seekBar != null) {
            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.playTogether(ObjectAnimator.ofFloat(seekBar, "alpha", seekBar.getAlpha(), show ? 1f : 0f),
                    ObjectAnimator.ofFloat(seekBar, "translationY", seekBar.getTranslationY(), show ? 0 : seekBar.getHeight()));

            if (show) {
                int[] loc = new int[2];
                seekBar.getLocationOnScreen(loc);
                // Subtracting the translation gives the slider's resting top. For example, a top
                // of 1500 while shifted down by 120 reports 1380, which is where the slider ends
                // after sliding in. Hiding reports -1.
                int offset = (int) (loc[1] - seekBar.getTranslationY());
                updateStageOverlapping(offset);
            } else {
                updateStageOverlapping(-1);
            }

            animatorSet.addListener(new SetVisibilityAfterAnimation(seekBar));
            // Used for a delayed reveal; clicks in onItemClick pass false.
            if (withPause) {
                animatorSet.setStartDelay(300);
            }
            animatorSet.start();
        }
    }
}
