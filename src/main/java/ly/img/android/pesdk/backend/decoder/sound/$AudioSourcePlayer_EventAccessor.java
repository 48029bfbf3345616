/*
 * Binds EditorShowState and TrimSettings event keys to handlers that pass lifecycle changes to an
 * AudioSourcePlayer. Each synchrony entry holds a dispatcher object with a fixed index. When that
 * dispatcher is called it reaches one of the public static entry points here, which cast the
 * target object and call the matching player method. For example, PAUSE maps to
 * ResumeEventCall(0), whose case 0 calls pauseEvent and so onAppPause, and RESUME maps to
 * PlayStateEventCall(0), which ends in onAppResume. Only the synchrony table has entries.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

@SuppressWarnings("all")
public class $AudioSourcePlayer_EventAccessor implements EventAccessorInterface {


    /**
     * Filled once by the static block and shared by all instances. getSynchronyCalls returns this
     * map itself rather than a copy, so a change made through that getter affects every accessor.
     */
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();

    static {
        synchronyCalls.put("EditorShowState.PAUSE", new ResumeEventCall(0));
        synchronyCalls.put("EditorShowState.RESUME", new PlayStateEventCall(0));
        synchronyCalls.put("EditorShowState.SHUTDOWN", new PlayStateDispatchCall(0));
        synchronyCalls.put("TrimSettings.MUTE_STATE", new HistoryMenuDispatchCall(0));
    }

    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();
    private static Call initCall = new LayerMenuDispatchCall(0);

    /**
     * The dispatcher classes call these public entry points. Each one passes its three arguments
     * unchanged to a private helper of the same role.
     */
    public static void pauseEvent(EventSetInterface $eventSet, Object $self, boolean $inComing) {
        pausePlayer($eventSet, $self, $inComing);
    }

    public static void resumeEvent(EventSetInterface $eventSet, Object $self, boolean $inComing) {
        resumePlayer($eventSet, $self, $inComing);
    }

    public static void muteChangeEvent(EventSetInterface $eventSet, Object $self,
                                       boolean $inComing) {
        muteChange($eventSet, $self, $inComing);
    }

    public static void ignorePlayerEvent(EventSetInterface $eventSet, Object $self,
                                         boolean $inComing) {
        ignorePlayer($eventSet, $self, $inComing);
    }

    public static void stopEvent(EventSetInterface $eventSet, Object $self, boolean $inComing) {
        stopPlayer($eventSet, $self, $inComing);
    }

    private static void pausePlayer(EventSetInterface eventSet, Object this_, boolean inComming) {
        AudioSourcePlayer self = (AudioSourcePlayer) this_;

        self.onAppPause();
    }

    private static void resumePlayer(EventSetInterface eventSet, Object this_, boolean inComming) {
        AudioSourcePlayer self = (AudioSourcePlayer) this_;

        self.onAppResume();
    }

    private static void stopPlayer(EventSetInterface eventSet, Object this_, boolean inComming) {
        AudioSourcePlayer self = (AudioSourcePlayer) this_;

        self.onAppStop();
    }

    private static void muteChange(EventSetInterface eventSet, Object this_, boolean inComming) {
        AudioSourcePlayer self = (AudioSourcePlayer) this_;

        self.onMuteChange();
    }

    /**
     * Only casts the target. A target that is not an AudioSourcePlayer still fails here with
     * ClassCastException, while a matching one receives no call.
     */
    private static void ignorePlayer(EventSetInterface eventSet, Object this_, boolean inComming) {
        AudioSourcePlayer self = (AudioSourcePlayer) this_;

        // No action needed.
    }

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
