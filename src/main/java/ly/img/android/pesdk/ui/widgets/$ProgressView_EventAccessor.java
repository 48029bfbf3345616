package ly.img.android.pesdk.ui.widgets;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.ProgressState;

/**
 * Wires the events that ProgressView handles (its @OnEvent method) to the shared event calls.
 * They change the view, so they are main-thread calls; the synchrony and worker maps stay empty.
 */
public class $ProgressView_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        mainThreadCalls.put("ProgressState.EXPORT_FINISH",
                new ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall(20));
        mainThreadCalls.put("ProgressState.EXPORT_START",
                new ly.img.android.pesdk.backend.decoder.sound.PauseEventCall(19));
        mainThreadCalls.put("ProgressState.LOADING_FINISH",
                new ly.img.android.pesdk.backend.layer.d_2(16));
        mainThreadCalls.put("ProgressState.LOADING_START",
                new ly.img.android.pesdk.backend.layer.LayerEventCall(18));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.layer.e_2(19);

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
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((ProgressView) target).onProgressStateChanged(eventSet.getStateModel(ProgressState.class));
    }

    /** Handles ProgressState.LOADING_FINISH. */
    public static void d(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((ProgressView) target).onProgressStateChanged(eventSet.getStateModel(ProgressState.class));
    }

    /** Handles ProgressState.EXPORT_START. */
    public static void onPauseEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((ProgressView) target).onProgressStateChanged(eventSet.getStateModel(ProgressState.class));
    }

    /** Handles ProgressState.EXPORT_FINISH. */
    public static void onResumeEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((ProgressView) target).onProgressStateChanged(eventSet.getStateModel(ProgressState.class));
    }

    /** Replays the handler when one of its events already has an init call. */
    public static void e(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("ProgressState.EXPORT_START") || eventSet.hasInitCall("ProgressState.EXPORT_FINISH")
                || eventSet.hasInitCall("ProgressState.LOADING_START") || eventSet.hasInitCall("ProgressState.LOADING_FINISH")) {
            ((ProgressView) target).onProgressStateChanged(eventSet.getStateModel(ProgressState.class));
        }
    }
}
