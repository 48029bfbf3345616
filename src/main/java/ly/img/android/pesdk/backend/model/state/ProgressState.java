package ly.img.android.pesdk.backend.model.state;

import app.callbacks2.CallbackAdapter;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import ly.img.android.pesdk.annotations.ImglyEvents;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.utils.LevelProgress;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Model to remember progress of loading and exporting an image.
 */
public class ProgressState extends ImglyState {

    /**
     * Flags change only through compareAndSet, so repeated start or finish calls fire their event
     * once.
     */
    private AtomicBoolean exportRunning = new AtomicBoolean(false);
    private AtomicBoolean loadingDataRunning = new AtomicBoolean(false);
    private AtomicBoolean previewBusy = new AtomicBoolean(false);

    private LevelProgress levelProgress = new LevelProgress();
    private OnResultSaveProgress onResultSaveProgressCallback = null;
    /**
     * Reads the callback and the progress when it runs on the main thread. A callback cleared
     * meanwhile is skipped, and the reported value may be newer than the one that posted it.
     */
    private ThreadUtils.MainThreadRunnable updateProgressCallback = new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
            OnResultSaveProgress onResultSaveProgress = ProgressState.this.onResultSaveProgressCallback;
            if (onResultSaveProgress != null) {
                onResultSaveProgress.onResultSaveProgress(getExportProgress());
            }
        }
    };

    /**
     * Returns the accumulated progress of all export levels from 0F to 1F.
     *
     * @return the accumulated progress of all export levels from 0F to 1F.
     */
    public float getExportProgress() {
        return levelProgress.getProgressF();
    }

    public boolean isExportRunning() {
        return exportRunning.get();
    }

    public boolean isLoadingDataRunning() {
        return loadingDataRunning.get();
    }

    /**
     * Dispatches the export finish.
     */
    public synchronized void notifyExportFinish() {
        // The progress is reset after the dispatch, so EXPORT_FINISH listeners still read the
        // final value.
        if (exportRunning.compareAndSet(true, false)) {
            dispatchEvent(Event.EXPORT_FINISH);
            levelProgress.reset();
        }
    }

    /**
     * Dispatches the export start.
     */
    public void notifyExportStart() {
        if (exportRunning.compareAndSet(false, true)) {
            dispatchEvent(Event.EXPORT_START);
        }
    }

    public void notifyLoadingFinish() {
        if (loadingDataRunning.compareAndSet(true, false)) {
            dispatchEvent(Event.LOADING_FINISH);
            // This resets the same LevelProgress that export uses.
            levelProgress.reset();
        }
    }

    public void notifyLoadingStart() {
        if (loadingDataRunning.compareAndSet(false, true)) {
            dispatchEvent(Event.LOADING_START);
        }
    }

    /**
     * EXPORT_PROGRESS fires on every call. The main-thread callback is posted only while one is
     * set.
     */
    public void setExportProgress(int level, long progress, long max) {
        levelProgress.setLevelProgress(level, progress, max);
        dispatchEvent(Event.EXPORT_PROGRESS);
        if (onResultSaveProgressCallback != null) {
            ThreadUtils.runOnMainThread(updateProgressCallback);
        }
    }

    /**
     * Null throws NullPointerException; clear the callback through
     * setOnResultSaveProgressCallback(null).
     */
    public void setOnImageSaveProgressCallback(OnResultSaveProgress onImageSaveProgressListener) {
        Objects.requireNonNull(onImageSaveProgressListener);
        this.onResultSaveProgressCallback = new CallbackAdapter(15, onImageSaveProgressListener);
    }

    /**
     * Set a callback that is called when a new progress en the export process
     * is available.
     *
     * @param onResultSaveProgressCallback takes a callback in where the progress state is
     *                                     updated and called on Main Thread.
     */
    public void setOnResultSaveProgressCallback(OnResultSaveProgress onResultSaveProgressCallback) {
        this.onResultSaveProgressCallback = onResultSaveProgressCallback;
    }

    public void setPreviewBusy(boolean busy) {
        // Fires only on a real transition. Example: two calls with true give one PREVIEW_BUSY.
        if (previewBusy.compareAndSet(!busy, busy)) {
            dispatchEvent(busy ? Event.PREVIEW_BUSY : Event.PREVIEW_IDLE);
        }
    }

    /**
     * Widens max to long and forwards to the long overload.
     */
    public void setExportProgress(int level, int progress, int max) {
        setExportProgress(level, progress, (long) max);
    }

    /**
     * Callback that is used to inform when the progress is updated.
     */
    public interface OnResultSaveProgress {
        /**
         * Called on Main Thread.
         *
         * @param percentage 0 to 1 normalized
         */
        void onResultSaveProgress(float percentage);
    }

    /**
     * Wrapper class that sort all events of the {@link ProgressState}
     **/
    @ImglyEvents
    public static final class Event {
        /**
         * For ProgressState event set
         **/
        private static final String CLASS = "ProgressState.";

        /**
         * Dispatches whenever the export progress is changed.
         */
        public final static String EXPORT_PROGRESS = CLASS + "EXPORT_PROGRESS";

        /**
         * Dispatches whenever the export process starts.
         */
        public final static String EXPORT_START = CLASS + "EXPORT_START";

        /**
         * Dispatches whenever the export process is finished.
         */
        public final static String EXPORT_FINISH = CLASS + "EXPORT_FINISH";

        /**
         * Dispatches whenever the loading process starts.
         */
        public final static String LOADING_START = CLASS + "LOADING_START";

        /**
         * Dispatches whenever the loading process is finished.
         */
        public final static String LOADING_FINISH = CLASS + "LOADING_FINISH";

        /**
         * Dispatches whenever a preview rendering is active
         */
        public final static String PREVIEW_BUSY = CLASS + "PREVIEW_BUSY";

        /**
         * Dispatches whenever a previews rendering is deactivated
         */
        public final static String PREVIEW_IDLE = CLASS + "PREVIEW_IDLE";
    }
}
