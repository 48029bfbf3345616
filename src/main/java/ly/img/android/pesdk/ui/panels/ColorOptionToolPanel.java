/*
 * Shows a horizontal list of color items and applies the chosen color through the abstract
 * setColor; subclasses also supply getColor and getColorList. onAttached finds the list and picker
 * views, builds the adapter and preselects the item matching getColor. Clicking the already
 * selected item slides a ColorPickerView in or out, and colors chosen in the picker also go to
 * setColor. A ColorPipetteItem puts the shared ColorPipetteState into edit mode, so pipette color
 * events reach setColor. Edit mode is turned off when the picker opens, another item is clicked,
 * or the panel is about to detach.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import java.util.ArrayList;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.colorpicker.ColorPickerView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * ColorOptionToolPanel is used to display a list of Color options.
 * Clicking the selected option again toggles a ColorPicker.
 */
@Keep
public abstract class ColorOptionToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener<ColorItem>, ColorPickerView.OnColorChanged {

    private static final int LAYOUT = R.layout.imgly_panel_tool_color;

    /**
     * Item last clicked or matched by setSelection, and null until then. onItemClick compares
     * against it with equals to detect a second click on the same item.
     */
    private ColorItem currentColorConfig = null;
    private ColorPickerView colorPicker;
    private HorizontalListView listView;

    /**
     * Intended picker state, flipped at the start of every toggle so that onItemClick sees the new
     * value right after calling toggleColorPicker.
     */
    private boolean colorPickerIsVisible = false;
    /**
     * Kept so the next toggle can cancel a slide that is still running before it starts its own.
     */
    private AnimatorSet colorPickerAnimator;
    private final ColorPipetteState colorPipetteState;
    private DataSourceListAdapter listAdapter;

    @Keep
    public ColorOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        colorPipetteState = getStateHandler().getSettingsModel(ColorPipetteState.class);
    }

    public abstract void setColor(int color);

    public abstract int getColor();

    public abstract ArrayList<ColorItem> getColorList();

    /**
     * Selects the first non-pipette item whose color equals getColor, makes it current and scrolls
     * to it. With no match it clears the adapter selection but leaves currentColorConfig as it
     * was. It needs listAdapter and listView, so it runs only after onAttached has created both.
     */
    private void setSelection() {
        int color = getColor();

        for (ColorItem colorItem : getColorList()) {
            if (colorItem.getData().getColor() == color && !(colorItem instanceof ColorPipetteItem)) {
                listAdapter.setSelection(colorItem);
                currentColorConfig = colorItem;
                listView.scrollItemToVisibleArea(colorItem);
                return;
            }
        }
        listAdapter.setSelection(null);
    }

    private void toggleColorPicker() {
        // Flipping first lets the branch below pick the target: showing slides translationY to 0,
        // hiding slides it to the picker's height.
        colorPickerIsVisible = !colorPickerIsVisible;

        AnimatorSet animSet = new AnimatorSet();
        if (colorPickerIsVisible) {
            // While the picker is open, pipette edit mode is off, so setPipetteColor ignores
            // pipette events. Closing the picker with a pipette item current turns edit mode back
            // on.
            if (currentColorConfig instanceof ColorPipetteItem) {
                colorPipetteState.setInEditMode(false);
            }
            animSet.playTogether(ObjectAnimator.ofFloat(colorPicker, "translationY", colorPicker.getTranslationY(), 0f));
        } else {
            if (currentColorConfig instanceof ColorPipetteItem) {
                colorPipetteState.setInEditMode(true);
            }
            animSet.playTogether(ObjectAnimator.ofFloat(colorPicker, "translationY", colorPicker.getTranslationY(), colorPicker.getHeight()));
            // GONE is applied only when the slide ends; setting it earlier would hide the picker
            // before it has moved out.
            animSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    colorPicker.setVisibility(View.GONE);
                }
            });
        }
        // Cancelling an AnimatorSet also calls onAnimationEnd on its listeners, so cancelling a
        // running hide sets GONE. Setting VISIBLE afterwards undoes that before the new slide
        // starts.
        if (colorPickerAnimator != null) {
            colorPickerAnimator.cancel();
        }
        colorPickerAnimator = animSet;
        colorPicker.setVisibility(View.VISIBLE);

        // Each slide starts from the current translationY, so toggling mid-animation reverses
        // smoothly from where the picker is.
        animSet.setDuration(300);

        animSet.start();
    }

    @Override
    public Animator createExitAnimator(View view) {
        // Fades the panel out while moving it down by the list view's height, so listView must
        // already be attached.
        final AnimatorSet exitAnimator = new AnimatorSet();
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
        showAnimator.setDuration(300);
        return showAnimator;
    }

    @Override
    public void onAttached(Context context, View view) {
        super.onAttached(context, view);

        listView = view.findViewById(R.id.optionList);

        colorPicker = view.findViewById(R.id.colorPicker);
        if (colorPicker != null) {
            // Before layout getHeight can be 0; the GONE visibility keeps the picker hidden either
            // way until the first toggle.
            colorPicker.setTranslationY(colorPicker.getHeight());
            colorPicker.setVisibility(View.GONE);
            colorPicker.setListener(this);
        }

        if (listView != null) {
            listAdapter = new DataSourceListAdapter();
            listAdapter.setData(getColorList());
            listAdapter.setOnItemClickListener(this);
            listView.setAdapter(listAdapter);
            // Must come after the adapter is created, because setSelection writes to listAdapter
            // and listView.
            setSelection();
        }
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    public void onDetached() {

    }

    @Override
    public int onBeforeDetach(View panelView, boolean detachedByInput) {
        // Stops pipette events from reaching setColor once the panel is leaving, whatever item is
        // selected.
        colorPipetteState.setInEditMode(false);
        return super.onBeforeDetach(panelView, detachedByInput);
    }

    @Override
    public void onColorPickerSelection(int color) {
        // Picker changes go straight to setColor; the list selection and currentColorConfig stay
        // unchanged.
        setColor(color);
    }

    @OnEvent("ColorPipetteState.COLOR")
    public void setPipetteColor() {
        // Only the smoothed pipette color is applied, and only while edit mode is on, which this
        // panel switches as items and the picker change.
        if (colorPipetteState.isInEditMode()) {
            setColor(colorPipetteState.getSmoothColor());
        }
    }

    @Override
    public void onItemClick(ColorItem colorItem) {
        // A second click on the current item toggles the picker; every click then makes the item
        // current and applies its color. For example, a pipette item clicked three times enters
        // edit mode, then opens the picker with edit mode off, then closes it with edit mode back
        // on.
        if (colorItem.equals(currentColorConfig)) {
            toggleColorPicker();
        }

        currentColorConfig = colorItem;
        int newColor = currentColorConfig.getData().getColor();
        setColor(newColor);
        // Keeps the picker showing the list's color, so opening it starts from this value.
        colorPicker.setSelectedColor(newColor);

        listView.scrollItemToVisibleArea(colorItem);
        // The pipette is used only while the picker is closed; with a stored position it is moved
        // back there and its color is flagged dirty before edit mode starts.
        if (colorItem instanceof ColorPipetteItem && !colorPickerIsVisible) {
            ColorPipetteItem pipetteColorItem = (ColorPipetteItem) colorItem;
            if (pipetteColorItem.hasLastPipettePosition()) {
                colorPipetteState.setPosition(pipetteColorItem.getPipettePositionX(), pipetteColorItem.getPipettePositionY());
                colorPipetteState.setColorDirtyFlag();
            }

            colorPipetteState.setInEditMode(true);
        } else {
            colorPipetteState.setInEditMode(false);
        }
    }
}
