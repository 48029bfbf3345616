/*
 * Static event table for OverlayGlLayer. It has five synchronous entries, covering export
 * completion and overlay settings, and no main-thread or worker-thread entries. Each public static
 * method forwards to a private helper that casts the layer and calls onCacheInvalidEvent or
 * onRenderNeededEvent. The state-init helper splits the init keys between those two handlers.
 */
package ly.img.android.pesdk.backend.layer;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.decoder.sound.IndexedEventCall;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $OverlayGlLayer_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        // All five keys run synchronously with the event; the other two maps stay empty.
        synchronyCalls.put("EditorSaveState.EXPORT_DONE", new b_2(1));
        synchronyCalls.put("OverlaySettings.BACKDROP", new c_2(1));
        synchronyCalls.put("OverlaySettings.BLEND_MODE", new d_2(1));
        synchronyCalls.put("OverlaySettings.INTENSITY", new e_2(1));
        synchronyCalls.put("OverlaySettings.STATE_REVERTED", new LayerEventCall(1));
    }

    private static Call initCall = new IndexedEventCall(2);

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
     * cacheInvalid, cacheInvalidOnExport and cacheInvalidOnBackdrop all end in
     * onCacheInvalidEvent.
     */
    public static void cacheInvalid(
            final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $OverlayGlLayer_EventAccessor.lambdaCacheInvalid(eventCall, layer, firstRun);
    }

    public static void cacheInvalidOnExport(
            final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $OverlayGlLayer_EventAccessor.lambdaCacheInvalidOnExport(eventCall, layer, firstRun);
    }

    /**
     * renderNeeded and renderNeededOnIntensity both end in onRenderNeededEvent.
     */
    public static void renderNeeded(
            final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $OverlayGlLayer_EventAccessor.lambdaRenderNeeded(eventCall, layer, firstRun);
    }

    public static void cacheInvalidOnState(
            final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $OverlayGlLayer_EventAccessor.lambdaCacheInvalidOnState(eventCall, layer, firstRun);
    }

    public static void renderNeededOnIntensity(
            final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $OverlayGlLayer_EventAccessor.lambdaRenderNeededOnIntensity(eventCall, layer, firstRun);
    }

    public static void cacheInvalidOnBackdrop(
            final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $OverlayGlLayer_EventAccessor.lambdaCacheInvalidOnBackdrop(eventCall, layer, firstRun);
    }

    private static void lambdaCacheInvalid(
            final EventSetInterface signal, final Object layer, final boolean event) {
        ((OverlayGlLayer) layer).onCacheInvalidEvent();
    }

    private static void lambdaCacheInvalidOnBackdrop(
            final EventSetInterface signal, final Object layer, final boolean event) {
        ((OverlayGlLayer) layer).onCacheInvalidEvent();
    }

    private static void lambdaRenderNeeded(
            final EventSetInterface signal, final Object layer, final boolean event) {
        ((OverlayGlLayer) layer).onRenderNeededEvent();
    }

    private static void lambdaRenderNeededOnIntensity(
            final EventSetInterface signal, final Object layer, final boolean event) {
        ((OverlayGlLayer) layer).onRenderNeededEvent();
    }

    private static void lambdaCacheInvalidOnExport(
            final EventSetInterface signal, final Object layer, final boolean event) {
        ((OverlayGlLayer) layer).onCacheInvalidEvent();
    }

    /**
     * Two independent checks; when keys from both groups are present the render handler runs
     * before the cache handler.
     */
    private static void lambdaCacheInvalidOnState(
            final EventSetInterface signal, final Object layer, final boolean event) {
        final OverlayGlLayer tmp = (OverlayGlLayer) layer;
        // INTENSITY or BLEND_MODE only needs a re-render.
        if (signal.hasInitCall("OverlaySettings.INTENSITY") || signal.hasInitCall("OverlaySettings" +
                ".BLEND_MODE")) {
            tmp.onRenderNeededEvent();
        }
        // STATE_REVERTED, BACKDROP or EXPORT_DONE invalidate the cache; for example an init set
        // holding only BACKDROP calls onCacheInvalidEvent alone.
        if (signal.hasInitCall("OverlaySettings.STATE_REVERTED") || signal.hasInitCall("OverlaySettings" +
                ".BACKDROP") || signal.hasInitCall("EditorSaveState.EXPORT_DONE")) {
            tmp.onCacheInvalidEvent();
        }
    }
}
