/*
 * Drives the transform tool: a slider bounded to -45..45 for the orientation offset rotation, a
 * horizontal flip button, a counter-clockwise rotate button and a list of crop aspects, all
 * writing into TransformSettings. onAttached binds these views and puts the settings into edit
 * mode, which onBeforeDetach ends. Changes flow back through events: an ASPECT change moves the
 * list selection, and a HORIZONTAL_FLIP change re-syncs the slider. While the image is flipped
 * horizontally, the slider value and the stored rotation have opposite signs, so onProgressChanged
 * and updateUi both negate.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigAspect;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.CropAspectItem;
import ly.img.android.pesdk.ui.panels.item.ToggleableItem;
import ly.img.android.pesdk.ui.transform.R;
import ly.img.android.pesdk.ui.widgets.AdjustSlider;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

public class TransformToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener<AbstractIdItem>,
  View.OnClickListener, AdjustSlider.AdjustBarChangeListener {
  private static final int LAYOUT = R.layout.imgly_panel_tool_transform;
  public static final String TOOL_ID = "imgly_tool_transform";

  private UiConfigAspect uiConfigAspect;
  private AssetConfig assetConfig;
  private AdjustSlider slider;
  private HorizontalListView listView;
  private DataSourceListAdapter listAdapter;
  private ImageSourceView flipButton;
  private ImageSourceView rotateButton;
  /**
   * Slider bounds, used as the range of the orientation offset rotation.
   */
  private static final float MIN_OFFSET_ROTATION = -45;
  private static final float MAX_OFFSET_ROTATION = 45;
  /**
   * Shared transform state; every control on this panel writes into it, and its events call back
   * into this panel.
   */
  private TransformSettings transformSettings;

  /**
   * Creates the transform tool panel.
   *
   * @param stateHandler The Editors SettingsProvider
   */
  @Keep
  public TransformToolPanel(final StateHandler stateHandler) {
    // The settings models are fetched once and kept for the panel's whole life.
    super(stateHandler);
    assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
    uiConfigAspect = stateHandler.getSettingsModel(UiConfigAspect.class);
    transformSettings = stateHandler.getSettingsModel(TransformSettings.class);
  }

  @Override
  public Animator createExitAnimator(View rootView) {
    // Fades the panel out and slides it down by its own height over 300 ms.
    AnimatorSet animatorSet = new AnimatorSet();

    animatorSet.playTogether(
      ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f),
      ObjectAnimator.ofFloat(rootView, "translationY", 0, rootView.getHeight()));
    animatorSet.addListener(new SetHardwareAnimatedViews(rootView));
    animatorSet.setDuration(300);

    return animatorSet;
  }

  @Override
  public Animator createShowAnimator(View rootView) {
    AnimatorSet animatorSet = new AnimatorSet();

    animatorSet.playTogether(
      ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f),
      ObjectAnimator.ofFloat(rootView, "translationY", rootView.getHeight(), 0));
    animatorSet.addListener(new SetHardwareAnimatedViews(rootView));
    // When this tool is the single tool, the duration is 0 and the panel appears at once;
    // otherwise it slides in over 300 ms.
    animatorSet.setDuration(

      TOOL_ID.equals(getStateHandler().getStateModel(UiStateMenu.class).getSingleToolId())
        ? 0
        : 300
    );
    return animatorSet;
  }

  @Override
  public int getLayoutResource() {
    return LAYOUT;
  }

  @Override
  public Class<? extends Settings>[] getHistorySettings() {
    // Only transform changes are recorded for history.
    return new Class[]{
      TransformSettings.class
    };
  }

  @OnEvent("TransformSettings.ASPECT")
  public void onAspectChanged() {
    AbstractAsset newCropAspect = transformSettings.getAspectConfig();
    // The list item is found by the new aspect's id and cast to CropAspectItem.
    final CropAspectItem item = (CropAspectItem) uiConfigAspect.getAspectList().findById
      (newCropAspect.getId());

    // A toggleable item is set to the new aspect's id and redrawn so it shows that aspect.
    if (item instanceof ToggleableItem) {
      ((ToggleableItem) item).setById(newCropAspect.getId());
      listAdapter.invalidateItem(item);
    }

    listAdapter.setSelection(item);
    // Scrolls so the selection sits about two places from the start; a selection at 5 scrolls to
    // 3, and one at 1 scrolls to 0.
    listView.scrollToPosition(Math.max(listAdapter.getSelectedPosition() - 2, 0));
  }

  @Override
  public void onAttached(Context context, View view) {
    super.onAttached(context, view);
    // Edit mode stays on until onBeforeDetach turns it off.
    transformSettings.setInEditMode(true);
    slider = (AdjustSlider) view.findViewById(R.id.slider);
    listView = (HorizontalListView) view.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
    flipButton = (ImageSourceView) view.findViewById(R.id.buttonHorizontalFlip);
    rotateButton = (ImageSourceView) view.findViewById(R.id.buttonRotateCCW);

    if (flipButton != null) {
      flipButton.setImageSource(
        ImageSource.create(R.drawable.imgly_icon_horizontal_flip_transform));
      flipButton.setOnClickListener(this);
    }

    if (rotateButton != null) {
      rotateButton.setImageSource(ImageSource.create(R.drawable.imgly_icon_rotate));
      rotateButton.setOnClickListener(this);
    }

    if (slider != null) {
      // The range is set before updateUi so the initial value falls inside it.
      slider.setMin(MIN_OFFSET_ROTATION);
      slider.setMax(MAX_OFFSET_ROTATION);
      updateUi();
      // The listener is attached after the initial sync, so that setValue call does not reach
      // onProgressChanged.
      slider.setChangeListener(this);
    }

    if (listView != null) {
      listAdapter = new DataSourceListAdapter();
      listAdapter.setData(uiConfigAspect.getAspectList());
      // The initial selection is the list item whose id matches the current aspect.
      AbstractIdItem selection = uiConfigAspect.getAspectList().findById(
        transformSettings.getAspectConfig().getId()
      );
      listAdapter.setSelection(selection);
      listAdapter.setOnItemClickListener(this);
      listView.setAdapter(listAdapter);
    }

    if (slider != null) {
      int[] location = new int[2];
      view = slider;
      view.getLocationOnScreen(location);
      // Reports the slider's on-screen top to updateStageOverlapping.
      updateStageOverlapping(location[1]);
    }
  }

  @Override
  public int onBeforeDetach(View view, boolean exitAnimationCanceled) {
    // Edit mode is turned off before the base class runs its detach steps.
    transformSettings.setInEditMode(false);
    return super.onBeforeDetach(view, exitAnimationCanceled);
  }

  @Override
  public void onClick(View view) {
    // Buttons are told apart by view id; a click from any other view does nothing.
    if (view.getId() == R.id.buttonRotateCCW) {
      transformSettings.changeOrientationCCW();
    } else if (view.getId() == R.id.buttonHorizontalFlip) {
      transformSettings.flipHorizontal();
    }
  }

  @Override
  public void onDetached() {
  }

  @Override
  public void onItemClick(AbstractIdItem item) {
    // Resolves the item against the crop aspect assets; an item without an aspect resets all
    // transforms only when its id is imgly_crop_reset, and any other item is ignored.
    CropAspectAsset aspect = item.getData(assetConfig.getAssetMap(CropAspectAsset.class));
    if (aspect != null) {
      transformSettings.setAspect(aspect);
    } else if ("imgly_crop_reset".equals(item.getId())) {
      transformSettings.resetAll();
    }
  }

  @Override
  public void onProgressChanged(AdjustSlider progressBar, float fontSize, boolean fromUser) {
    // fontSize holds the slider value; while the image is flipped it is stored negated, so 10 on
    // the slider is saved as -10.
    if (transformSettings.isHorizontalFlipped()) {
      transformSettings.setOrientationOffsetRotation(-fontSize);
    } else {
      transformSettings.setOrientationOffsetRotation(fontSize);
    }
  }

  @OnEvent("TransformSettings.HORIZONTAL_FLIP")
  public void updateUi() {
    // Negates back on read, so a stored -10 while flipped shows as 10, matching onProgressChanged.
    if (transformSettings.isHorizontalFlipped()) {
      slider.setValue(-transformSettings.getOrientationOffsetRotation());
    } else {
      slider.setValue(transformSettings.getOrientationOffsetRotation());
    }
  }
}
