package ly.img.android.pesdk.ui.model.state;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Wires the event that UiState handles (its @OnEvent method) to the shared event calls.
 * The event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $UiState_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("UiStateMenu.TOOL_STACK_CHANGED",
                new ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall(10));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall(10);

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

    /** Handles UiStateMenu.TOOL_STACK_CHANGED. */
    public static void b(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((UiState) target).setToolState(eventSet.getStateModel(UiStateMenu.class));
    }

    /** Replays every handler whose event already has an init call. */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("UiStateMenu.TOOL_STACK_CHANGED")) {
            ((UiState) target).setToolState(eventSet.getStateModel(UiStateMenu.class));
        }
    }
}
