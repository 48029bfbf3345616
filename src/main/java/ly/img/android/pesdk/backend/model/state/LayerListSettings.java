/*
 * Keeps the ordered stack of layer settings for the editor, tracks which layer is selected or
 * active, holds the canvas background color, and broadcasts each change as a string event. A
 * read/write lock guards the list. Mutations take the write lock and call crossBind while holding
 * it, then call onAttached or onDetached and dispatch events after releasing it. Readers either
 * lock internally or bracket access with acquireLayerReadLock and releaseLayerReadLock. onCreate
 * puts the core state models at the bottom of the list, rebinds entries restored from a parcel,
 * swapping static references for the handler's instances, and appends any optional layers that are
 * missing.
 */
package ly.img.android.pesdk.backend.model.state;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kr.zalnobex.me.idus.R;

import ly.img.android.ApplicationContextProvider;
import ly.img.android.pesdk.annotations.ImglyEvents;
import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.constant.RevertStrategy;
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.backend.model.state.manager.LayerList;
import ly.img.android.pesdk.backend.model.state.manager.RevertibleField;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;

public class LayerListSettings extends ImglySettings {

    /**
     * Rebuilds an instance through the Parcel constructor, which reads the fields in the same
     * order that writeToParcel writes them.
     */
    public static final Parcelable.Creator<LayerListSettings> CREATOR = new Parcelable.Creator<LayerListSettings>() {
        public LayerListSettings createFromParcel(Parcel in) {
            return new LayerListSettings(in);
        }

        public LayerListSettings[] newArray(int size) {
            return new LayerListSettings[size];
        }
    };
    /**
     * A single lock object backs both views: readers share the read lock, and structural changes
     * to layerSettingsList hold the write lock exclusively.
     */
    private ReentrantReadWriteLock listLock = new ReentrantReadWriteLock();
    private Lock readLock = listLock.readLock();
    private Lock writeLock = listLock.writeLock();
    /**
     * Restored on revert by the settings-list strategy; it stays null until onCreate or the Parcel
     * constructor fills it.
     */
    @RevertibleField(strategy = RevertStrategy.SETTINGS_LIST_REVERT)
    private LayerList layerSettingsList = null;
    /**
     * The UI layer currently in edit mode; getActive returns it in preference to selected.
     */
    private AbsUILayerState active;
    private AbsLayerSettings selected;
    /**
     * RGBA components in the range 0..1, in the order red, green, blue, alpha; null until
     * initBackground or one of the setters runs.
     */
    private float[] backgroundColor = null;
    /**
     * Set by the int setter and cleared again by initBackground after it applies the theme color,
     * so only a color set outside initBackground survives later onCreate calls; the float setter
     * leaves it unchanged.
     */
    private boolean hasCustomBackgroundColor = false;
    private volatile boolean waitForUISnapshot = false;
    private volatile boolean waitForGlSnapshot = false;
    private Bitmap testSnapshot = null;

    /**
     * Swaps a parceled static reference at pos for the live instance from the holder, writing it
     * back into the list, then cross-binds the layer; pos must be a valid index.
     */
    private void rebindLayerAt(int pos) {
        writeLock.lock();
        AbsLayerSettings layerSettings;
        try {
            SettingsHolderInterface holder = getSettingsHolder();

            layerSettings = layerSettingsList.get(pos);
            if (layerSettings instanceof AbsStaticLayerReferance) {
                layerSettings = ((AbsStaticLayerReferance) layerSettings).getStatic(holder);
                layerSettingsList.set(pos, layerSettings);
            }

            layerSettings.crossBind(holder);
        } finally {
            writeLock.unlock();
        }
        // onAttached is called after the write lock is released.
        layerSettings.onAttached();
    }

    /**
     * Callers that iterate getLayerSettingsList directly take this lock and must pair it with
     * releaseLayerReadLock on the same thread, because read holds are counted per thread.
     */
    public void acquireLayerReadLock() {
        readLock.lock();
    }

    /**
     * Use this to add a new layer on top of current layers and select it.
     *
     * @param layer is the settings object for the layer that should be added.
     * @return this.
     */
    public LayerListSettings addAndSelectLayer(AbsLayerSettings layer) {
        // addLayer may first remove a same-class singleton or an earlier entry of this layer, so
        // the layer ends at the top of the stack before it is selected.
        addLayer(layer);
        setSelected(layer);
        return this;
    }

    /**
     * Inserts at an explicit z position and shifts later layers up; unlike addLayer(layer) there
     * is no singleton or duplicate check, and the layer is cross-bound even if already bound.
     * position must lie in 0..size. onCreate uses this method to place core layers at the bottom.
     */
    public LayerListSettings addLayer(int position, AbsLayerSettings layer) {
        writeLock.lock();

        layerSettingsList.add(position, layer);
        layer.crossBind(getSettingsHolder());

        writeLock.unlock();
        layer.onAttached();

        // ADD_LAYER is dispatched before LAYER_LIST, so listeners of the specific event run first.
        dispatchEvent(Event.ADD_LAYER);
        dispatchEvent(Event.LAYER_LIST);

        return this;
    }

    /**
     * Moves the layer to the top by removing it and appending it. BRING_TO_FRONT is dispatched for
     * any non-null layer, but LAYER_LIST is dispatched only when the order actually changed.
     */
    public LayerListSettings bringLayerToFront(AbsLayerSettings layer) {
        if (layer != null) {
            dispatchEvent(Event.BRING_TO_FRONT);
            boolean returnEvent = false;
            writeLock.lock();
            try {
                int oldPos = layerSettingsList.lastIndexOf(layer);

                // A layer that is not in the list (oldPos is -1) or is already at topLayerIndex is
                // left in place. For [A, B, C], if topLayerIndex reports 2, bringing B gives [A,
                // C, B], and bringing C changes nothing.
                if (oldPos >= 0 && oldPos != layerSettingsList.topLayerIndex()) {
                    layerSettingsList.remove(layer);
                    layerSettingsList.add(layer);
                    returnEvent = true;
                }
            } finally {
                writeLock.unlock();
            }
            if (returnEvent) {
                dispatchEvent(Event.LAYER_LIST);
            }

        }
        return this;
    }

    public void callPreviewDirty() {
        dispatchEvent(Event.PREVIEW_DIRTY);
    }

    /**
     * Copies the entries under the read lock so the caller can iterate without holding it; the
     * layer objects themselves are shared with the live list.
     */
    public List<AbsLayerSettings> cloneLayerSettingsList() {
        LayerList list = new LayerList(this);
        readLock.lock();
        try {
            list.addAll(layerSettingsList);
        } finally {
            readLock.unlock();
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * If the layer is the active one, clears active and re-applies the selection, so the canvas
     * mode follows the selected layer again. Otherwise, if it is the selected one, clears the
     * selection. Returns whether either case matched.
     */
    public boolean deselect(AbsLayerSettings layer) {
        if (active == layer) {
            active = null;
            dispatchEvent(Event.ACTIVE_LAYER);
            // Reapplies the current selection.
            setSelected(selected);
            return true;
        }

        if (selected == layer) {
            setSelected(null);
            dispatchEvent(Event.SELECTED_LAYER);
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        // Equality covers the superclass state and the layer order only; selection, active layer
        // and background color are not compared.
        LayerListSettings that = (LayerListSettings) o;

        try {
            readLock.lock();
            return layerSettingsList.equals(that.layerSettingsList);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns the layer that is in edit mode or null.
     *
     * @return the active / selected layer or null if none is selected.
     */
    public AbsLayerSettings getActive() {
        // Falls back to the selected layer, which may also be null.
        if (active != null) {
            return active;
        }
        return selected;
    }

    public float[] getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Packs the 0..1 components into an ARGB int. For example, {1, 0.5, 0, 1} gives alpha 255, red
     * 255, green 128 (0.5 × 255 = 127.5 rounds up) and blue 0. backgroundColor must already be
     * set.
     */
    public int getBackgroundColorInt() {
        return Color.argb(
                Math.round(backgroundColor[3] * 255),
                Math.round(backgroundColor[0] * 255),
                Math.round(backgroundColor[1] * 255),
                Math.round(backgroundColor[2] * 255)
        );
    }

    /**
     * Returns the live list, not a copy; iterate it between acquireLayerReadLock and
     * releaseLayerReadLock, or use cloneLayerSettingsList instead.
     */
    public List<AbsLayerSettings> getLayerSettingsList() {
        return layerSettingsList;
    }

    public AbsLayerSettings getSelected() {
        return selected;
    }

    /**
     * The z index is the list position: appended layers sit on top and get higher indices, and an
     * absent layer gives -1.
     */
    public int getZIndexOf(AbsLayerSettings layer) {
        return layerSettingsList.indexOf(layer);
    }

    @Override
    public boolean hasNonDefaults() {
        // Returns true as soon as any layer reports non-defaults; an empty list yields false.
        for (AbsLayerSettings layerSettings : layerSettingsList) {
            if (layerSettings.hasNonDefaults()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mirrors equals by combining the superclass hash with the list hash using the usual
        // factor of 31.
        int result = super.hashCode();
        result = 31 * result + layerSettingsList.hashCode();
        return result;
    }

    /**
     * Resolves the imgly_background_color attribute from the configured UI theme, falling back to
     * the color resource when the theme does not define it, and applies the result; a custom color
     * is left untouched.
     */
    public void initBackground() {
        if (hasCustomBackgroundColor) {
            // keep the custom color
        } else {
            int theme = ((UiConfigTheme) getSettingsModel(UiConfigTheme.class)).getTheme();
            int[] attr = new int[]{R.attr.imgly_background_color};
            TypedArray typedArray = ApplicationContextProvider.getAppContext().obtainStyledAttributes(theme, attr);
            int bgColor = typedArray.getColor(
                    0,
                    ApplicationContextProvider.getResources().getColor(R.color.imgly_background_color));
            // The TypedArray is recycled once the color has been read from it.
            typedArray.recycle();
            setBackgroundRGBColor(bgColor);

            // setBackgroundRGBColor(int) just flagged the color as custom; clearing the flag here
            // keeps the theme color from counting as user-chosen, so a later onCreate refreshes
            // it.
            hasCustomBackgroundColor = false;
        }
    }

    /**
     * Compares by identity with the entry at topLayerIndex; returns false when topLayerIndex is
     * negative.
     */
    public Boolean isLayerAtTop(AbsLayerSettings layer) {
        readLock.lock();
        try {
            int topLayerIndex = layerSettingsList.topLayerIndex();
            if (topLayerIndex >= 0) {
                return layerSettingsList.get(topLayerIndex) == layer;
            }
        } finally {
            readLock.unlock();
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SettingsHolderInterface holder = getSettingsHolder();

        // A fresh instance starts with an empty list, while a parceled instance already holds the
        // restored entries.
        if (layerSettingsList == null) {
            layerSettingsList = new LayerList(this);
        }

        StateHandler handler = getSettingsHandler();
        // Without a handler the core and optional models cannot be looked up, so existing entries
        // are only rebound and setup stops there.
        if (handler == null) {
            // No handler: bind all layers again.
            for (int i = 0; i < layerSettingsList.size(); i++) {
                rebindLayerAt(i);
            }
            return;
        }

        // Core models are looked up by class name and inserted at indices 0..n-1 in this order,
        // beneath everything else; any that resolve to null are skipped and do not take an index.
        AbsLayerSettings core[] = new AbsLayerSettings[]{
                handler.getStateModel("ly.img.android.pesdk.backend.model.state.ColorPipetteState", AbsLayerSettings.class),
                handler.getStateModel("ly.img.android.pesdk.backend.model.state.FocusSettings", AbsLayerSettings.class),
                handler.getStateModel("ly.img.android.pesdk.backend.model.state.OverlaySettings", AbsLayerSettings.class),
                handler.getStateModel("ly.img.android.pesdk.backend.model.state.TransformSettings", AbsLayerSettings.class),
        };

        // Optional models are appended on top, but only when they are not already among the
        // restored entries.
        AbsLayerSettings optional[] = new AbsLayerSettings[]{
                handler.getStateModel("ly.img.android.pesdk.backend.model.state.FrameSettings", AbsLayerSettings.class),
                handler.getStateModel("ly.img.android.pesdk.backend.model.state.BrushSettings", AbsLayerSettings.class),
        };
        // Parallel to optional: entry k becomes true once optional[k] is found in the list.
        boolean optionalAdded[] = new boolean[]{false, false};

        int index = 0;

        for (int i = 0; i < core.length; i++) {
            AbsLayerSettings layer = core[i];

            if (layer != null) {
                // Note layers can be null
                addLayer(index++, layer);
            }
        }

        List<AbsLayerSettings> settingsList = getLayerSettingsList();
        // The walk starts after the freshly inserted core layers; with all four core models
        // resolved, index starts at 4.
        for (; index < settingsList.size(); index++) {
            AbsLayerSettings layer = settingsList.get(index);

            // Parceled singletons come back as static references and are swapped in place for the
            // handler's instance.
            if (layer instanceof AbsStaticLayerReferance) {
                layer = ((AbsStaticLayerReferance) layer).getStatic(handler);
                settingsList.set(index, layer);
            }

            layer.crossBind(holder);
            // Mark optional layers that are already in the list
            for (int k = 0; k < optional.length; k++) {
                if (optional[k] == layer) {
                    optionalAdded[k] = true;
                    break;
                }
            }
            // A core layer that was also restored from the parcel would now appear twice, so the
            // later copy is removed and index is stepped back to avoid skipping the next entry.
            // For example, with [C0, C1, C2, C3, X, C1], C1 at index 5 is removed, index returns
            // to 4, and the loop ends because index 5 now equals the size.
            for (int k = 0; k < core.length; k++) {
                if (core[k] == layer) {
                    settingsList.remove(index);
                    index--;
                    break;
                }
            }
        }

        // addLayer appends each missing optional layer on top and removes any existing entry of
        // the same singleton class.
        for (int i = 0; i < optional.length; i++) {
            if (!optionalAdded[i] && optional[i] != null) {
                // Note layers can be null
                addLayer(optional[i]);
            }
        }

        // A missing color, or one not flagged as custom, is replaced by the theme color.
        if (backgroundColor == null || !hasCustomBackgroundColor) {
            initBackground();
        }

        saveInitState();
    }

    /**
     * Detaches and drops each layer's cached LayerI while holding the list write lock and that
     * layer's layerCreationLock; the settings stay in the list and only their layer objects are
     * released.
     */
    public void releaseLayer() {
        writeLock.lock();
        try {
            for (AbsLayerSettings layer : layerSettingsList) {
                layer.layerCreationLock.lock();
                try {
                    LayerI layerI = layer.layerI;
                    if (layerI != null) {
                        layerI.onDetached();
                    }
                    layer.layerI = null;
                } finally {
                    layer.layerCreationLock.unlock();
                }
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Must follow acquireLayerReadLock on the same thread.
     */
    public void releaseLayerReadLock() {
        readLock.unlock();
    }

    /**
     * REMOVE_LAYER is dispatched before anything changes. A selected layer is deselected first,
     * which resets the canvas mode; the layer is then removed under the write lock, after which
     * onDetached runs and LAYER_LIST is dispatched. The active layer is not cleared here.
     */
    public LayerListSettings removeLayer(AbsLayerSettings layer) {
        dispatchEvent(Event.REMOVE_LAYER);

        if (selected == layer) {
            setSelected(null);
        }

        writeLock.lock();
        layerSettingsList.remove(layer);
        writeLock.unlock();

        layer.onDetached();
        dispatchEvent(Event.LAYER_LIST);

        return this;
    }

    @Override
    public void reset() {
        super.reset();

        // The write lock is reentrant, so the addLayer calls that onCreate makes on this thread
        // can lock again while the list is rebuilt.
        writeLock.lock();
        try {
            layerSettingsList.clear();
            // Restore
            onCreate();
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Takes the previous layer out of edit mode and puts the new one into it; clearing to null
     * resets the canvas mode. ACTIVE_LAYER is dispatched only when the value changes, so passing
     * the current layer does nothing.
     */
    public LayerListSettings setActive(AbsUILayerState layer) {
        if (active != layer) {
            if (active != null) {
                active.internalSetInEditMode(false, false);
            }

            active = layer;

            if (layer != null) {
                active.internalSetInEditMode(true, false);
            } else {
                getStateModel(EditorShowState.class).setCanvasMode(EditorShowState.DEFAULT_CANVAS_MODE);
            }

            dispatchEvent(Event.ACTIVE_LAYER);
        }
        return this;
    }

    /**
     * Splits a packed ARGB int into 0..1 floats in RGBA order. For example, 0x80FF0000 gives {1,
     * 0, 0, 128/255 ≈ 0.502}. The color is then marked as custom.
     */
    public LayerListSettings setBackgroundRGBColor(int rgba) {
        backgroundColor = new float[4];

        backgroundColor[0] = Color.red(rgba) / 255f;
        backgroundColor[1] = Color.green(rgba) / 255f;
        backgroundColor[2] = Color.blue(rgba) / 255f;
        backgroundColor[3] = Color.alpha(rgba) / 255f;

        hasCustomBackgroundColor = true;

        dispatchEvent(Event.BACKGROUND_COLOR);

        return this;
    }

    /**
     * Runs on EditorShowState.IMAGE_RECT and pushes the real stage size and the image rect to each
     * layer's LayerI, holding the read lock so the list cannot change during the loop.
     */
    @OnEvent(value = "EditorShowState.IMAGE_RECT")
    public void setImageRect(EditorShowState editorShowState) {
        readLock.lock();
        try {
            Rect imageRect = editorShowState.getImageRect();

            for (AbsLayerSettings layer : layerSettingsList) {
                Rect stageRect = editorShowState.getRealStageRect();
                LayerI layerI = layer.getLayer();
                layerI.onSizeChanged(stageRect.width(), stageRect.height());
                layerI.setImageRect(imageRect);
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * On a change, toggles edit mode on the old and new layer, resets the canvas mode when
     * clearing, and dispatches SELECTED_LAYER. Selecting the same non-null layer again applies its
     * layerCanvasMode (or the default when that is null) and dispatches RESELECTED_LAYER. Passing
     * null when nothing is selected does nothing.
     */
    public LayerListSettings setSelected(AbsLayerSettings layer) {
        if (selected != layer) {
            if (selected != null) {
                selected.internalSetInEditMode(false, false);
            }

            selected = layer;

            if (layer != null) {
                selected.internalSetInEditMode(true, false);
            } else {
                getStateModel(EditorShowState.class).setCanvasMode(EditorShowState.DEFAULT_CANVAS_MODE);
            }

            dispatchEvent(Event.SELECTED_LAYER);
        } else if (selected != null) {
            Integer layerCanvasMode = selected.layerCanvasMode();
            getStateModel(EditorShowState.class).setCanvasMode(
                    layerCanvasMode == null ?
                            EditorShowState.DEFAULT_CANVAS_MODE :
                            layerCanvasMode
            );
            dispatchEvent(Event.RESELECTED_LAYER);
        }

        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        readLock.lock();
        try {
            // The write order here (superclass fields, layer list, color array, custom flag) must
            // match the read order in the Parcel constructor.
            int length = layerSettingsList.size();
            List<AbsLayerSettings> trimmedList = new ArrayList<>(length);
            for (int i = 0; i < layerSettingsList.size(); i++) {
                AbsLayerSettings absLayerSettings = layerSettingsList.get(i);
                // Excluded layers are dropped. Singletons are written as AbsStaticLayerReferance
                // placeholders so that onCreate or rebindLayerAt can swap them back for the
                // handler's instance.
                if (!absLayerSettings.excludeInParcel()) {
                    if (absLayerSettings.isSingleton()) {
                        trimmedList.add(new AbsStaticLayerReferance(absLayerSettings));
                    } else {
                        trimmedList.add(absLayerSettings);
                    }
                }
            }
            dest.writeList(trimmedList);
            dest.writeFloatArray(this.backgroundColor);
            dest.writeByte(this.hasCustomBackgroundColor ? (byte) 1 : (byte) 0);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Appends the layer on top. For a singleton, the first existing layer of exactly the same
     * class is removed first; getClass is compared with ==, so subclasses do not match. For other
     * layers, an existing equal entry is removed, so re-adding a layer moves it to the top. Only
     * unbound layers are cross-bound, and null is ignored.
     */
    public LayerListSettings addLayer(AbsLayerSettings layer) {
        if (layer != null) {
            writeLock.lock();
            // add only one instance of the same class
            if (layer.isSingleton()) {
                Class myClass = layer.getClass();
                AbsLayerSettings foundedLayer = null;
                for (int i = 0, layerSettingsListSize = layerSettingsList.size(); i < layerSettingsListSize; i++) {
                    AbsLayerSettings settings = layerSettingsList.get(i);
                    if (settings.getClass() == myClass) {
                        foundedLayer = settings;
                        break;
                    }
                }
                if (foundedLayer != null) {
                    layerSettingsList.remove(foundedLayer);
                }
            } else {
                layerSettingsList.remove(layer);
            }

            layerSettingsList.add(layer);
            if (layer.isUnbound()) {
                layer.crossBind(getSettingsHolder());
            }
            writeLock.unlock();
            // onAttached is called after the write lock is released.
            layer.onAttached();
            dispatchEvent(Event.ADD_LAYER);
            dispatchEvent(Event.LAYER_LIST);
        }
        return this;
    }

    /**
     * Accepts 3 components, with alpha defaulting to 1, or 4 components. The values are copied
     * into a new array and stored as given, and hasCustomBackgroundColor is not touched.
     */
    public LayerListSettings setBackgroundRGBColor(float[] rgba) {
        if (rgba.length != 3 && rgba.length != 4) {
            throw new IllegalArgumentException("The color array must have " +
                    "size 3 for RGB or size 4 RGBA, values are in range of 0f - 1f");
        }
        this.backgroundColor = new float[]{
                rgba[0],
                rgba[1],
                rgba[2],
                rgba.length == 4 ? rgba[3] : 1f,
        };
        dispatchEvent(Event.BACKGROUND_COLOR);
        return this;
    }

    /**
     * Leaves layerSettingsList null; onCreate creates it.
     */
    public LayerListSettings() {
    }

    /**
     * Reads fields in writeToParcel order. The list may hold AbsStaticLayerReferance placeholders
     * until onCreate resolves them.
     */
    public LayerListSettings(Parcel in) {
        super(in);
        this.layerSettingsList = new LayerList(this);
        in.readList(this.layerSettingsList, AbsLayerSettings.class.getClassLoader());
        this.backgroundColor = in.createFloatArray();
        this.hasCustomBackgroundColor = in.readByte() == 1;
    }

    /**
     * Wrapper class that sort all events of the {@link LayerListSettings}
     **/
    @ImglyEvents
    public static final class Event {
        /**
         * For LayerListSettings event set
         **/
        private static final String CLASS = "LayerListSettings.";

        /**
         * Dispatches whenever the given layer list is changed.
         **/
        public static final String LAYER_LIST = CLASS + "LAYER_LIST";

        /**
         * Dispatches whenever a new layer is added.
         **/
        public static final String ADD_LAYER = CLASS + "ADD_LAYER";

        /**
         * Dispatches whenever a layer is requested to move to the TOP of the layer stack.
         **/
        public static final String BRING_TO_FRONT = CLASS + "BRING_TO_FRONT";

        /**
         * Dispatches whenever a layer is removed.
         **/
        public static final String REMOVE_LAYER = CLASS + "REMOVE_LAYER";

        /**
         * Dispatches whenever a new layer is 'selected'.
         **/
        public static final String SELECTED_LAYER = CLASS + "SELECTED_LAYER";

        /**
         * Dispatches whenever a layer is already 'selected' and gets selected again.
         **/
        public static final String RESELECTED_LAYER = CLASS + "RESELECTED_LAYER";

        /**
         * Dispatches whenever a new layer is 'active'. A layer is active, when the layer is in edit mode.
         **/
        public static final String ACTIVE_LAYER = CLASS + "ACTIVE_LAYER";

        /**
         * Dispatches whenever setBackgroundRGBColor sets a new color.
         **/
        public static final String BACKGROUND_COLOR = CLASS + "BACKGROUND_COLOR";

        /**
         * Dispatched by {@link LayerListSettings#callPreviewDirty()}.
         **/
        public static final String PREVIEW_DIRTY = CLASS + "PREVIEW_DIRTY";

        public static final String STATE_REVERTED = CLASS + "STATE_REVERTED";
    }
}
