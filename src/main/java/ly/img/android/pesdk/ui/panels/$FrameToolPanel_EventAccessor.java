package ly.img.android.pesdk.ui.panels;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.TransformSettings;

/**
 * Wires the events that FrameToolPanel handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $FrameToolPanel_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("TransformSettings.ASPECT",
                new ly.img.android.pesdk.backend.decoder.sound.PauseEventCall(13));
    }

    private static final Call initCall =
            new ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall(13);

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
    public static void onPauseEvent(EventSetInterface eventSet,
            Object target, boolean fromTimeOut) {
        ((FrameToolPanel) target).onAspectChange(eventSet.getStateModel(TransformSettings.class));
    }

    /** Replays every handler whose event already has an init call. */
    public static void onResumeEvent(EventSetInterface eventSet,
            Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("TransformSettings.ASPECT")) {
            ((FrameToolPanel) target).onAspectChange(
                    eventSet.getStateModel(TransformSettings.class));
        }
    }
}
