package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LoadSettings;

/**
 * Wires the events that LoadState handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $LoadState_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put(EditorShowState.Event.IS_READY,
                new ly.img.android.pesdk.backend.layer.LayerHistoryScreenEventCall(2));
        synchronyCalls.put(LoadSettings.Event.SOURCE,
                new ly.img.android.pesdk.backend.layer.a_2(3));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.layer.b_2(3);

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

    /** Handles LoadSettings.Event.SOURCE. */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((LoadState) target).loadSourceInfo(eventSet.getStateModel(EditorShowState.class));
    }

    /** Handles EditorShowState.Event.IS_READY. */
    public static void b(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((LoadState) target).loadSourceInfo(eventSet.getStateModel(EditorShowState.class));
    }

    /** Replays every handler whose event already has an init call. */
    public static void c(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall(EditorShowState.Event.IS_READY) ||
                eventSet.hasInitCall(LoadSettings.Event.SOURCE)) {
            ((LoadState) target).loadSourceInfo(eventSet.getStateModel(EditorShowState.class));
        }
    }
}
