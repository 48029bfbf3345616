// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import androidx.annotation.Keep;
import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.bgremoval.StickerBackgroundRemovalSupport;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.ActivatableOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.StickerColorOption;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.sticker.R;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * The options of the selected image sticker ("imgly_tool_sticker_options", the tool id
 * ImageStickerLayerSettings names): the option list and the quick option list of
 * {@link UiConfigSticker}. Quick option ids as UiConfigSticker gives them: 0 add, 7 delete,
 * 3 flip, 6 bring to front, 9 undo, 8 redo; options: 15 remove background, 1 ink color, 2 tint color.
 */
public class StickerOptionToolPanel extends AbstractToolPanel {
    public static final String TOOL_ID = "imgly_tool_sticker_options";

    private static final int LAYOUT = R.layout.imgly_panel_tool_sticker_options;

    public static final int OPTION_ADD = 0;
    public static final int OPTION_FLIP_H = 3;
    public static final int OPTION_TO_FRONT = 6;
    public static final int OPTION_DELETE = 7;
    public static final int OPTION_REDO = 8;
    public static final int OPTION_UNDO = 9;
    public static final int OPTION_INK_COLOR = 1;
    public static final int OPTION_TINT_COLOR = 2;
    public static final int OPTION_REMOVE_BACKGROUND = 15;

    private final LayerListSettings layerSettings;
    private final UiConfigSticker uiConfig;

    private DataSourceArrayList<OptionItem> optionList;
    private DataSourceArrayList<OptionItem> quickOptionList;
    private DataSourceListAdapter listAdapter;
    private DataSourceListAdapter quickListAdapter;

    @Keep
    public StickerOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        layerSettings = stateHandler.getSettingsModel(LayerListSettings.class);
        uiConfig = stateHandler.getSettingsModel(UiConfigSticker.class);
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{LayerListSettings.class};
    }

    /** The selected layer when it is an image sticker, else null. */
    private ImageStickerLayerSettings getCurrentStickerSettings() {
        AbsLayerSettings selected = layerSettings.getSelected();
        return selected instanceof ImageStickerLayerSettings ? (ImageStickerLayerSettings) selected : null;
    }

    private UiStateMenu getMenuState() {
        return getStateHandler().getStateModel(UiStateMenu.class);
    }

    @Override
    public void onAttached(Context context, View panelView) {
        super.onAttached(context, panelView);

        HorizontalListView listView = panelView.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
        HorizontalListView quickListView = panelView.findViewById(ly.img.android.pesdk.ui.R.id.quickOptionList);

        if (listView != null) {
            optionList = uiConfig.getOptionList();
            listAdapter = new DataSourceListAdapter();
            listAdapter.setData(optionList);
            listAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<OptionItem>() {
                @Override
                public void onItemClick(OptionItem item) {
                    onOptionClick(item);
                }
            });
            listView.setAdapter(listAdapter);
        }
        if (quickListView != null) {
            quickOptionList = uiConfig.getQuickOptionList();
            quickListAdapter = new DataSourceListAdapter();
            quickListAdapter.setData(quickOptionList);
            quickListAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<OptionItem>() {
                @Override
                public void onItemClick(OptionItem item) {
                    onQuickOptionClick(item);
                }
            });
            quickListView.setAdapter(quickListAdapter);
        }

        updateColorOptions();
        updateRemoveBackgroundOption();
        onLayerOrderChange();
        onHistoryButtonStateChanged(getStateHandler().getStateModel(HistoryState.class));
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

    protected void onOptionClick(OptionItem item) {
        ImageStickerLayerSettings sticker = getCurrentStickerSettings();
        switch (item.getId()) {
            case OPTION_INK_COLOR:
                getMenuState().openSubTool(ColorOptionStickerInkToolPanel.TOOL_ID);
                break;
            case OPTION_TINT_COLOR:
                getMenuState().openSubTool(ColorOptionStickerTintToolPanel.TOOL_ID);
                break;
            case OPTION_REMOVE_BACKGROUND:
                if (sticker != null) {
                    sticker.toggleRemoveBackground();
                    saveLocalState();
                }
                break;
            default:
                break;
        }
    }

    protected void onQuickOptionClick(OptionItem item) {
        ImageStickerLayerSettings sticker = getCurrentStickerSettings();
        switch (item.getId()) {
            case OPTION_ADD:
                getMenuState().openMainTool("imgly_tool_sticker_selection");
                break;
            case OPTION_DELETE:
                if (sticker != null) {
                    layerSettings.removeLayer(sticker);
                    saveEndState();
                }
                break;
            case OPTION_FLIP_H:
                if (sticker != null) {
                    sticker.flipHorizontal();
                    saveLocalState();
                }
                break;
            case OPTION_TO_FRONT:
                if (sticker != null) {
                    sticker.bringToFront();
                    saveLocalState();
                }
                break;
            case OPTION_UNDO:
                undoLocalState();
                break;
            case OPTION_REDO:
                redoLocalState();
                break;
            default:
                break;
        }
    }

    /** Undo and redo are enabled only while a step is left in their direction on this panel's level. */
    @OnEvent({"HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED"})
    public void onHistoryButtonStateChanged(HistoryState historyState) {
        if (quickOptionList == null) {
            return;
        }
        updateUndoRedoOptions(quickOptionList, quickListAdapter, historyState, getHistoryLevel(), OPTION_UNDO, OPTION_REDO);
    }

    /** Bring-to-front is disabled while the sticker is already on top. */
    @OnEvent({"LayerListSettings.LAYER_LIST", "LayerListSettings.SELECTED_LAYER"})
    public void onLayerOrderChange() {
        ImageStickerLayerSettings sticker = getCurrentStickerSettings();
        if (quickOptionList == null || sticker == null) {
            return;
        }
        for (OptionItem item : quickOptionList) {
            if (item instanceof ToggleOption && item.getId() == OPTION_TO_FRONT) {
                ((ToggleOption) item).setEnabled(!layerSettings.isLayerAtTop(sticker));
                quickListAdapter.invalidateItem(item);
            }
        }
    }

    /** The two color options show the sticker's ink and tint colors. */
    @OnEvent({"ImageStickerLayerSettings.SpriteLayer.SOLID_COLOR", "ImageStickerLayerSettings.SpriteLayer.COLORIZE_COLOR",
            "ImageStickerLayerSettings.CONFIG"})
    public void updateColorOptions() {
        ImageStickerLayerSettings sticker = getCurrentStickerSettings();
        if (optionList == null || sticker == null) {
            return;
        }
        for (OptionItem item : optionList) {
            if (item instanceof StickerColorOption) {
                if (item.getId() == OPTION_INK_COLOR) {
                    ((StickerColorOption) item).setColor(sticker.getColorizeColor());
                    listAdapter.invalidateItem(item);
                } else if (item.getId() == OPTION_TINT_COLOR) {
                    ((StickerColorOption) item).setColor(sticker.getSolidColor());
                    listAdapter.invalidateItem(item);
                }
            }
        }
    }

    /**
     * The remove-background option shows whether the background is removed and is enabled unless
     * the sticker is known not to support it.
     */
    @OnEvent({"ImageStickerLayerSettings.REMOVE_BACKGROUND", "ImageStickerLayerSettings.BG_REMOVAL_SUPPORTED",
            "ImageStickerLayerSettings.BG_REMOVAL_UNSUPPORTED"})
    public void updateRemoveBackgroundOption() {
        ImageStickerLayerSettings sticker = getCurrentStickerSettings();
        if (optionList == null || sticker == null) {
            return;
        }
        for (OptionItem item : optionList) {
            if (item instanceof ActivatableOption && item.getId() == OPTION_REMOVE_BACKGROUND) {
                ActivatableOption option = (ActivatableOption) item;
                option.setActivated(sticker.getRemoveBackground());
                option.setEnabled(sticker.getBackgroundRemovalState() != StickerBackgroundRemovalSupport.NO);
                listAdapter.invalidateItem(item);
            }
        }
    }
}
