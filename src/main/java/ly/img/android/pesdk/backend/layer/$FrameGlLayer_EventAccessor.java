/*
 * Static event table for FrameGlLayer. It has seven synchronous entries, covering export
 * completion, frame settings and transform settings, and no main-thread or worker-thread entries.
 * Each public static method forwards to a private helper that casts the layer and calls
 * onLayerDirty, onSettingsChangeEvent or both. The init helper picks which of the two to call from
 * the keys the event set reports as init calls.
 */
package ly.img.android.pesdk.backend.layer;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall;
import ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall;
import ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall;
import ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall;
import ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $FrameGlLayer_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        // Each key is an event name; all seven run synchronously with the event.
        synchronyCalls.put("EditorSaveState.EXPORT_DONE", new ResumeEventCall(1));
        synchronyCalls.put("FrameSettings.FRAME_CONFIG", new PlayStateEventCall(1));
        synchronyCalls.put("FrameSettings.FRAME_OPACITY", new PlayStateDispatchCall(1));
        synchronyCalls.put("FrameSettings.FRAME_SCALE", new HistoryMenuDispatchCall(1));
        synchronyCalls.put("TransformSettings.ASPECT", new LayerMenuDispatchCall(1));
        synchronyCalls.put("TransformSettings.CROP_RECT", new LayerHistoryEventCall(0));
        synchronyCalls.put("TransformSettings.CROP_RECT_TRANSLATE", new LayerHistoryScreenEventCall(0));
    }

    private static Call initCall = new a_2(1);

    @Override
    public Call getInitCall() {
        return initCall;
    }

    @Override
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    public Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    /**
     * settingsChanged, exportSettingsChanged and aspectSettingsChanged all end in the same
     * onSettingsChangeEvent call.
     */
    public static void settingsChanged(
            final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $FrameGlLayer_EventAccessor.lambdaSettingsChanged(eventCall, layer, firstRun);
    }

    public static void exportSettingsChanged(
            final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $FrameGlLayer_EventAccessor.lambdaExportSettingsChanged(eventCall, layer, firstRun);
    }

    /**
     * layerDirty, layerDirtyOnly and cropLayerDirty all end in the same onLayerDirty call.
     */
    public static void layerDirty(
            final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $FrameGlLayer_EventAccessor.lambdaLayerDirty(eventCall, layer, firstRun);
    }

    public static void aspectSettingsChanged(
            final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $FrameGlLayer_EventAccessor.lambdaAspectSettingsChanged(eventCall, layer, firstRun);
    }

    public static void cropLayerDirty(
            final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $FrameGlLayer_EventAccessor.lambdaCropLayerDirty(eventCall, layer, firstRun);
    }

    public static void settingsOrLayerDirty(
            final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $FrameGlLayer_EventAccessor.lambdaSettingsOrLayerDirty(eventCall, layer, firstRun);
    }

    /**
     * Calls both handlers, onLayerDirty first and then onSettingsChangeEvent.
     */
    public static void layerDirtyAndSettings(
            final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $FrameGlLayer_EventAccessor.lambdaLayerDirtyAndSettings(eventCall, layer, firstRun);
    }

    public static void layerDirtyOnly(
            final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $FrameGlLayer_EventAccessor.lambdaLayerDirtyOnly(eventCall, layer, firstRun);
    }

    private static void lambdaAspectSettingsChanged(
            final EventSetInterface signal, final Object layer, final boolean event) {
        ((FrameGlLayer) layer).onSettingsChangeEvent();
    }

    private static void lambdaSettingsChanged(
            final EventSetInterface signal, final Object layer, final boolean event) {
        ((FrameGlLayer) layer).onSettingsChangeEvent();
    }

    private static void lambdaLayerDirty(
            final EventSetInterface signal, final Object layer, final boolean event) {
        ((FrameGlLayer) layer).onLayerDirty();
    }

    private static void lambdaExportSettingsChanged(
            final EventSetInterface signal, final Object layer, final boolean event) {
        ((FrameGlLayer) layer).onSettingsChangeEvent();
    }

    private static void lambdaLayerDirtyOnly(
            final EventSetInterface signal, final Object layer, final boolean event) {
        ((FrameGlLayer) layer).onLayerDirty();
    }

    /**
     * The cast happens once and both handlers run on the same layer, in this order.
     */
    private static void lambdaLayerDirtyAndSettings(
            final EventSetInterface signal, final Object layer, final boolean event) {
        final FrameGlLayer tmp = (FrameGlLayer) layer;
        tmp.onLayerDirty();
        tmp.onSettingsChangeEvent();
    }

    private static void lambdaCropLayerDirty(
            final EventSetInterface signal, final Object layer, final boolean event) {
        ((FrameGlLayer) layer).onLayerDirty();
    }

    /**
     * Two separate checks, so both handlers can run in one call, layer-dirty first.
     */
    private static void lambdaSettingsOrLayerDirty(
            final EventSetInterface signal, final Object layer, final boolean event) {
        final FrameGlLayer tmp = (FrameGlLayer) layer;
        // ASPECT, CROP_RECT, CROP_RECT_TRANSLATE or FRAME_OPACITY mark the layer dirty. For
        // example, an init set holding only FRAME_OPACITY triggers onLayerDirty alone.
        if (signal.hasInitCall("TransformSettings.ASPECT") || signal.hasInitCall("TransformSettings" +
                ".CROP_RECT") || signal.hasInitCall("TransformSettings.CROP_RECT_TRANSLATE") || signal.hasInitCall("FrameSettings" +
                ".FRAME_OPACITY")) {
            tmp.onLayerDirty();
        }
        // CROP_RECT appears in both checks, so a crop rectangle init call triggers both handlers.
        // FRAME_SCALE, FRAME_CONFIG or EXPORT_DONE trigger only the settings handler.
        if (signal.hasInitCall("FrameSettings.FRAME_SCALE") || signal.hasInitCall("FrameSettings" +
                ".FRAME_CONFIG") || signal.hasInitCall("TransformSettings.CROP_RECT") || signal.hasInitCall("EditorSaveState" +
                ".EXPORT_DONE")) {
            tmp.onSettingsChangeEvent();
        }
    }
}
