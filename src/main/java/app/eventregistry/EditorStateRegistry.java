/*
 * Builds a lookup table of eighteen classes, keying each one to the object that gives event access
 * for it. The classes are a GL surface view, UI and GL layers, editor state models, rox operations
 * and texture views. The table is a public static HashMap filled in the static initializer, which
 * the JVM runs once on first use of the class, so any outside read of accessors sees every entry
 * already present. Keys compare by Class identity, so a lookup must use exactly a class listed
 * here, and any other class gets null from get.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.opengl.egl.GLSurfaceView;
import ly.img.android.pesdk.backend.layer.$ColorPipetteUILayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.$TransformUILayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.ColorPipetteUILayer;
import ly.img.android.pesdk.backend.layer.TransformUILayer;
import ly.img.android.pesdk.backend.layer.base.$GlLayerBase_EventAccessor;
import ly.img.android.pesdk.backend.layer.base.$UILayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.base.GlLayerBase;
import ly.img.android.pesdk.backend.layer.base.UILayer;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.state.$EditorShowState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$HistoryState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$LayerListSettings_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$LoadState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$TransformSettings_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$VideoState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.VideoState;
import ly.img.android.pesdk.backend.operator.rox.$RoxCropMaskOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxLayerCombineOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxLoadOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxScreenOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxWatermarkOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.RoxCropMaskOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxLayerCombineOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxScreenOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxWatermarkOperation;
import ly.img.android.pesdk.backend.views.$GlGround_EventAccessor;
import ly.img.android.pesdk.backend.views.GlGround;
import ly.img.android.pesdk.backend.views.abstracts.$ImgLyUITextureView_EventAccessor;
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUITextureView;
import gl.GlSurfaceViewEventAccessor;

public final class EditorStateRegistry {

    /**
     * HashMap is not synchronized, so any later put made while other threads read the map needs
     * its own coordination.
     */
    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<Class<?>, EventAccessorInterface>();

    static {
        // Unlike the other entries, this accessor comes from the gl package rather than one of the
        // dollar-prefixed accessor classes, so the event handling for GLSurfaceView is defined in
        // that class.
        accessors.put(GLSurfaceView.class, new GlSurfaceViewEventAccessor());
        accessors.put(ColorPipetteUILayer.class, new $ColorPipetteUILayer_EventAccessor());
        accessors.put(TransformUILayer.class, new $TransformUILayer_EventAccessor());
        // The base layer classes get entries of their own next to the specific layers above,
        // because keys are exact and an entry for a base class does not cover any class derived
        // from it.
        accessors.put(GlLayerBase.class, new $GlLayerBase_EventAccessor());
        accessors.put(UILayer.class, new $UILayer_EventAccessor());
        accessors.put(EditorShowState.class, new $EditorShowState_EventAccessor());
        accessors.put(HistoryState.class, new $HistoryState_EventAccessor());
        accessors.put(LayerListSettings.class, new $LayerListSettings_EventAccessor());
        accessors.put(LoadState.class, new $LoadState_EventAccessor());
        accessors.put(TransformSettings.class, new $TransformSettings_EventAccessor());
        accessors.put(VideoState.class, new $VideoState_EventAccessor());
        // Each of the five operation entries carries its own accessor, and the order of these puts
        // does not matter because no key repeats.
        accessors.put(RoxCropMaskOperation.class, new $RoxCropMaskOperation_EventAccessor());
        accessors.put(RoxLayerCombineOperation.class, new $RoxLayerCombineOperation_EventAccessor());
        accessors.put(RoxLoadOperation.class, new $RoxLoadOperation_EventAccessor());
        accessors.put(RoxScreenOperation.class, new $RoxScreenOperation_EventAccessor());
        accessors.put(RoxWatermarkOperation.class, new $RoxWatermarkOperation_EventAccessor());
        accessors.put(GlGround.class, new $GlGround_EventAccessor());
        // Last entry; once the block finishes, the map holds eighteen keys.
        accessors.put(ImgLyUITextureView.class, new $ImgLyUITextureView_EventAccessor());
    }
}
