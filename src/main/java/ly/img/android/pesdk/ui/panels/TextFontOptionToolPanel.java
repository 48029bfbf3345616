/*
 * Shows the fonts twice, as a horizontal list and as a vertical preview list inside an expandable
 * view, and applies a pick to the selected text layer. onAttached fills both adapters from the
 * text UI config, marks the selected layer's font in both and scrolls the small list to it. A
 * click in either list reaches onItemClick, which closes the expandable view, syncs both
 * selections, stores the font id in the text UI state and sets the font on the layer's sticker
 * config. Without a selected text layer, only the lists and the UI state change.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.text.R;
import ly.img.android.pesdk.ui.widgets.DraggableExpandView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.VerticalListView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

public class TextFontOptionToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener<FontItem> {
    public static final String TOOL_ID = "imgly_tool_text_font";
    private static final int LAYOUT = R.layout.imgly_panel_tool_font;

    private AssetConfig assetConfig;
    private UiConfigText uiConfigText;
    private LayerListSettings layerListSettings;
    private UiStateText uiStateText;

    /**
     * Adapter of the horizontal list; bigListAdapter feeds the vertical preview list in the
     * expandable view.
     */
    private DataSourceListAdapter listAdapter;
    private DataSourceListAdapter bigListAdapter;
    private HorizontalListView listView;
    private DraggableExpandView expandView;
    private VerticalListView bigListView;

    @Keep
    public TextFontOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);

        uiStateText = stateHandler.getStateModel(UiStateText.class);

        assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
        uiConfigText = stateHandler.getSettingsModel(UiConfigText.class);
        layerListSettings = stateHandler.getSettingsModel(LayerListSettings.class);
    }

    @Override
    public int getHistoryLevel() {
        return 2;
    }

    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{
                LayerListSettings.class,
        };
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    public void onAttached(Context context, View root) {
        super.onAttached(context, root);


        listView = (HorizontalListView) root.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
        expandView = (DraggableExpandView) root.findViewById(R.id.expandView);
        bigListView = (VerticalListView) root.findViewById(R.id.bigFontList);

        TextLayerSettings textLayerSettings = getTextLayerSettings();
        bigListAdapter = new DataSourceListAdapter();
        listAdapter = new DataSourceListAdapter();
        listAdapter.setData(uiConfigText.getFontList());
        bigListAdapter.setData(uiConfigText.getFontPreviewList());


        FontItem selected = null;
        if (textLayerSettings != null) {
            // The selection is looked up by the layer's font id in the small list's data, and the
            // same item is passed to both adapters.
            selected = (FontItem) uiConfigText.getFontList()
                    .findById(textLayerSettings.getStickerConfig().getFont().getId());
            listAdapter.setSelection(selected);
            bigListAdapter.setSelection(selected);
            // Shared static preview text on FontAsset is set to the layer's text before the lists
            // are bound.
            FontAsset.currentPreviewText = textLayerSettings.getStickerConfig().getText();
        }

        listAdapter.setOnItemClickListener(this);
        bigListAdapter.setOnItemClickListener(this);
        listAdapter.setUseVerticalLayout(false);
        bigListAdapter.setUseVerticalLayout(true);
        listView.setAdapter(listAdapter);
        bigListView.setAdapter(bigListAdapter);

        if (selected != null) {
            // Scrolls the small list to the current font; the index comes from the same font list
            // that adapter shows.
            int indexOfSelection = uiConfigText.getFontList().indexOf(selected);

            listView.scrollToPosition(indexOfSelection);
        }
    }


    @Override
    public int onBeforeDetach(View view, boolean isAutoSelect) {
        int animationDuration = super.onBeforeDetach(view, isAutoSelect);
        // Closes the expandable view as the panel leaves and keeps the superclass's delay.
        expandView.close();
        return animationDuration;
    }

    @Override
    public void onDetached() {
    }

    @Override
    public void onItemClick(FontItem item) {
        // Clicks from both lists land here, so both selections are set to keep the lists in step.
        expandView.close();
        listAdapter.setSelection(item);
        bigListAdapter.setSelection(item);

        listView.scrollItemToVisibleArea(item);

        uiStateText.setFontId(item.getId());


        TextLayerSettings layerSettings = getTextLayerSettings();
        if (layerSettings != null) {
            // The font item's data is resolved against the font asset map; refreshConfig is called
            // once the sticker config has changed.
            layerSettings.getStickerConfig().setFont(item.getData(assetConfig.getAssetMap(FontAsset.class)));

            layerSettings.refreshConfig();
        }
    }

    /**
     * Selected layer when it is a text layer, otherwise null.
     */
    private TextLayerSettings getTextLayerSettings() {
        AbsLayerSettings selected = layerListSettings.getSelected();
        return selected instanceof TextLayerSettings ? (TextLayerSettings) selected : null;
    }

    @Override
    public Animator createExitAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The panel fades and slides down by the small list's height over 300 ms.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1.f, 0.f),
                ObjectAnimator.ofFloat(view, "translationY", 0, listView.getHeight()));
        animatorSet.addListener(new SetHardwareAnimatedViews(view));
        animatorSet.setDuration(300);
        return animatorSet;
    }

    @Override
    public Animator createShowAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();

        // The small list rises from its full height and the expandable view from half its height,
        // while both lists and the view fade in.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(listView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(bigListView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(listView, "translationY", listView.getHeight(), 0f),
                ObjectAnimator.ofFloat(expandView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(expandView, "translationY", expandView.getHeight() / 2f, 0f));
        animatorSet.addListener(new SetHardwareAnimatedViews(listView, bigListView));
        animatorSet.setDuration(300);
        return animatorSet;
    }
}
