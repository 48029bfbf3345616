package ly.img.android.pesdk.backend.layer;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;

/**
 * Wires the events that TextDesignGlLayer handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $TextDesignGlLayer_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("EditorShowState.TRANSFORMATION", new LayerHistoryEventCall(1));
        synchronyCalls.put("TransformSettings.HORIZONTAL_FLIP", new LayerHistoryScreenEventCall(1));
    }

    private static final Call initCall = new a_2(2);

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

    /** Handles TransformSettings.HORIZONTAL_FLIP. */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TextDesignGlLayer) target).onFlipImage(eventSet.getStateModel(TransformSettings.class));
    }

    /** Handles EditorShowState.TRANSFORMATION. */
    public static void b(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TextDesignGlLayer) target).onWorldTransformationChanged(
                eventSet.getStateModel(EditorShowState.class));
    }

    /** Replays every handler whose event already has an init call. */
    public static void c(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("TransformSettings.HORIZONTAL_FLIP")) {
            ((TextDesignGlLayer) target).onFlipImage(
                    eventSet.getStateModel(TransformSettings.class));
        }
        if (eventSet.hasInitCall("EditorShowState.TRANSFORMATION")) {
            ((TextDesignGlLayer) target).onWorldTransformationChanged(
                    eventSet.getStateModel(EditorShowState.class));
        }
    }
}
