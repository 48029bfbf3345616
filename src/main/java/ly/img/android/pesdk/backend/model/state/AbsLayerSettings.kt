// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface

/**
 * The settings of one layer of the LayerListSettings (a sticker, a text, the frame, the brush
 * painting ...). They make the [LayerI] that draws them, name the tool that edits them and the
 * canvas mode used while they are in edit mode.
 */
abstract class AbsLayerSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /** The layer made by [createLayer]; null until it is needed and after it was detached. */
    @JvmField
    var layerI: LayerI? = null

    /** Guards the creation and the release of [layerI]. */
    @JvmField
    val layerCreationLock = ReentrantLock()

    /** The id of the tool that edits this layer, or null if no tool does. */
    open val layerToolId: String?
        get() = null

    /** True when the layer list holds at most one layer of this class. */
    open val isSingleton: Boolean
        get() = false

    /** How much smaller than the image the layer may be drawn in the preview. */
    open val scaleDownFactor: Float
        get() = 1f

    /** True while the layer is edited (selected or active in the layer list). */
    var isInEditMode: Boolean = false
        private set

    /** The canvas mode of the editor while this layer is edited; null for the default one. */
    abstract fun layerCanvasMode(): Int?

    /** Makes the layer that draws these settings. */
    protected abstract fun createLayer(): LayerI

    /** The layer of these settings, made on first use. */
    fun getLayer(): LayerI = layerCreationLock.withLock {
        layerI ?: createLayer().also { layerI = it }
    }

    /** Binds the settings to the settings holder of the layer list they were added to. */
    fun crossBind(holder: SettingsHolderInterface) {
        onBind(holder)
    }

    /** True as long as the settings are not bound to a settings holder. */
    fun isUnbound(): Boolean = settingsHolder == null

    /** Called after the settings were added to the layer list; the layer is made if it can draw. */
    open fun onAttached() {
        if (isBound) {
            getLayer()
        }
    }

    /** Called after the settings were removed from the layer list; the layer is released. */
    open fun onDetached() {
        isInEditMode = false
        layerCreationLock.withLock {
            layerI?.onDetached()
            layerI = null
        }
    }

    /** Drops the layer, so the next [getLayer] makes a new one (for example for a changed config). */
    protected fun resetLayer() {
        layerCreationLock.withLock {
            layerI = null
        }
    }

    /** Layers that are only helpers of the editor are not written into a parcel of the list. */
    open fun excludeInParcel(): Boolean = false

    /** Marks the preview of the layer list dirty, so the layers are drawn again with these settings. */
    fun callPreviewDirty() {
        getStateModel(LayerListSettings::class.java).callPreviewDirty()
    }

    /** Moves the layer on top of the other layers. */
    open fun bringToFront() {
        getStateModel(LayerListSettings::class.java).bringLayerToFront(this)
    }

    /** Starts or ends editing the layer; the layer list selects it while it is edited. */
    fun setInEditMode(inEditMode: Boolean) {
        internalSetInEditMode(inEditMode, true)
    }

    /**
     * Sets the edit mode. With [updateLayerList] the layer list is told (it selects or deselects
     * the layer); the layer list itself calls this without, as it already did so. While edited,
     * the editor uses the canvas mode of the layer.
     */
    fun internalSetInEditMode(inEditMode: Boolean, updateLayerList: Boolean) {
        if (isInEditMode == inEditMode) return
        isInEditMode = inEditMode
        if (updateLayerList) {
            updateLayerList(getStateModel(LayerListSettings::class.java), inEditMode)
        }
        if (inEditMode) {
            getStateModel(EditorShowState::class.java).setCanvasMode(layerCanvasMode() ?: EditorShowState.DEFAULT_CANVAS_MODE)
        }
    }

    /** Selects the layer in the layer list while it is edited, and deselects it after. */
    protected open fun updateLayerList(layerList: LayerListSettings, inEditMode: Boolean) {
        if (inEditMode) {
            layerList.setSelected(this)
        } else {
            layerList.deselect(this)
        }
    }
}
