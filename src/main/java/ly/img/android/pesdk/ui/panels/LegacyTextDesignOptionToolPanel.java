/*
 * Runs the legacy text-design panel: the user picks a layout for the selected text-design layer
 * from one horizontal list and runs quick actions (invert, bring to front, delete, undo, redo,
 * add) from a second list. onAttached binds both lists, and clicks pass through the two inner
 * listeners into methods that change LayerListSettings or the selected layer and then save history
 * state. The @OnEvent handlers keep the quick options' enabled states, the quick list's visibility
 * and the highlighted layout in step with history, layer-list and menu changes. Most actions read
 * the selected layer fresh from LayerListSettings, while setSelection uses the layer remembered at
 * attach time.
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
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignInvertOption;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

public class LegacyTextDesignOptionToolPanel extends AbstractToolPanel {
    public final static String TOOL_ID = "imgly_tool_text_design_layout_legacy";
    /**
     * These ids are compared with OptionItem.getId() in OptionItemClickListener and in the history
     * and layer handlers, so quick-option items from the UI config only act when they carry one of
     * these values.
     */
    public static final int OPTION_INVERT = 0;
    public static final int OPTION_TO_FRONT = 1;
    public static final int OPTION_DELETE = 2;
    public static final int OPTION_UNDO = 3;
    public static final int OPTION_REDO = 4;
    public static final int OPTION_ADD = 5;

    private static final int LAYOUT = R.layout.imgly_panel_tool_text_design_option;
    private LayerListSettings layerSettings;
    private HorizontalListView optionsListView;
    private HorizontalListView quickOptionListView;
    private DataSourceListAdapter listAdapter;
    private DataSourceIdItemList<TextDesignItem> textDesignList;
    /**
     * Set in onAttached only when the selected layer is a text-design layer, and replaced in
     * setInvertedBackground. It stays null otherwise, and setSelection then does nothing.
     */
    private TextDesignLayerSettings currentDesignSettings;
    private UiConfigTextDesign uiConfig;
    private ArrayList<OptionItem> quickOptionList;
    private DataSourceListAdapter quickListAdapter;
    private AssetConfig assetConfig;
    private UiStateTextDesign uiStateTextDesign;

    @Keep
    public LegacyTextDesignOptionToolPanel(StateHandler stateHandler) {
        // The constructor only looks up the shared settings and state models. Views and adapters
        // are bound later in onAttached.
        super(stateHandler);
        layerSettings = stateHandler.getSettingsModel(LayerListSettings.class);
        uiConfig = stateHandler.getSettingsModel(UiConfigTextDesign.class);
        assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
        uiStateTextDesign = stateHandler.getStateModel(UiStateTextDesign.class);
    }

    @Override
    public void onAttached(Context context, View v) {
        super.onAttached(context, v);
        // textDesignList, listAdapter and optionsListView must all be set before setSelection runs
        // below, because it reads all three.
        textDesignList = uiConfig.getTextDesignList();
        optionsListView = (HorizontalListView) v.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
        quickOptionListView = (HorizontalListView) v.findViewById(R.id.quickOptionList);

        listAdapter = new DataSourceListAdapter();
        listAdapter.setData(textDesignList);
        listAdapter.setOnItemClickListener(new TextDesignClickListener());

        AbsLayerSettings currentLayer = layerSettings.getSelected();

        if (currentLayer instanceof TextDesignLayerSettings) {
            currentDesignSettings = (TextDesignLayerSettings) layerSettings.getSelected();
        }
        setSelection();

        // findViewById returns null when the inflated layout has no view with that id, so the
        // quick list is built only when the view exists.
        if (quickOptionListView != null) {
            quickOptionList = createQuickOptionList();
            quickListAdapter = new DataSourceListAdapter();
            quickListAdapter.setData(quickOptionList);
            quickListAdapter.setOnItemClickListener(new OptionItemClickListener());
            quickOptionListView.setAdapter(quickListAdapter);

            // Starts the invert toggle from the layer's current inverted flag so the toggle
            // matches the layer when the panel opens.
            for (OptionItem item : quickOptionList) {
                if (item instanceof TextDesignInvertOption) {
                    ((TextDesignInvertOption) item).setInvertedState(currentDesignSettings.isInverted());
                }
            }
        }

        if (optionsListView != null) {
            optionsListView.setAdapter(listAdapter);
        }
    }

    @Override
    public int onBeforeDetach(final View v, boolean saveSettings) {
        // Takes the selected text-design layer out of edit mode before the base class handles the
        // detach. Nothing happens when no text-design layer is selected.
        AbsLayerSettings currentLayer = getCurrentTextDesignSettings();
        if (currentLayer != null) {
            currentLayer.setInEditMode(false);
        }

        return super.onBeforeDetach(v, saveSettings);
    }

    @Override
    public void onDetached() {

    }

    /**
     * Items come from UiConfigTextDesign. Each item's id decides which case of
     * OptionItemClickListener runs when it is clicked.
     */
    public ArrayList<OptionItem> createQuickOptionList() {
        return uiConfig.getQuickOptionList();
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    public UiStateMenu getMenuState() {
        return getStateHandler().getStateModel(UiStateMenu.class);
    }

    @OnEvent(value = "UiStateMenu.TOOL_STACK_CHANGED", ignoreReverts = true, triggerDelay = 30)
    public void changeQuickOptionVisibility(UiStateMenu eventMenuState) {
        if (quickOptionListView != null) {
            quickOptionListView.setVisibility(eventMenuState.getCurrentTool() == this
                    ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @OnEvent(value = "EditorShowState.LAYER_TOUCH_END", triggerDelay = 30)
    public void saveHistoryOnTouchEnd(UiStateMenu eventMenuState) {
        if (eventMenuState.getCurrentPanelData().panelClass == getClass()) {
            saveLocalState();
        }
    }

    @OnEvent(value = "EditorShowState.LAYER_DOUBLE_TAPPED", doInitCall = false)
    public void onDoubleTapped() {
        if (isAttached()) {
            // save the state over the layer additional settings during double tap
            saveEndState();
            // The state is saved first, then the full text-design editing tool opens as a sub tool
            // over this panel.
            openTextEdit();
        }
    }

    public void openTextEdit() {
        getMenuState().openSubTool("imgly_tool_text_design");
    }


    @OnEvent(value = {"HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED"})
    public void onHistoryChanged(HistoryState historyState) {
        if (quickOptionList != null) {
            for (OptionItem item : quickOptionList) {
                if (item instanceof ToggleOption) {
                    ToggleOption option = (ToggleOption) item;
                    if (option.getId() == OPTION_REDO || option.getId() == OPTION_UNDO) {
                        boolean enabled = false;
                        if (option.getId() == OPTION_REDO && historyState.hasRedoState(1)
                                || option.getId() == OPTION_UNDO && historyState.hasUndoState(1)) {
                            enabled = true;
                        }
                        option.setEnabled(enabled);
                    }
                    // Every toggle item is redrawn here, not only undo and redo.
                    quickListAdapter.invalidateItem(option);
                }
            }
        }
    }

    @OnEvent(value = {"LayerListSettings.LAYER_LIST", "LayerListSettings.SELECTED_LAYER"})
    public void onLayerOrderChange() {
        if (quickOptionList != null) {
            for (OptionItem item : quickOptionList) {
                if (item instanceof ToggleOption) {
                    ToggleOption option = (ToggleOption) item;
                    if (option.getId() == OPTION_TO_FRONT) {
                        // Bring-to-front is disabled when the selected layer is already the top
                        // layer, since moving it would change nothing.
                        option.setEnabled(!layerSettings.isLayerAtTop(layerSettings.getSelected()));
                    }
                    quickListAdapter.invalidateItem(option);
                }
            }
        }
    }


    /**
     * Applies the clicked layout to the selected text-design layer and records it as a local
     * history step.
     */
    public class TextDesignClickListener implements DataSourceListAdapter.OnItemClickListener<TextDesignItem> {

        @Override
        public void onItemClick(TextDesignItem object) {
            TextDesignLayerSettings currentDesign = getCurrentTextDesignSettings();

            // The item resolves its TextDesign through the asset map. If no design is found, or no
            // text-design layer is selected, the click does nothing.
            TextDesign textDesign = object.getData(assetConfig.getAssetMap(TextDesign.class));

            if (currentDesign != null && textDesign != null) {
                uiStateTextDesign.setLayoutId(textDesign.getId());
                currentDesign.setStickerConfig(textDesign);
                // Each click sets a new seed from System.nanoTime(), even when the same layout is
                // picked again.
                currentDesign.setSeed(System.nanoTime());

                saveLocalState();
            }
        }
    }

    public class OptionItemClickListener implements DataSourceListAdapter.OnItemClickListener<OptionItem> {

        @Override
        public void onItemClick(OptionItem item) {
            // Ids outside the six constants fall through the switch and are ignored.
            switch (item.getId()) {

                case OPTION_INVERT:
                    // This cast requires the item carrying OPTION_INVERT to be a
                    // TextDesignInvertOption. Any other class throws ClassCastException here.
                    setInvertedBackground((TextDesignInvertOption) item);
                    break;

                case OPTION_TO_FRONT:
                    bringStickerToFront();
                    break;

                case OPTION_DELETE:
                    deleteTextDesign();
                    break;

                case OPTION_REDO:
                    redoLocalState();
                    break;

                case OPTION_UNDO:
                    undoLocalState();
                    break;

                case OPTION_ADD:
                    addTextDesign();
                    break;
            }
        }
    }

    public void addTextDesign() {
        // Adding opens the text-design tool as a main tool rather than a sub tool of this panel.
        getMenuState().openMainTool("imgly_tool_text_design");
    }

    public void bringStickerToFront() {
        AbsLayerSettings currentLayer = getCurrentTextDesignSettings();

        if (currentLayer != null) {
            // The move goes through LayerListSettings, and a local history step is saved
            // afterwards.
            layerSettings.bringLayerToFront(currentLayer);
            saveLocalState();
        }
    }

    /**
     * Returns null when nothing is selected or the selected layer is not a text-design layer.
     * Every action method checks for this null and then does nothing.
     */
    public TextDesignLayerSettings getCurrentTextDesignSettings() {
        AbsLayerSettings settings = layerSettings.getSelected();
        if (settings instanceof TextDesignLayerSettings) {
            return ((TextDesignLayerSettings) settings);
        }
        return null;
    }

    public void deleteTextDesign() {
        AbsLayerSettings currentLayer = getCurrentTextDesignSettings();

        if (currentLayer != null) {
            layerSettings.removeLayer(currentLayer);
            // Deleting ends with saveEndState, as onDoubleTapped does, while layout, invert-free
            // moves and touch ends use saveLocalState.
            saveEndState();
        }
    }

    @OnEvent(value = "TextDesignLayerSettings.CONFIG")
    public void setSelection() {
        if (currentDesignSettings != null) {
            String currentID = currentDesignSettings.getStickerConfig().getIdWithoutVersion();
            TextDesignItem foundItem = textDesignList.findById(currentID);
            listAdapter.setSelection(foundItem);
            optionsListView.scrollItemToVisibleArea(foundItem);
        }
    }

    public void setInvertedBackground(TextDesignInvertOption option) {
        TextDesignLayerSettings selectedDesign = getCurrentTextDesignSettings();
        if (selectedDesign == null) {
            return;
        }
        // The layer selected now is inverted, not the one remembered at attach.
        currentDesignSettings = selectedDesign;
        currentDesignSettings.setInverted(!currentDesignSettings.isInverted());
        option.setInvertedState(currentDesignSettings.isInverted());
        quickListAdapter.invalidateItem(option);
    }


    @Override
    public Animator createShowAnimator(View panelView) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeinListAnimator = ObjectAnimator.ofFloat(optionsListView, View.ALPHA, 0f, 1f);
        ObjectAnimator fadeinQuickListAnimator = ObjectAnimator.ofFloat(quickOptionListView, View.ALPHA, 0f, 1f);
        ObjectAnimator translateQuickListAnimator = ObjectAnimator.ofFloat(optionsListView,
                View.TRANSLATION_Y, optionsListView.getHeight(), 0);
        ObjectAnimator translateOptionsListAnimatior = ObjectAnimator.ofFloat(quickOptionListView,
                View.TRANSLATION_Y, quickOptionListView.getHeight(), 0);
        animatorSet.playTogether(fadeinListAnimator, fadeinQuickListAnimator,
                translateQuickListAnimator, translateOptionsListAnimatior);

        animatorSet
                .addListener(new SetHardwareAnimatedViews(optionsListView, quickOptionListView));

        animatorSet.setDuration(300);

        return animatorSet;
    }

    @Override
    public Animator createExitAnimator(View panelView) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeoutListAnimator = ObjectAnimator.ofFloat(panelView, View.ALPHA, 1f, 0f);

        ObjectAnimator translateQuickListAnimator = ObjectAnimator.ofFloat(panelView,
                View.TRANSLATION_Y, 0, optionsListView.getHeight());

        animatorSet.playTogether(fadeoutListAnimator, translateQuickListAnimator);

        animatorSet.addListener(new SetHardwareAnimatedViews(panelView));

        animatorSet.setDuration(300);

        return animatorSet;
    }

    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{LayerListSettings.class,};
    }

}
