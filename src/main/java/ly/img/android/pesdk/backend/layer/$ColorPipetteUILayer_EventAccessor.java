/*
 * Static event table for ColorPipetteUILayer: one synchronous entry for
 * "EditorShowState.IMAGE_RECT" plus an init call, with empty main-thread and worker-thread maps.
 * The public static methods forward to private helpers. These cast the layer object and pass the
 * event set's EditorShowState model to onPreviewRect.
 */
package ly.img.android.pesdk.backend.layer;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;

public class $ColorPipetteUILayer_EventAccessor implements EventAccessorInterface {
    /**
     * Maps are keyed by event name, filled once in the static block and returned as they are by
     * the getters below.
     */
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("EditorShowState.IMAGE_RECT", new a_2(0));
    }

    private static Call initCall = new b_2(0);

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
     * Unlike previewRect, this variant calls the layer only when the event set reports an init
     * call for IMAGE_RECT.
     */
    public static void previewRectIfInitialized(
          final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $ColorPipetteUILayer_EventAccessor.lambdaPreviewRectIfInitialized(eventCall, layer, firstRun);
    }

    public static void previewRect(
          final EventSetInterface eventCall, final Object layer, final boolean firstRun) {
        $ColorPipetteUILayer_EventAccessor.lambdaPreviewRect(eventCall, layer, firstRun);
    }

    /**
     * The cast is unchecked, so passing any object other than a ColorPipetteUILayer throws
     * ClassCastException.
     */
    private static void lambdaPreviewRect(
          final EventSetInterface signal, final Object layer, final boolean event) {
        ((ColorPipetteUILayer) layer).onPreviewRect(signal.getStateModel(EditorShowState.class));
    }

    private static void lambdaPreviewRectIfInitialized(
          final EventSetInterface signal, final Object layer, final boolean event) {
        final ColorPipetteUILayer tmp = ((ColorPipetteUILayer) layer);
        if (signal.hasInitCall("EditorShowState.IMAGE_RECT")) {
            tmp.onPreviewRect((EditorShowState) signal.getStateModel(EditorShowState.class));
        }
    }
}
