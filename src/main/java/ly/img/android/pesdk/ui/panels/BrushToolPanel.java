/*
 * Drives the brush tool screen: a slider, a main option list, a quick option list and a brush
 * preview popup, all backed by the shared BrushSettings. onAttached finds the views and fills both
 * lists from UiConfigBrush. It also marks the brush as being in edit mode until onBeforeDetach.
 * Each option click either switches the slider mode (size or hardness), opens the color sub-panel,
 * runs undo or redo, brings the layer to front or clears the painting. After a click,
 * updateSeekBarValues animates the slider in or out for the current mode. Slider moves write into
 * BrushSettings and show the preview popup, which a TimeOut hides again. Event handlers keep the
 * toggle items and the color item in step with the history, the layer list and the brush color.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.brush.R;
import ly.img.android.pesdk.ui.model.state.UiConfigBrush;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.BrushColorOption;
import ly.img.android.pesdk.ui.panels.item.BrushOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.utils.SetVisibilityAfterAnimation;
import ly.img.android.pesdk.ui.widgets.BrushToolPreviewView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;
import ly.img.android.pesdk.utils.TimeOut;

public class BrushToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener<OptionItem>, SeekSlider.OnSeekBarChangeListener, TimeOut.Callback<BrushToolPanel.TIMER> {
  public static final String TOOL_ID = "imgly_tool_brush";
  private static final int LAYOUT = R.layout.imgly_panel_tool_brush;
  /**
   * Option ids carried by the items that UiConfigBrush supplies; onItemClick switches on them, and
   * MODE reuses them.
   */
  public static final int OPTION_NONE = 0;
  public static final int OPTION_SIZE = 1;
  public static final int OPTION_REDO = 2;
  public static final int OPTION_UNDO = 3;
  public static final int OPTION_COLOR = 4;
  public static final int OPTION_HARDNESS = 5;
  public static final int OPTION_BRING_TO_FRONT = 6;
  public static final int OPTION_DELETE = 7;

  /**
   * Slider modes; each id equals an option id so onAttached can find and reselect the list item
   * for the active mode.
   */
  public enum MODE {
    NONE(OPTION_NONE),
    SIZE(OPTION_SIZE),
    HARDNESS(OPTION_HARDNESS);

    final int id;

    MODE(int id) {
      this.id = id;
    }
  }

  public enum TIMER {
    BRUSH_PREVIEW_POPUP
  }

  /**
   * Checked in onAttached: if it is not NONE, the slider is restored to this mode and its list
   * item is selected again.
   */
  private MODE currentSeekMode = MODE.NONE;
  private ArrayList<BrushOption> optionList;
  private ArrayList<OptionItem> quickOptionList;
  private DataSourceListAdapter listAdapter;
  private DataSourceListAdapter quickListAdapter;
  private HorizontalListView listView;
  private RecyclerView quickOptionListView;
  private SeekSlider seekBar;
  private UiConfigBrush uiBrushConfig;
  private View brushPopup;
  private TimeOut<TIMER> brushPopupTimeOut;
  private BrushToolPreviewView brushSettingsPreviewView;
  private EditorShowState editorShowState;
  private LayerListSettings layerSettings;
  private BrushSettings brushSettings;

  @Keep
  public BrushToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    uiBrushConfig = stateHandler.getSettingsModel(UiConfigBrush.class);
    editorShowState = stateHandler.getStateModel(EditorShowState.class);
    layerSettings = getStateHandler().getSettingsModel(LayerListSettings.class);
    brushSettings = stateHandler.getSettingsModel(BrushSettings.class);
    if (!brushSettings.hasBrushColor()) {
      brushSettings.setBrushColor(uiBrushConfig.getDefaultBrushColor());
    }
  }

  @Override
  public Animator createExitAnimator(View toolPanel) {
    // Fades the panel out while sliding it down by the option list height; listView must already
    // be set by onAttached.
    AnimatorSet onNavigationBack = new AnimatorSet();
    onNavigationBack.playTogether(
      ObjectAnimator.ofFloat(toolPanel, "alpha", 1, 0),
      ObjectAnimator.ofFloat(toolPanel, "translationY", 0, listView.getHeight()));
    onNavigationBack.addListener(new SetHardwareAnimatedViews(toolPanel));
    onNavigationBack.setDuration(300);
    return onNavigationBack;
  }

  @Override
  public Animator createShowAnimator(final View toolPanel) {
    AnimatorSet onStartingUp = new AnimatorSet();
    onStartingUp.playTogether(
      ObjectAnimator.ofFloat(toolPanel, "alpha", 0, 1),
      ObjectAnimator.ofFloat(toolPanel, "translationY", listView.getHeight(), 0));
    onStartingUp.addListener(new SetHardwareAnimatedViews(toolPanel));
    // When the brush is the only tool opened, the panel appears at once with no animation.
    onStartingUp.setDuration(
      TOOL_ID.equals(getStateHandler().getStateModel(UiStateMenu.class).getSingleToolId()) ? 0 : 300);

    return onStartingUp;
  }

  @Override
  public void onAttached(final Context context, final View view) {
    super.onAttached(context, view);

    // Reset to false in onBeforeDetach, so edit mode lasts exactly while the panel is attached.
    brushSettings.setInEditMode(true);

    seekBar = view.findViewById(R.id.seekBar);
    listView = view.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
    brushPopup = view.findViewById(R.id.brushPreviewPopup);
    quickOptionListView = view.findViewById(R.id.quickOptionList);
    brushSettingsPreviewView = view.findViewById(R.id.brushToolPreview);
    // The timeout reports back through onTimeOut, which hides the brush preview popup.
    brushPopupTimeOut = new TimeOut<>(TIMER.BRUSH_PREVIEW_POPUP).addCallback(this);

    if (brushPopup != null) {
      brushPopup.setVisibility(View.GONE);
    }
    if (seekBar != null) {
      seekBar.setAlpha(0);
      seekBar.setMin(0f);
      seekBar.setMax(100f);
      seekBar.setValue(100f);
      seekBar.setOnSeekBarChangeListener(this);
      // Once laid out, move the hidden slider and the quick options down by the slider height
      seekBar.post(() -> {
        seekBar.setAlpha(0f);
        // Inside the post the slider has been laid out, so its height is known and hiding by that
        // height moves both views fully down.
        seekBar.setTranslationY(seekBar.getHeight());
        quickOptionListView.setTranslationY(seekBar.getHeight());
      });
    }
    if ((quickOptionListView = view.findViewById(R.id.quickOptionList)) != null) {
      quickListAdapter = new DataSourceListAdapter();
      quickOptionList = createQuickOptionList();
      quickListAdapter.setData(quickOptionList);
      quickListAdapter.setOnItemClickListener(this);
      quickOptionListView.setAdapter(quickListAdapter);
    }

    if (listView != null) {
      optionList = createOptionList();
      listAdapter = new DataSourceListAdapter();
      listAdapter.setData(optionList);
      listAdapter.setOnItemClickListener(this);
      listView.setAdapter(listAdapter);
    }

    updateColorItem();
    // Brings back the slider and the selected item when the panel is reattached while a size or
    // hardness mode was active.
    if (currentSeekMode != MODE.NONE) {
      updateSeekBarValues();

      for (BrushOption brushOption : optionList) {
        if (brushOption.getId() == currentSeekMode.id) {
          listAdapter.setSelection(brushOption);
          break;
        }
      }
    }
  }

  @Override
  public int onBeforeDetach(final View toolPanel, final boolean animated) {
    brushSettings.setInEditMode(false);
    return super.onBeforeDetach(toolPanel, animated);
  }

  @Override
  public void onDetached() {

  }

  @Override
  public void refresh() {
    super.refresh();
  }

  @Override
  public int getLayoutResource() {
    return LAYOUT;
  }

  @Override
  public Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{
      BrushSettings.class
    };
  }

  /**
   * Builds the slider range for currentSeekMode and animates the slider and quick options in, or
   * out for NONE. It runs after every option click and whenever the slider is closed.
   */
  public void updateSeekBarValues() {
    float max;
    float min;
    float value;
    int steps;
    boolean visibility;
    switch (currentSeekMode) {
      case NONE:
        //noinspection ConstantConditions
        min = 0;
        // Placeholder range for the hidden state; only the hide animation below uses these values.
        max = 1;
        value = 0;
        visibility = false;
        steps = 200;
        break;
      case SIZE:
        Rect imageRect = getStateHandler().getStateModel(EditorShowState.class).getImageRect();
        max = uiBrushConfig.getMaximumSize();
        // Brush size is relative to the image's shorter side, so the minimum keeps it at least one
        // pixel. For an 800x600 image this gives 1/600 ≈ 0.0017, and the larger of that and the
        // configured minimum is used.
        min = Math.max(uiBrushConfig.getMinimumSize(), 1f / Math.min(imageRect.width(), imageRect.height()));
        value = brushSettings.getBrushSize();
        visibility = true;
        steps = 120;
        break;
      case HARDNESS:
        max = uiBrushConfig.getMaximumHardness();
        // Hardness is kept at 0.01 or above even if the config allows less.
        min = Math.max(uiBrushConfig.getMinimumHardness(), 0.01f);
        value = brushSettings.getBrushHardness();
        visibility = true;
        steps = 255;
        break;
      default:
        // All three modes are handled above, so this branch is reached only if MODE gains another
        // constant.
        throw new NullPointerException();
    }

    AnimatorSet animatorSet = new AnimatorSet();
    if (visibility) {
      // The thumb's percentage is kept across the range change so it does not jump, then the
      // "value" animator moves it to the real setting. For example, a thumb at 50% of the size
      // range sits at mid-range of hardness until it animates to the current hardness.
      float progressPercent = seekBar.getPercentageProgress();
      seekBar.setSteps(steps);
      seekBar.setMin(min);
      seekBar.setMax(max);
      seekBar.setPercentageProgress(progressPercent);
      animatorSet.playTogether(
        ObjectAnimator.ofFloat(seekBar, "value", seekBar.getValue(), value),
        ObjectAnimator.ofFloat(seekBar, "alpha", seekBar.getAlpha(), 1f),
        ObjectAnimator.ofFloat(seekBar, "translationY", seekBar.getTranslationY(), 0),
        ObjectAnimator.ofFloat(quickOptionListView, "translationY", seekBar.getTranslationY(), 0));
      int[] location = new int[2];
      seekBar.getLocationOnScreen(location);
      // Passes the slider's top at its resting place, taking away any translation still left from
      // the hidden state; -1 is passed when the slider hides.
      updateStageOverlapping((int) (location[1] - seekBar.getTranslationY()));
    } else {
      animatorSet.playTogether(
        ObjectAnimator.ofFloat(seekBar, "alpha", seekBar.getAlpha(), 0f),
        ObjectAnimator.ofFloat(seekBar, "translationY", seekBar.getTranslationY(), seekBar.getHeight()),
        ObjectAnimator.ofFloat(quickOptionListView, "translationY", seekBar.getTranslationY(), seekBar.getHeight()));
      updateStageOverlapping(-1);
    }
    animatorSet.addListener(new SetVisibilityAfterAnimation(seekBar));
    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    animatorSet.setDuration(300);
    animatorSet.start();
  }

  @Override
  public void onItemClick(final OptionItem item) {
    // Pressing size or hardness a second time closes the slider and returns early, since
    // closeSeekBarSlider already updates it. Color hides the slider. Undo and redo leave the mode
    // unchanged, and bring-to-front and delete record a history step.
    switch (item.getId()) {
      case OPTION_SIZE:
        if (currentSeekMode == MODE.SIZE) {
          closeSeekBarSlider();
          return;
        }
        currentSeekMode = MODE.SIZE;
        break;
      case OPTION_COLOR:
        selectColor();
        currentSeekMode = MODE.NONE;
        break;
      case OPTION_REDO:
        redoLocalState();
        break;
      case OPTION_UNDO:
        undoLocalState();
        break;
      case OPTION_HARDNESS:
        if (currentSeekMode == MODE.HARDNESS) {
          closeSeekBarSlider();
          return;
        }
        currentSeekMode = MODE.HARDNESS;
        break;
      case OPTION_BRING_TO_FRONT:
        closeSeekBarSlider();
        bringLayerToFront();
        saveLocalState();
        break;
      case OPTION_DELETE:
        deleteLayerContent();
        saveLocalState();
        break;
    }
    updateSeekBarValues();
  }

  /**
   * Clears the list selection as well, so no item stays highlighted for a hidden slider.
   */
  public void closeSeekBarSlider() {
    listAdapter.setSelection(null);
    currentSeekMode = MODE.NONE;
    updateSeekBarValues();
  }

  public void deleteLayerContent() {
    // Empties the painting only; the change is kept as history by the caller.
    brushSettings.getPainting().clear();
  }

  public void bringLayerToFront() {
    brushSettings.bringToFront();
  }

  public void selectColor() {
    getStateHandler().getStateModel(UiStateMenu.class).openSubTool(ColorOptionBrushToolPanel.TOOL_ID);
  }

  public ArrayList<BrushOption> createOptionList() {
    return uiBrushConfig.getOptionList();
  }

  @Override
  public void onOnSeekBarThumbLeaved(SeekSlider seekBar, float value) {

  }

  @Override
  public void onOnSeekBarValueChange(SeekSlider seekBar, float value) {
    // Only the size and hardness modes write a value; in NONE, slider events change nothing.
    switch (currentSeekMode) {
      case SIZE:
        brushSettings.setBrushSize(value);
        updateBrushPreview();
        break;
      case HARDNESS:
        brushSettings.setBrushHardness(value);
        updateBrushPreview();
        break;
    }
  }

  /**
   * Turns the relative brush size into preview units. The shorter image side times the display
   * scale gives the on-screen reference length. For example, 800 × 1.5 = 1200 px, and the brush
   * size times that length, converted by toRelativeSize, is the preview size.
   */
  public void updateBrushPreview() {
    Rect imageRect = editorShowState.getImageRect();
    float max = Math.min(imageRect.width(), imageRect.height()) * editorShowState.getScale();
    double rWidth = brushSettingsPreviewView.getRelativeContext().toRelativeSize(max);
    float size = (float) (brushSettings.getBrushSize() * rWidth);
    brushSettingsPreviewView.setSize(size);
    brushSettingsPreviewView.setHardness(brushSettings.getBrushHardness());
    brushSettingsPreviewView.update();

    // Fades in only from GONE, so repeated slider moves while it is shown don't restart the
    // animation.
    if (brushPopup.getVisibility() == View.GONE) {
      brushPopup.setVisibility(View.VISIBLE);
      brushPopup.setAlpha(0f);
      AnimatorSet onStartingUp = new AnimatorSet();
      onStartingUp.playTogether(
        ObjectAnimator.ofFloat(brushPopup, "alpha", 0f, 1f));
      onStartingUp.addListener(new SetHardwareAnimatedViews(brushPopup));
      onStartingUp.setDuration(300);
      onStartingUp.start();
    }

    // Restarted on every change, so the popup hides 1000 ms after the last slider move.
    brushPopupTimeOut.setTimeOut(1000);
  }

  public void hideBrushPreview() {
    // Nothing to hide unless it is visible. Setting GONE at the end lets the next
    // updateBrushPreview fade it in again.
    if (brushPopup.getVisibility() == View.VISIBLE) {
      AnimatorSet onNavigationBack = new AnimatorSet();
      onNavigationBack.playTogether(
        ObjectAnimator.ofFloat(brushPopup, "alpha", brushPopup.getAlpha(), 0f));
      onNavigationBack.addListener(new SetHardwareAnimatedViews(brushPopup));
      onNavigationBack.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          brushPopup.setVisibility(View.GONE);
        }
      });
      onNavigationBack.setDuration(300);
      onNavigationBack.start();
    }
  }

  @OnEvent({"HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED"})
  public void onHistoryButtonStateChanged(HistoryState historyState) {
    if (quickOptionList != null) {
      for (OptionItem item : quickOptionList) {
        if (item instanceof ToggleOption) {
          ToggleOption toggleItem = (ToggleOption) item;

          if (toggleItem.getId() == OPTION_REDO || toggleItem.getId() == OPTION_UNDO) {
            // Each button is enabled only when at least one step of its own direction is available
            // in the history.
            boolean isActivated = (toggleItem.getId() == OPTION_REDO && historyState.hasRedoState(1))
              || (toggleItem.getId() == OPTION_UNDO && historyState.hasUndoState(1));
            toggleItem.setEnabled(isActivated);
          }

          // Runs for every toggle item, including ones whose state did not change here.
          quickListAdapter.invalidateItem(toggleItem);
        }
      }
    }
  }

  @OnEvent({"LayerListSettings.LAYER_LIST", "LayerListSettings.SELECTED_LAYER"})
  public void onLayerOrderChange() {
    if (quickOptionList != null) {
      for (OptionItem item : quickOptionList) {
        if (item instanceof ToggleOption) {
          ToggleOption toggleItem = (ToggleOption) item;

          if (toggleItem.getId() == OPTION_BRING_TO_FRONT) {
            // Bring-to-front is disabled when the selected layer is already the top layer.
            toggleItem.setEnabled(!layerSettings.isLayerAtTop(layerSettings.getSelected()));
          }

          quickListAdapter.invalidateItem(toggleItem);
        }
      }
    }
  }

  @OnEvent(value = "EditorShowState.LAYER_TOUCH_END", triggerDelay = 30)
  public void saveHistoryOnTouchEnd(UiStateMenu stateModel) {
    // History is saved only while this panel or its color sub-panel is current. This way strokes
    // drawn with the color picker open are still recorded.
    if (stateModel.getCurrentPanelData().panelClass != getClass() &&
      stateModel.getCurrentPanelData().panelClass != ColorOptionBrushToolPanel.class) {
      return;
    }
    saveLocalState();
  }

  /**
   * Updates the {@link #listAdapter} with the selected color
   */
  @OnEvent("BrushSettings.COLOR")
  public void updateColorItem() {
    // Updates every color-type option with the current brush color and redraws it; options with
    // other ids or types are skipped.
    for (BrushOption brushOption : optionList) {
      if (brushOption.getId() != OPTION_COLOR) {
        continue;
      }
      if (!(brushOption instanceof BrushColorOption)) {
        continue;
      }

      int brushColor = brushSettings.getBrushColor();
      ((BrushColorOption) brushOption).setColor(brushColor);
      listAdapter.invalidateItem(brushOption);
    }
  }

  public ArrayList<OptionItem> createQuickOptionList() {
    return uiBrushConfig.getQuickOptionList();
  }

  @Override
  public void onTimeOut(final TIMER type) {
    hideBrushPreview();
  }
}
