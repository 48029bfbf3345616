package ly.img.android.pesdk.ui.viewholder;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.FilterSettings;

/**
 * Wires the events that ImageFilterViewHolder handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $ImageFilterViewHolder_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("FilterSettings.INTENSITY",
                new ly.img.android.pesdk.backend.decoder.sound.IndexedEventCall(17));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.layer.LayerEventCall(17);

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

    /** Handles FilterSettings.INTENSITY. */
    public static void onIndexedEvent(EventSetInterface eventSet,
            Object target, boolean fromTimeOut) {
        ((ImageFilterViewHolder) target).onValueChanged(
                eventSet.getStateModel(FilterSettings.class));
    }

    /** Replays every handler whose event already has an init call. */
    public static void b(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("FilterSettings.INTENSITY")) {
            ((ImageFilterViewHolder) target).onValueChanged(
                    eventSet.getStateModel(FilterSettings.class));
        }
    }
}
