/*
 * Frame replacement picker: it lists the configured frames, keeps only those that suit the current
 * crop aspect, and applies the clicked frame to FrameSettings. The aspect is read on attach and
 * again on each aspect change event, after which the filter is set anew. When no frame was active
 * on attach, choosing a frame also applies that frame's fixed relative scale; otherwise the
 * existing scale is kept.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.frame.R;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.utils.FilteredDataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

public class FrameToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener<FrameItem> {
    @SuppressWarnings("WeakerAccess")
    public static final String TOOL_ID = "imgly_tool_frame_replacement";
    private static final int LAYOUT = R.layout.imgly_panel_tool_frame;
    /**
     * True when a real frame was active on attach; onItemClick then leaves the current scale
     * alone.
     */
    private boolean keepFrameScale = false;
    private HorizontalListView listView;
    private FilteredDataSourceIdItemList<FrameItem> itemList = new FilteredDataSourceIdItemList<FrameItem>();
    private UiConfigFrame uiConfig;
    private ConfigMap<FrameAsset> frameAssets;
    private AssetConfig assetConfig;
    private FrameSettings frameSettings;
    /**
     * Crop aspect the filters compare against; read on attach and replaced on
     * TransformSettings.ASPECT.
     */
    private CropAspectAsset currentAspect;

    /**
     * Instantiates a new Frame tool panel.
     *
     * @param stateHandler the state handler holds the state
     */
    @Keep
    public FrameToolPanel(StateHandler stateHandler) {
        super(stateHandler);

        frameSettings = stateHandler.getSettingsModel(FrameSettings.class);
        assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
        frameAssets = assetConfig.getAssetMap(FrameAsset.class);
        uiConfig = stateHandler.getStateModel(UiConfigFrame.class);
    }

    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        // Same history scope as the option panel: FrameSettings and LayerListSettings, at level 1.
        return new Class[]{FrameSettings.class, LayerListSettings.class};
    }

    @Override
    public int getHistoryLevel() {
        return 1;
    }

    @Override
    public Animator createExitAnimator(View anchor) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Slides by the list height, or by 0 when the list view was not found.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(anchor, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(anchor, "translationY", 0f, listView != null ? listView.getHeight() : 0)
        );
        animatorSet.addListener(new SetHardwareAnimatedViews(anchor));
        animatorSet.setDuration(300);

        return animatorSet;
    }

    @Override
    public Animator createShowAnimator(View anchor) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(anchor, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(anchor, "translationY", listView != null ? listView.getHeight() : 0, 0f)
        );
        animatorSet.addListener(new SetHardwareAnimatedViews(anchor));
        animatorSet.setDuration(300);

        return animatorSet;
    }

    @Override
    public void onAttached(Context context, View parent) {
        super.onAttached(context, parent);

        listView = (HorizontalListView) parent.findViewById(ly.img.android.pesdk.ui.R.id.optionList);

        // The aspect must be read before the filter is set, because the filter compares each frame
        // against it.
        currentAspect = getStateHandler().getStateModel(TransformSettings.class).getAspectConfig();

        itemList.setSource(uiConfig.getFrameList());
        itemList.setFilter(this::isUsableOnAttach);

        DataSourceListAdapter listAdapter = new DataSourceListAdapter();

        listAdapter.setData(itemList);
        // Preselects the frame that is active now, looked up by its id.
        listAdapter.setSelection(itemList.findById(frameSettings.getFrameConfig().getId()));

        listAdapter.setOnItemClickListener(this);

        if (listView != null) {
            listView.setAdapter(listAdapter);
        }
        // The id 'imgly_frame_none' means no frame, so in that case the first pick will also set
        // the scale.
        keepFrameScale = !"imgly_frame_none".equals(frameSettings.getFrameConfig().getId());
    }

    @Override
    public void onDetach() {
        // Leaves edit mode, which FrameOptionToolPanel turns on when attached, only if no frame is
        // chosen yet; with a frame chosen, edit mode stays on.
        if ("imgly_frame_none".equals(frameSettings.getFrameConfig().getId())) {
            frameSettings.setInEditMode(false);
        }
    }

    @Override
    public int onBeforeDetach(View anchor, boolean remove) {
        return super.onBeforeDetach(anchor, remove);
    }

    @Override
    public void onDetached() {

    }

    /**
     * A frame is offered if it is the no-frame entry, fits any aspect, has the same aspect as the
     * current crop, or is a free-crop frame.
     */
    private boolean isUsableOnAttach(FrameItem item) {
        FrameAsset frameAsset = item.getData(frameAssets);
        return frameAsset.isNonFrame()
                || frameAsset.isAspectFittingFrame()
                || frameAsset.hasEqualAspect(currentAspect)
                || frameAsset.isFreeCrop();
    }

    /**
     * Same test as isUsableOnAttach; onAspectChange sets it as the filter.
     */
    public boolean isUsableForAspect(FrameItem item) {
        FrameAsset frameAsset = item.getData(frameAssets);
        return frameAsset.isNonFrame()
                || frameAsset.isAspectFittingFrame()
                || frameAsset.hasEqualAspect(currentAspect)
                || frameAsset.isFreeCrop();
    }

    @OnEvent("TransformSettings.ASPECT")
    public void onAspectChange(TransformSettings transformSettings) {
        currentAspect = transformSettings.getAspectConfig();
        // The filter is set again after currentAspect is updated, so the list applies the new
        // aspect.
        itemList.setFilter(this::isUsableForAspect);
    }


    @Override
    public void onItemClick(FrameItem sticker) {
        // The asset is looked up in the asset map fetched at click time.
        ConfigMap<FrameAsset> frameAssetsMap = assetConfig.getAssetMap(FrameAsset.class);

        FrameAsset asset = sticker.getData(frameAssetsMap);
        frameSettings.setFrameConfig(asset);

        // For example, with no frame on attach and a picked frame whose fixed relative scale is
        // 0.3, the frame scale becomes 0.3; with a frame already active, the scale stays.
        if (!keepFrameScale) {
            frameSettings.setFrameScale(asset.getFixedRelativeScale());
        }
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }
}
