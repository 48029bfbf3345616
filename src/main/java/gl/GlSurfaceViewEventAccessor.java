package gl;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.decoder.sound.PauseEventCall;
import ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall;
import ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;

/**
 * Wires the editor's pause and resume to ly.img.android.opengl.egl.GLSurfaceView: PauseEventCall
 * case 20 runs onPauseEvent, ResumeEventCall case 22 runs onResumeEvent, and the init call
 * (PlayStateEventCall case 20) replays nothing, as neither handler runs on init.
 */
public final class GlSurfaceViewEventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("EditorShowState.PAUSE", new PauseEventCall(20));
        synchronyCalls.put("EditorShowState.RESUME", new ResumeEventCall(22));
    }

    private static final Call initCall = new PlayStateEventCall(20);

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
}
