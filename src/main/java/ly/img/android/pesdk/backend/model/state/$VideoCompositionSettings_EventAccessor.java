package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Wires the events that VideoCompositionSettings handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $VideoCompositionSettings_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("LoadSettings.SOURCE",
                new ly.img.android.pesdk.backend.decoder.sound.IndexedEventCall(5));
        synchronyCalls.put("LoadState.SOURCE_INFO",
                new ly.img.android.pesdk.backend.layer.LayerEventCall(4));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.layer.e_2(4);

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

    /** Handles LoadState.SOURCE_INFO. */
    public static void c(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((VideoCompositionSettings) target).onSourceInfoAvailable();
    }

    /** Handles LoadSettings.SOURCE. */
    public static void onIndexedEvent(EventSetInterface eventSet,
            Object target, boolean fromTimeOut) {
        ((VideoCompositionSettings) target).onSourceChanged();
    }

    /** Replays every handler whose event already has an init call. */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("LoadSettings.SOURCE")) {
            ((VideoCompositionSettings) target).onSourceChanged();
        }
        if (eventSet.hasInitCall("LoadState.SOURCE_INFO")) {
            ((VideoCompositionSettings) target).onSourceInfoAvailable();
        }
    }
}
