// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import androidx.annotation.Keep;
import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * The layout chooser of the selected text design: the text
 * design list of {@link UiConfigTextDesign}; a click gives the selected text design layer that
 * layout with a new seed, as the legacy option panel's layout list does.
 */
public class TextDesignLayoutToolPanel extends AbstractToolPanel
        implements DataSourceListAdapter.OnItemClickListener<TextDesignItem> {
    private static final int LAYOUT = R.layout.imgly_panel_tool_text_design_layout;

    private final LayerListSettings layerSettings;
    private final UiConfigTextDesign uiConfig;
    private final AssetConfig assetConfig;
    private final UiStateTextDesign uiStateTextDesign;

    private HorizontalListView listView;
    private DataSourceListAdapter listAdapter;
    private DataSourceIdItemList<TextDesignItem> textDesignList;

    @Keep
    public TextDesignLayoutToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        layerSettings = stateHandler.getSettingsModel(LayerListSettings.class);
        uiConfig = stateHandler.getSettingsModel(UiConfigTextDesign.class);
        assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
        uiStateTextDesign = stateHandler.getStateModel(UiStateTextDesign.class);
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{LayerListSettings.class};
    }

    @Override
    public void onAttached(Context context, View panelView) {
        super.onAttached(context, panelView);
        textDesignList = uiConfig.getTextDesignList();
        listView = panelView.findViewById(ly.img.android.pesdk.ui.R.id.optionList);

        listAdapter = new DataSourceListAdapter();
        listAdapter.setData(textDesignList);
        listAdapter.setOnItemClickListener(this);
        setSelection();

        if (listView != null) {
            listView.setAdapter(listAdapter);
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
    }

    /** The selected layer when it is a text design, else null. */
    private TextDesignLayerSettings getCurrentTextDesignSettings() {
        AbsLayerSettings selected = layerSettings.getSelected();
        return selected instanceof TextDesignLayerSettings ? (TextDesignLayerSettings) selected : null;
    }

    @Override
    public void onItemClick(TextDesignItem item) {
        TextDesignLayerSettings currentDesign = getCurrentTextDesignSettings();
        TextDesign textDesign = item.getData(assetConfig.getAssetMap(TextDesign.class));
        if (currentDesign != null && textDesign != null) {
            uiStateTextDesign.setLayoutId(textDesign.getId());
            currentDesign.setStickerConfig(textDesign);
            currentDesign.setSeed(System.nanoTime());
            saveLocalState();
        }
    }

    /** The list selection follows the layer's layout, also when it changes by undo or redo. */
    @OnEvent("TextDesignLayerSettings.CONFIG")
    public void setSelection() {
        TextDesignLayerSettings currentDesign = getCurrentTextDesignSettings();
        if (currentDesign != null && listAdapter != null && textDesignList != null) {
            TextDesignItem foundItem = textDesignList.findById(currentDesign.getStickerConfig().getIdWithoutVersion());
            listAdapter.setSelection(foundItem);
            if (listView != null) {
                listView.scrollItemToVisibleArea(foundItem);
            }
        }
    }
}
