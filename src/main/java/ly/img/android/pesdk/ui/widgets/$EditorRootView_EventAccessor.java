package ly.img.android.pesdk.ui.widgets;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.ProgressState;

/**
 * Wires the events that EditorRootView handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $EditorRootView_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("ProgressState.EXPORT_FINISH",
                new ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall(18));
        synchronyCalls.put("ProgressState.EXPORT_START",
                new ly.img.android.pesdk.backend.layer.LayerHistoryEventCall(16));
        synchronyCalls.put("ProgressState.LOADING_FINISH",
                new ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall(18));
        synchronyCalls.put("ProgressState.LOADING_START",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall(17));
    }

    private static final Call initCall =
            new ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall(17);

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

    /** Handles ProgressState.LOADING_START. */
    public static void b(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((EditorRootView) target).onLoadingDataStateChanged(
                eventSet.getStateModel(ProgressState.class));
    }

    /** Handles ProgressState.EXPORT_FINISH. */
    public static void c(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((EditorRootView) target).onExportStateChanged(eventSet.getStateModel(ProgressState.class));
    }

    /** Handles ProgressState.LOADING_FINISH. */
    public static void d(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((EditorRootView) target).onLoadingDataStateChanged(
                eventSet.getStateModel(ProgressState.class));
    }

    /** Handles ProgressState.EXPORT_START. */
    public static void e(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((EditorRootView) target).onExportStateChanged(eventSet.getStateModel(ProgressState.class));
    }

    /** Replays every handler whose event already has an init call. */
    public static void onPlayStateEvent(EventSetInterface eventSet,
            Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("ProgressState.EXPORT_START") ||
                eventSet.hasInitCall("ProgressState.EXPORT_FINISH")) {
            ((EditorRootView) target).onExportStateChanged(
                    eventSet.getStateModel(ProgressState.class));
        }
        if (eventSet.hasInitCall("ProgressState.LOADING_START") ||
                eventSet.hasInitCall("ProgressState.LOADING_FINISH")) {
            ((EditorRootView) target).onLoadingDataStateChanged(
                    eventSet.getStateModel(ProgressState.class));
        }
    }
}
