// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import androidx.annotation.Keep;
import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.config.TextStickerConfig;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.TextStickerAlignOption;
import ly.img.android.pesdk.ui.panels.item.TextStickerColorOption;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.text.R;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * The options of the selected text ("imgly_tool_text_options", the tool id TextLayerSettings
 * names): the option list and the quick option list of {@link UiConfigText}. Ids as UiConfigText
 * gives them: options 2 font, 3 text color, 4 background color, 5 alignment; quick options
 * 8 bring to front, 11 undo, 12 redo.
 */
public class TextOptionToolPanel extends AbstractToolPanel {
    public static final String TOOL_ID = "imgly_tool_text_options";

    private static final int LAYOUT = R.layout.imgly_panel_tool_text_options;

    public static final int OPTION_FONT = 2;
    public static final int OPTION_COLOR = 3;
    public static final int OPTION_BACKGROUND_COLOR = 4;
    public static final int OPTION_ALIGN = 5;
    public static final int OPTION_TO_FRONT = 8;
    public static final int OPTION_UNDO = 11;
    public static final int OPTION_REDO = 12;

    private final LayerListSettings layerSettings;
    private final UiConfigText uiConfig;

    private DataSourceArrayList<OptionItem> optionList;
    private DataSourceArrayList<OptionItem> quickOptionList;
    private DataSourceListAdapter listAdapter;
    private DataSourceListAdapter quickListAdapter;

    @Keep
    public TextOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        layerSettings = stateHandler.getSettingsModel(LayerListSettings.class);
        uiConfig = stateHandler.getSettingsModel(UiConfigText.class);
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{LayerListSettings.class};
    }

    /** The selected layer when it is a text, else null. */
    private TextLayerSettings getCurrentTextSettings() {
        AbsLayerSettings selected = layerSettings.getSelected();
        return selected instanceof TextLayerSettings ? (TextLayerSettings) selected : null;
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
            quickOptionList = uiConfig.getQuickOptionsList();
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

        updateOptions();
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
        UiStateMenu menuState = getStateHandler().getStateModel(UiStateMenu.class);
        switch (item.getId()) {
            case OPTION_FONT:
                menuState.openSubTool(TextFontOptionToolPanel.TOOL_ID);
                break;
            case OPTION_COLOR:
                menuState.openSubTool(ColorOptionTextForegroundToolPanel.TOOL_ID);
                break;
            case OPTION_BACKGROUND_COLOR:
                menuState.openSubTool(ColorOptionTextBackgroundToolPanel.TOOL_ID);
                break;
            case OPTION_ALIGN: {
                TextLayerSettings text = getCurrentTextSettings();
                if (text != null) {
                    TextStickerConfig config = text.getStickerConfig();
                    config.setAlign(nextAlign(config.getAlign()));
                    text.refreshConfig();
                    saveLocalState();
                }
                break;
            }
            default:
                break;
        }
    }

    protected void onQuickOptionClick(OptionItem item) {
        TextLayerSettings text = getCurrentTextSettings();
        switch (item.getId()) {
            case OPTION_TO_FRONT:
                if (text != null) {
                    text.bringToFront();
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

    /** Left, center, right, then left again. */
    private static Paint.Align nextAlign(Paint.Align align) {
        switch (align) {
            case LEFT:
                return Paint.Align.CENTER;
            case CENTER:
                return Paint.Align.RIGHT;
            default:
                return Paint.Align.LEFT;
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

    /** Bring-to-front is disabled while the text is already on top. */
    @OnEvent("LayerListSettings.LAYER_LIST")
    public void onLayerOrderChange() {
        TextLayerSettings text = getCurrentTextSettings();
        if (quickOptionList == null || text == null) {
            return;
        }
        for (OptionItem item : quickOptionList) {
            if (item instanceof ToggleOption && item.getId() == OPTION_TO_FRONT) {
                ((ToggleOption) item).setEnabled(!layerSettings.isLayerAtTop(text));
                quickListAdapter.invalidateItem(item);
            }
        }
    }

    /** The color and alignment options show the text's current colors and alignment. */
    @OnEvent("TextLayerSettings.CONFIG")
    public void updateOptions() {
        TextLayerSettings text = getCurrentTextSettings();
        if (optionList == null || text == null) {
            return;
        }
        TextStickerConfig config = text.getStickerConfig();
        for (OptionItem item : optionList) {
            if (item instanceof TextStickerColorOption && item.getId() == OPTION_COLOR) {
                ((TextStickerColorOption) item).setColor(config.getColor());
                listAdapter.invalidateItem(item);
            } else if (item instanceof TextStickerColorOption && item.getId() == OPTION_BACKGROUND_COLOR) {
                ((TextStickerColorOption) item).setColor(config.getBackgroundColor());
                listAdapter.invalidateItem(item);
            } else if (item instanceof TextStickerAlignOption) {
                ((TextStickerAlignOption) item).setAlign(config.getAlign());
                listAdapter.invalidateItem(item);
            }
        }
    }

    /**
     * A text moved while this panel is shown becomes a step of its history once the touch has
     * ended; the 30 ms delay lets the last move arrive first.
     */
    @OnEvent(value = "EditorShowState.LAYER_TOUCH_END", triggerDelay = 30)
    public void saveHistoryOnTouchEnd(UiStateMenu stateModel) {
        if (stateModel.getCurrentPanelData().panelClass != getClass()) {
            return;
        }
        saveLocalState();
    }
}
