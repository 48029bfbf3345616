package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Wires the event that FrameSettings handles (its @OnEvent method) to the shared event calls.
 * The event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $FrameSettings_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("TransformSettings.ASPECT",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall(3));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall(3);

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

    /** Handles TransformSettings.ASPECT. */
    public static void onPlayStateEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((FrameSettings) target).onAspectInvalidate(eventSet.getStateModel(TransformSettings.class),
                eventSet.getStateModel(AssetConfig.class));
    }

    /** Replays every handler whose event already has an init call. */
    public static void onResumeEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("TransformSettings.ASPECT")) {
            ((FrameSettings) target).onAspectInvalidate(eventSet.getStateModel(TransformSettings.class),
                    eventSet.getStateModel(AssetConfig.class));
        }
    }
}
