package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Wires the events that HistoryState handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $HistoryState_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("LoadSettings.SOURCE",
                new ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall(4));
    }

    private static final Call initCall =
            new ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall(4);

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

    /** Handles LoadSettings.SOURCE. */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((HistoryState) target).onSourceInfoChanged();
    }

    /** Replays every handler whose event already has an init call. */
    public static void b(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("LoadSettings.SOURCE")) {
            ((HistoryState) target).onSourceInfoChanged();
        }
    }
}
