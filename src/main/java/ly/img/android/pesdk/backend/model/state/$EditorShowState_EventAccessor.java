package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Wires the events that EditorShowState handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $EditorShowState_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("LoadState.SOURCE_INFO",
                new ly.img.android.pesdk.backend.decoder.sound.IndexedEventCall(4));
        synchronyCalls.put("TransformSettings.HORIZONTAL_FLIP",
                new ly.img.android.pesdk.backend.layer.LayerEventCall(3));
        synchronyCalls.put("TransformSettings.ROTATION",
                new ly.img.android.pesdk.backend.decoder.sound.PauseEventCall(4));
        synchronyCalls.put("TransformSettings.STATE_REVERTED",
                new ly.img.android.pesdk.backend.layer.c_2(3));
        synchronyCalls.put(EditorShowState.Event.CHANGE_SIZE,
                new ly.img.android.pesdk.backend.layer.d_2(3));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.layer.e_2(3);

    /** Runs the delayed handler once the event set's time-out fires. */
    private static final EventSetInterface.TimeOutCallback TIME_OUT = new a_2(0);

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

    /** Handles TransformSettings.STATE_REVERTED. */
    public static void c(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        eventSet.setTimeOut(30, target, TIME_OUT);
    }

    /** Handles EditorShowState.Event.CHANGE_SIZE. */
    public static void d(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((EditorShowState) target).invalidateImageRect(eventSet.getStateModel(LoadState.class));
    }

    /** Handles TransformSettings.HORIZONTAL_FLIP. */
    public static void g(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((EditorShowState) target).onImageRotationChanged(
                eventSet.getStateModel(TransformSettings.class));
    }

    /** Handles LoadState.SOURCE_INFO. */
    public static void onIndexedEvent(EventSetInterface eventSet,
            Object target, boolean fromTimeOut) {
        ((EditorShowState) target).invalidateImageRect(eventSet.getStateModel(LoadState.class));
    }

    /** Handles TransformSettings.ROTATION. */
    public static void onPauseEvent(EventSetInterface eventSet,
            Object target, boolean fromTimeOut) {
        ((EditorShowState) target).onImageRotationChanged(
                eventSet.getStateModel(TransformSettings.class));
    }

    /** Replays every handler whose event already has an init call. */
    public static void e(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall(EditorShowState.Event.CHANGE_SIZE) ||
                eventSet.hasInitCall("LoadState.SOURCE_INFO")) {
            ((EditorShowState) target).invalidateImageRect(eventSet.getStateModel(LoadState.class));
        }
        if (eventSet.hasInitCall("TransformSettings.ROTATION") ||
                eventSet.hasInitCall("TransformSettings.HORIZONTAL_FLIP")) {
            ((EditorShowState) target).onImageRotationChanged(
                    eventSet.getStateModel(TransformSettings.class));
        }
        if (eventSet.hasInitCall("TransformSettings.STATE_REVERTED")) {
            eventSet.setTimeOut(30, target, TIME_OUT);
        }
    }

    /** The delayed part of TransformSettings.STATE_REVERTED, called from the time-out callback. */
    public static void f(EventSetInterface eventSet, Object target) {
        ((EditorShowState) target).invalidateCrop();
    }
}
