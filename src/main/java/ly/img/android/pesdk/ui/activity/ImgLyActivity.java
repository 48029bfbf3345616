/*
 * Serves as an Android activity base that owns a StateHandler and the theme-wrapped contexts and
 * inflaters its views use. The static helpers check whether a Context is an ImgLyContext, then
 * either delegate to it, fall back to plain LayoutInflater or ContextThemeWrapper objects, or
 * throw. The StateHandler is built lazily under a lock. It is reused from the retained
 * non-configuration instance, restored from a SettingsList parcelled in onSaveInstanceState, or
 * built from the launching intent's settings. onCreate sets up the default inflaters and styled
 * context, setTheme replaces them, and ImgLyContextThemeWrapper forwards its calls to the activity
 * through a weak reference.
 */
package ly.img.android.pesdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.ApplicationContextProvider;
import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.views.EditorPreview;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.utils.ThreadUtils;

import layout.RepositoryProvider;

public class ImgLyActivity extends AppCompatActivity implements ImgLyContext {
    /**
     * Bundle key used both when onSaveInstanceState writes the settings dump and when
     * readStateHandler reads it back, so the two must agree.
     */
    private static String SETTINGS_LIST_BUNDLE_KEY = "settingsList";
    /**
     * Size for HttpResponseCache.install in megabytes, so 12 gives 12 * 1024 * 1024 = 12582912
     * bytes. It is static, so a change affects the next installCache call of any instance.
     */
    public static int cacheSizeInMB = 12;
    /**
     * Helper variable to find last id
     */
    private int CURRENT_ACTIVITY_RESULT_ID = 0;
    /**
     * Holds all called activity result callbacks
     */
    private final HashMap<Integer, OnActivityResult> activityResultHashMap = new HashMap<Integer, OnActivityResult>();
    /**
     * Created lazily by getImgLyIntent and cleared only when a finishing activity is destroyed.
     */
    private ImgLyIntent imgLyIntent = null;
    /**
     * Assigned only by readStateHandler, while stateHandlerLock is held. It stays null until the
     * first getStateHandler call and is nulled again on a finishing destroy.
     */
    private StateHandler stateHandler = null;
    /**
     * Both broadcast fields are read from the ImgLyIntent in onCreate.
     */
    protected String resultBroadcastAction = null;
    protected String resultBroadcastPermission = null;
    /**
     * Cached by getEditorPreview after the first successful search. A null result is not cached,
     * so later calls search the tree again.
     */
    private EditorPreview previewView;
    /**
     * These three defaults are what theme id 0 and getInflater/getAsyncInflater hand out; onCreate
     * sets them and setTheme replaces them.
     */
    private LayoutInflater defaultStyleInflater;
    private RepositoryProvider defaultStyleAsyncInflater;
    private ImgLyContextThemeWrapper defaultStyleContext;
    /**
     * A fair lock, so waiting threads get it in arrival order; it guards the check-and-create in
     * readStateHandler.
     */
    private Lock stateHandlerLock = new ReentrantLock(true);

    /**
     * Unlike createStyledInflater, there is no fallback for ordinary contexts: anything that is
     * not an ImgLyContext throws.
     */
    public static ImgLyContextThemeWrapper createStyledContext(Context context, int themeId) {
        if (!(context instanceof ImgLyContext)) {
            throw new IllegalArgumentException("Context needs to be an ImgLyContext");
        }

        return ((ImgLyContext) context).createStyledContext(themeId);
    }

    /**
     * For ordinary contexts this returns an inflater over a fresh ContextThemeWrapper instead of
     * throwing.
     */
    public static LayoutInflater createStyledInflater(Context context, int themeId) {
        if (!(context instanceof ImgLyContext)) {
            return LayoutInflater.from(new ContextThemeWrapper(context, themeId));
        }

        return ((ImgLyContext) context).createStyledInflater(themeId);
    }

    /**
     * The fallback builds a new RepositoryProvider on every call for ordinary contexts.
     */
    public static RepositoryProvider getAsyncInflater(Context context) {
        if (!(context instanceof ImgLyContext)) {
            return new RepositoryProvider(context);
        }

        return ((ImgLyContext) context).getAsyncInflater();
    }

    public static LayoutInflater getInflater(Context context) {
        if (!(context instanceof ImgLyContext)) {
            return LayoutInflater.from(context);
        }

        return ((ImgLyContext) context).getInflater();
    }

    /**
     * Theme id 0 makes the ImgLyContext return its shared default context, which on the activity
     * is null before onCreate and after a finishing destroy.
     */
    public static ImgLyContextThemeWrapper getStyledContext(Context context) {
        if (!(context instanceof ImgLyContext)) {
            throw new IllegalArgumentException("Context needs to be an ImgLyContext");
        }

        return ((ImgLyContext) context).createStyledContext(0);
    }

    /**
     * Same delegation as createStyledInflater, but it throws instead of falling back for ordinary
     * contexts.
     */
    public static LayoutInflater getStyledInflater(Context context, int themeId) {
        if (!(context instanceof ImgLyContext)) {
            throw new IllegalArgumentException("Context needs to be an ImgLyContext");
        }

        return ((ImgLyContext) context).createStyledInflater(themeId);
    }

    /**
     * Depth-first search in child order: the first EditorPreview met wins, whether direct or
     * nested, and null means none exists in the tree.
     */
    public EditorPreview findEditorPreview(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View childAt = group.getChildAt(i);
            if (childAt instanceof EditorPreview) {
                return (EditorPreview) childAt;
            }
            if (childAt instanceof ViewGroup) {
                EditorPreview preview = findEditorPreview((ViewGroup) childAt);
                if (preview != null) return preview;
            }
        }
        return null;
    }

    /**
     * The cast is unchecked, so a wrong ViewClass fails with ClassCastException at the caller's
     * assignment, not here.
     */
    public <ViewClass extends View> ViewClass findView(int id) {
        return (ViewClass) findViewById(id);
    }

    @Override
    public ImgLyActivity getActivity() {
        return this;
    }

    /**
     * Helper method to get results from an intent.
     * <br> It will set a standard request id and it could be, that ids will reach int overflow.
     *
     * @param intent The intent witch you want to start
     * @param onActivityResultCallback A callback listener for result handling.
     */
    public void getActivityResult(final Intent intent, final OnActivityResult onActivityResultCallback) {
        // Posting to the main thread keeps the counter and the map on the same thread as
        // onActivityResult, which Android calls on the main thread and which removes entries.
        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
                // Post-increment, so the first request uses id 0 and the next uses 1.
                final int resultID = CURRENT_ACTIVITY_RESULT_ID++;
                activityResultHashMap.put(resultID, onActivityResultCallback);
                // The request code is the map key, which is how onActivityResult finds this
                // callback.
                startActivityForResult(intent, resultID);
            }
        });
    }

    @Override
    public AssetConfig getConfig() {
        // Goes through getStateHandler, so this may create the handler.
        return getStateHandler().getStateModel(AssetConfig.class);
    }

    /**
     * Searches from the root of the window's decor view.
     */
    public EditorPreview getEditorPreview() {
        if(previewView == null) {
            previewView = findEditorPreview((ViewGroup) getWindow().getDecorView().getRootView());
        }
        return previewView;
    }

    @Override
    public ImgLyIntent getImgLyIntent() {
        if (imgLyIntent != null) return imgLyIntent;
        // Parsed once from the raw intent; later calls return the cached wrapper.
        return imgLyIntent = ImgLyIntent.create(super.getIntent());
    }

    @Deprecated
    @Override
    public Intent getIntent() {
        return super.getIntent();
    }

    /**
     * Null makes readStateHandler use the StateHandler constructor without a product; subclasses
     * override this.
     */
    public IMGLYProduct getProduct() {
        return null;
    }

    @Override
    public StateHandler getStateHandler() {
        if (stateHandler == null) {
            // A null bundle leaves only the retained instance or the intent's settings as sources.
            readStateHandler(null);
        }
        return stateHandler;
    }

    public void installCache() {
        try {
            // Prefers the external cache directory and falls back to the internal one when it is
            // missing or does not exist.
            File httpCacheDir = ApplicationContextProvider.getContext().getExternalCacheDir();

            if (httpCacheDir == null || !httpCacheDir.exists()) {
                httpCacheDir = ApplicationContextProvider.getContext().getCacheDir();
            }

            // The cache goes in an "http" subdirectory. An IOException is only printed, so HTTP
            // responses then go uncached.
            HttpResponseCache.install(new File(httpCacheDir, "http") , cacheSizeInMB * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Removing the entry means each callback runs at most once. Request codes that were not
        // registered through getActivityResult only log an error.
        final OnActivityResult onActivityResultCallback = activityResultHashMap.remove(requestCode);
        if (onActivityResultCallback != null) {
            // The callback runs as a sequenced task on a worker thread, not on the UI thread.
            ThreadUtils.getWorker().addTask(new ThreadUtils.SequencedThreadRunnable("onActivityResult") {
                @Override
                public void run() {
                    onActivityResultCallback.onActivityResult(resultCode, data);
                }
            });
        } else {
            Log.e("IMGLY", "OnActivityResult callback is null");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        installCache();
        defaultStyleInflater = LayoutInflater.from(this);
        defaultStyleAsyncInflater = new RepositoryProvider(this);
        defaultStyleContext = new ImgLyContextThemeWrapper(this, 0);
        resultBroadcastAction = getImgLyIntent().getBroadcastName();
        resultBroadcastPermission = getImgLyIntent().getBroadcastPermissionName();
        // Only a start without a retained StateHandler acquires the GL render. An instance
        // recreated after a configuration change relies on the earlier acquisition.
        if (getLastCustomNonConfigurationInstance() == null) {
            ThreadUtils.acquireGlRender();
        }
    }

    @Override
    public void onDestroy() {
        // read the theme currently in use
        if (stateHandler != null) {
            // Replaces ImageSource's wrapper, which setTheme built around this activity, with one
            // on the application context using the current UiConfigTheme theme.
            int theme = stateHandler.getStateModel(UiConfigTheme.class).getTheme();
            ImageSource.setContextThemeWrapper(new ContextThemeWrapper(ApplicationContextProvider.getContext(), theme));
        }

        // Teardown happens only when finishing. A destroy for a configuration change keeps the
        // state, which onRetainCustomNonConfigurationInstance hands to the next instance.
        if (isFinishing()) {
            EditorPreview editorPreview = getEditorPreview();
            if(editorPreview != null) {
                editorPreview.onShutdown();
            }
            removeCache();
            // Pairs with acquireGlRender in onCreate.
            ThreadUtils.saveReleaseGlRender();
            activityResultHashMap.clear();
            imgLyIntent = null;
            stateHandler = null;
            defaultStyleContext = null;
            defaultStyleInflater = null;
            defaultStyleAsyncInflater = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        EditorPreview editorPreview = getEditorPreview();
        if(editorPreview != null) {
            editorPreview.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EditorPreview editorPreview = getEditorPreview();
        if(editorPreview != null) {
            editorPreview.onResume();
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Detaches the handler from this activity before handing it over; readStateHandler
        // reattaches it with setContext.
        stateHandler.clearContext();
        return stateHandler;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // During a configuration change the handler travels as the retained instance, so the
        // parcelled dump is written only when the activity may be rebuilt from scratch.
        if (!isChangingConfigurations()) {
            outState.putParcelable(SETTINGS_LIST_BUNDLE_KEY, getStateHandler().createSettingsListDump());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns true only if this call installed a handler. Sources are tried in order: retained
     * instance, then the saved bundle's SettingsList, then the intent's settings with or without
     * getProduct().
     */
    public boolean readStateHandler(Bundle savedInstanceState) {
        boolean wasCreated = false;
        stateHandlerLock.lock();

        if (stateHandler == null) {
            wasCreated = true;
            // try to get an existing handler instance
            StateHandler handler = (StateHandler) getLastCustomNonConfigurationInstance();

            if (handler == null) {
                SettingsList settingsList = savedInstanceState == null ? null :
                        (SettingsList) savedInstanceState.getParcelable(SETTINGS_LIST_BUNDLE_KEY);

                // restore from the saved settings list, if there is one
                if(settingsList != null){
                    handler = new StateHandler(this, settingsList);
                }

                // load the settings list for construction
                if (handler == null) {
                    settingsList = getImgLyIntent().internal_getSettingsList();
                    IMGLYProduct product = getProduct();
                    if(product == null){
                        handler = new StateHandler(this, settingsList);
                    } else {
                        handler = new StateHandler(this, product, settingsList);
                    }
                }

                //release the settingslist
                settingsList.release();
            }
            // Reattaches this activity, which is needed after clearContext on a retained handler.
            handler.setContext(this);
            stateHandler = handler;
        }
        stateHandlerLock.unlock();
        return wasCreated;
    }

    public void removeCache() {
        // Only flushes pending entries; the cache stays installed.
        HttpResponseCache cache = HttpResponseCache.getInstalled();
        if (cache != null) {
            cache.flush();
        }
    }

    @Override
    public void setTheme(int resId) {
        super.setTheme(resId);
        // Each call builds new wrappers, discarding the defaults from onCreate, and also points
        // ImageSource at this theme.
        defaultStyleInflater = LayoutInflater.from(new ImgLyContextThemeWrapper(this, resId));
        defaultStyleAsyncInflater = new RepositoryProvider(new ImgLyContextThemeWrapper(this, resId));
        defaultStyleContext = new ImgLyContextThemeWrapper(this, resId);

        // update the context used by some elements
        ImageSource.setContextThemeWrapper(new ImgLyContextThemeWrapper(this, resId));
    }

    @Override
    public ImgLyContextThemeWrapper createStyledContext(int themeResId) {
        // Id 0 returns the shared default; any other id builds a new wrapper on each call.
        if(themeResId == 0) {
            return defaultStyleContext;
        }
        return new ImgLyContextThemeWrapper(this, themeResId);
    }

    @Override
    public LayoutInflater createStyledInflater(int themeResId) {
        // Id 0 returns the shared default; any other id builds a new inflater on each call.
        if(themeResId == 0) {
            return defaultStyleInflater;
        }
        return LayoutInflater.from(new ImgLyContextThemeWrapper(this, themeResId));
    }

    @Override
    public RepositoryProvider getAsyncInflater() {
        return defaultStyleAsyncInflater;
    }

    @Override
    public LayoutInflater getInflater() {
        return defaultStyleInflater;
    }

    /**
     * Interface definition of a helper object for handling activity results.
     */
    public interface OnActivityResult {
        /**
         * Handles the ActivityResult request.
         * <br> This object is called on a background worker thread.
         *
         * @param resultCode provided by the ActivityResult
         * @param data provided by the original activity
         */
        void onActivityResult(int resultCode, Intent data);
    }

    /**
     * The weak reference does not keep the activity reachable. Once the activity is collected,
     * get() returns null and every method here throws NullPointerException.
     */
    public static class ImgLyContextThemeWrapper extends ContextThemeWrapper implements ImgLyContext {
        private final WeakReference<ImgLyActivity> context;

        public ImgLyContextThemeWrapper(ImgLyActivity context, int themeId) {
            super(context, themeId);
            this.context = new WeakReference<ImgLyActivity>(context);
        }

        @Override
        public ImgLyContextThemeWrapper createStyledContext(int themeResId) {
            return context.get().createStyledContext(themeResId);
        }

        @Override
        public LayoutInflater createStyledInflater(int themeResId) {
            return context.get().createStyledInflater(themeResId);
        }

        @Override
        public ImgLyActivity getActivity() {
            return context.get();
        }

        @Override
        public RepositoryProvider getAsyncInflater() {
            // Reads the activity's fields directly, so it sees replacements made by setTheme.
            return context.get().defaultStyleAsyncInflater;
        }

        @Override
        public AssetConfig getConfig() {
            return context.get().getConfig();
        }

        @Override
        public ImgLyIntent getImgLyIntent() {
            return context.get().getImgLyIntent();
        }

        @Override
        public LayoutInflater getInflater() {
            return context.get().defaultStyleInflater;
        }

        @Override
        public StateHandler getStateHandler() {
            return context.get().getStateHandler();
        }
    }
}
