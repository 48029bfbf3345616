/*
 * Static event table for FocusUILayer. "EditorShowState.TRANSFORMATION" is a synchronous entry,
 * and four FocusSettings keys sit in the main-thread map. Each public static method forwards to a
 * private helper that casts the layer and calls one of its focus handlers. The init dispatcher
 * replays handlers only for keys the event set reports as init calls. It runs the transformation
 * handler on the calling thread and posts the others to the main thread.
 */
package ly.img.android.pesdk.backend.layer;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.decoder.sound.IndexedEventCall;
import ly.img.android.pesdk.backend.decoder.sound.PauseEventCall;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $FocusUILayer_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        // TRANSFORMATION is the only synchronous key; the worker-thread map stays empty.
        synchronyCalls.put("EditorShowState.TRANSFORMATION", new c_2(0));

        // GRADIENT_RADIUS, INTENSITY, MODE and POSITION are main-thread entries, each keyed by its
        // event name.
        mainThreadCalls.put("FocusSettings.GRADIENT_RADIUS", new d_2(0));
        mainThreadCalls.put("FocusSettings.INTENSITY", new e_2(0));
        mainThreadCalls.put("FocusSettings.MODE", new LayerEventCall(0));
        mainThreadCalls.put("FocusSettings.POSITION", new IndexedEventCall(1));
    }

    private static Call initCall = new PauseEventCall(1);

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

    public static void focusModeChanged(
          final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $FocusUILayer_EventAccessor.lambdaFocusModeChanged(eventCall, layer, firstRun);
    }

    /**
     * Ends in the same onFocusAdjust call as focusAdjust.
     */
    public static void focusAdjustSynced(
          final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $FocusUILayer_EventAccessor.lambdaFocusAdjustSynced(eventCall, layer, firstRun);
    }

    public static void dispatchFocusInit(
          final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $FocusUILayer_EventAccessor.lambdaDispatchFocusInit(eventCall, layer, firstRun);
    }

    public static void focusIntensityChanged(
          final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $FocusUILayer_EventAccessor.lambdaFocusIntensityChanged(eventCall, layer, firstRun);
    }

    public static void focusAdjust(
          final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $FocusUILayer_EventAccessor.lambdaFocusAdjust(eventCall, layer, firstRun);
    }

    public static void transformationUpdated(
          final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $FocusUILayer_EventAccessor.lambdaTransformationUpdated(eventCall, layer, firstRun);
    }

    private static void lambdaTransformationUpdated(
          final EventSetInterface signal, final Object layer, final boolean event) {
        ((FocusUILayer) layer).onTransformationUpdated(signal.getStateModel(EditorShowState.class));
    }

    private static void lambdaFocusAdjust(
          final EventSetInterface signal, final Object layer, final boolean event) {
        ((FocusUILayer) layer).onFocusAdjust();
    }

    private static void lambdaFocusIntensityChanged(
          final EventSetInterface signal, final Object layer, final boolean event) {
        ((FocusUILayer) layer).onFocusIntensityChanged();
    }

    private static void lambdaFocusModeChanged(
          final EventSetInterface signal, final Object layer, final boolean event) {
        ((FocusUILayer) layer).onFocusModeChanged();
    }

    private static void lambdaFocusAdjustSynced(
          final EventSetInterface signal, final Object layer, final boolean event) {
        ((FocusUILayer) layer).onFocusAdjust();
    }

    /**
     * The layer is held in a final local so the anonymous runnables below can capture it.
     */
    private static void lambdaDispatchFocusInit(
          final EventSetInterface signal, final Object layer, final boolean event) {
        final FocusUILayer tmp = ((FocusUILayer) layer);
        // The transformation handler runs directly on the current thread, with the EditorShowState
        // model from the event set.
        if (signal.hasInitCall("EditorShowState.TRANSFORMATION")) {
            tmp.onTransformationUpdated((EditorShowState) signal.getStateModel(EditorShowState.class));
        }
        // Mode, adjust and intensity handlers are wrapped in MainThreadRunnable and handed to
        // ThreadUtils.runOnMainThread, not called inline.
        if (signal.hasInitCall("FocusSettings.MODE")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    tmp.onFocusModeChanged();
                }
            });
        }
        // GRADIENT_RADIUS and POSITION share one handler, so either init call, or both, leads to a
        // single onFocusAdjust.
        if (signal.hasInitCall("FocusSettings.GRADIENT_RADIUS") || signal.hasInitCall("FocusSettings" +
              ".POSITION")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    tmp.onFocusAdjust();
                }
            });
        }
        if (signal.hasInitCall("FocusSettings.INTENSITY")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    tmp.onFocusIntensityChanged();
                }
            });
        }
    }
}
