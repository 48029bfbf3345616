package ly.img.android.pesdk.backend.views.abstracts;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.decoder.sound.PauseEventCall;
import ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall;

/**
 * GUESS (k3, session 28): the view has no @OnEvent handler; on EditorShowState.RESUME it renders a new
 * frame (render()), as GLSurfaceView resumes on the same event; the init call (PauseEventCall(9), used as
 * init by other accessors too) replays it.
 */
public class $ImgLyUITextureView_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("EditorShowState.RESUME", new ResumeEventCall(9));
    }

    private static final Call initCall = new PauseEventCall(9);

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

    public static void onPauseEvent(EventSetInterface eventSet, Object target, boolean isRevert) {
        if (eventSet.hasInitCall("EditorShowState.RESUME")) {
            ((ImgLyUITextureView) target).render();
        }
    }

    public static void onResumeEvent(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((ImgLyUITextureView) target).render();
    }
}
