package ly.img.android.pesdk.backend.model.state.manager;

import kotlin.jvm.JvmClassMappingKt;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;


import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.Feature;
import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.utils.Trace;
import ly.img.android.pesdk.utils.UriHelper;

import kotlin.reflect.KClass;

/**
 * A List of different settings of types StateObservable.
 * Entries can be added via {@link SettingsList#getStateModel(Class)}.
 * StateClasses must have a default constructor.
 * <p>
 * This class can be used to store settings and inject it in several apis as parcel.
 * It implements {@link Parcelable} for this.
 *
 * @see StateHandler
 */
public class SettingsList implements Parcelable, SettingsHolderInterface, Closeable {

    /**
     * Fair lock shared by every SettingsList. It serializes parcel reads, parcel writes and URI
     * permission release across instances. writeToParcel registers a global recorder in UriHelper,
     * so two writes must never overlap.
     */
    protected static final Lock settingListParcelLock = new ReentrantLock(true);
    public static final Parcelable.Creator<SettingsList> CREATOR = new Parcelable.Creator<SettingsList>() {
        public SettingsList createFromParcel(Parcel in) {
            return new SettingsList(in);
        }

        public SettingsList[] newArray(int size) {
            return new SettingsList[size];
        }
    };
    /**
     * Set this flag to log creation stack trace into the {@link #settingsListCreator}
     */
    public static boolean DEBUG_SETTINGS_LIST_CREATOR = false;
    protected final HashSet<String> persistentPermissionUris = new HashSet<String>();
    protected Map<Class<? extends StateObservable<?>>, StateObservable<?>> settingsList;
    private final IMGLYProduct product;

    /**
     * if you set this to true we save temporary all uri string permission from the uri of the settings
     *
     * @see UriHelper
     */
    private boolean doSaveUriPermissions = false;
    /**
     * Starts at 1 for the creator's own reference. Each acquireReference adds one, and release
     * only frees files and permissions once the count drops to 0.
     */
    private final AtomicInteger acquires = new AtomicInteger(1);
    private boolean isReleased = false;

    /**
     * Creates a SettingsList for {@link IMGLYProduct#PESDK}.
     *
     * @deprecated
     */
    @Deprecated
    @SuppressWarnings("JavaDoc")
    public SettingsList() {
        this(IMGLYProduct.PESDK);
    }

    @SuppressWarnings("WeakerAccess")
    public SettingsList(final IMGLYProduct product) {
        if (DEBUG_SETTINGS_LIST_CREATOR) {
            settingsListCreator = Trace.stackAll();
        }

        this.product = product;
        settingsList = new ConcurrentHashMap<Class<? extends StateObservable<?>>, StateObservable<?>>();
        ImglyEventDispatcher.init(this);
    }

    /**
     * Stores the given map as-is, without copying it, and does not call ImglyEventDispatcher.init.
     */
    public SettingsList(IMGLYProduct product, Map<Class<? extends StateObservable<?>>, StateObservable<?>> settingsList) {
        if (DEBUG_SETTINGS_LIST_CREATOR) {
            settingsListCreator = Trace.stackAll();
        }

        this.product = product;
        this.settingsList = settingsList;
    }

    /**
     * Reads in exactly the order writeToParcel writes: product, temp file, URI flag, URI count,
     * URIs. Any IOException is swallowed and leaves an empty map, so the constructor never throws
     * for a missing or rejected file.
     */
    public SettingsList(Parcel in) {
        if (DEBUG_SETTINGS_LIST_CREATOR) {
            settingsListCreator = Trace.stackAll();
        }
        product = (IMGLYProduct) in.readSerializable();

        Parcel marshallParcel = Parcel.obtain();
        FileInputStream fis = null;
        settingListParcelLock.lock();
        try {
            File file = (File) in.readSerializable();
            doSaveUriPermissions = in.readInt() == 1;

            int listSize = in.readInt();
            for (int i = 0; i < listSize; i++) {
                persistentPermissionUris.add(in.readString());
            }

            // Checked before the file is stored. release deletes marshallFile, so only a file that
            // passes here can ever be deleted by this object.
            if (!isMarshallFile(file)) {
                throw new IOException("Settings file is not located in the temp directory: " + file);
            }
            marshallFile = file;

            fis = new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Reads the file in 16384-byte chunks.
            byte[] buffer = new byte[1 << 14];
            int readCount;
            while ((readCount = fis.read(buffer, 0, buffer.length)) != -1) {
                byteArrayOutputStream.write(buffer, 0, readCount);
            }
            byteArrayOutputStream.flush();
            byte[] bytes = byteArrayOutputStream.toByteArray();

            marshallParcel.unmarshall(bytes, 0, bytes.length);
            marshallParcel.setDataPosition(0);
            int count = marshallParcel.readInt();
            HashMap<Class<? extends StateObservable<?>>, StateObservable<?>> deserialSettingsList = new HashMap<Class<? extends StateObservable<?>>, StateObservable<?>>(count);
            for (int i = 0; i < count; i++) {
                Class<? extends StateObservable<?>> stateKey = (Class<? extends StateObservable<?>>) marshallParcel.readSerializable();
                if (stateKey != null) {
                    deserialSettingsList.put(stateKey, (Settings<?>) marshallParcel.readParcelable(stateKey.getClassLoader()));
                }
            }
            settingsList = new HashMap<Class<? extends StateObservable<?>>, StateObservable<?>>(deserialSettingsList);

            // Every entry is bound in one pass before any saveInitState runs.
            for (StateObservable<?> stateObservable : deserialSettingsList.values()) {
                stateObservable.onBind(this);
            }
            for (StateObservable<?> stateObservable : deserialSettingsList.values()) {
                if (stateObservable instanceof Settings) {
                    ((Settings) stateObservable).saveInitState();
                }
            }
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
            settingsList = new HashMap<Class<? extends StateObservable<?>>, StateObservable<?>>();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
            marshallParcel.recycle();
            settingListParcelLock.unlock();
        }
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before comparing. The file must sit
     * directly in java.io.tmpdir, not in a subdirectory, with the name pattern
     * File.createTempFile("settingsFile", "dump") produces. For example, <tmp>/settingsFile42dump
     * passes and <tmp>/a/settingsFile42dump fails. A null file or an unset tmpdir property returns
     * false.
     */
    private static boolean isMarshallFile(File file) throws IOException {
        if (file == null) {
            return false;
        }
        String tmpDir = System.getProperty("java.io.tmpdir");
        if (tmpDir == null) {
            return false;
        }
        File base = new File(tmpDir).getCanonicalFile();
        File candidate = file.getCanonicalFile();
        return base.equals(candidate.getParentFile()) && candidate.getName().startsWith("settingsFile") && candidate.getName().endsWith("dump");
    }

    @Override
    public boolean getSaveUriPermissions() {
        return doSaveUriPermissions;
    }

    /**
     * Do you have a UriSettings and you will parcel this settings list?
     * Then you need to set this true. Otherwise the permission are not passed and by try to fill the uri from the other side.
     * This is disabled by default.
     *
     * @param doSave set this to true if you need to parcel this settings with uri inside
     * @see UriHelper
     */
    @Override
    public void setSaveUriPermissions(boolean doSave) {
        doSaveUriPermissions = doSave;
    }

    /**
     * Get the used product for this
     *
     * @return the assigned product
     */
    @Override
    public IMGLYProduct getProduct() {
        return product;
    }

    /**
     * Checks if the current SettingsList has this feature
     */
    @Override
    public boolean hasFeature(Feature feature) {
        return product.hasFeature(feature);
    }

    @Override
    public void reset(Class<? extends Settings<?>> exportModelClass) {
        Settings<?> exportModel = (Settings<?>) settingsList.get(exportModelClass);
        if (exportModel != null) {
            exportModel.reset();
        }
    }

    @Override
    public synchronized <StateClass extends StateObservable<?>> StateClass get(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    @Override
    public synchronized <StateClass extends StateObservable<?>> StateClass get(KClass<StateClass> stateClass) {
        return getStateModel(JvmClassMappingKt.getJavaClass(stateClass));
    }

    /**
     * Is expected to find a stored stateClass inside the list and returns that instance
     * or create a new one and returns it.
     *
     * @param stateClass is expected to have a default constructor
     * @param <StateClass> the Class has to extends StateObservable
     * @return a StateObservable of StateClass
     * @throws RuntimeException if the default constructor can't be called.
     */
    public synchronized <StateClass extends StateObservable<?>> StateClass getStateModel(Class<StateClass> stateClass) {
        StateClass handlerInstance;
        // The new instance is built from the translated class, but stored under the key of the
        // requested class. Two different requested classes can therefore map to separate
        // instances.
        Class translatedClass = StateHandler.translateClass(product, stateClass);
        // The key is derived from the requested class, not from the translated one
        Class keyClass = StateHandler.translateToClassKey(stateClass);
        handlerInstance = (StateClass) settingsList.get(keyClass);
        if (handlerInstance == null) {
            try {
                Constructor constructor;
                try {
                    // getConstructor only finds a public no-argument constructor.
                    constructor = translatedClass.getConstructor();
                } catch (Exception ignored) {
                    throw new RuntimeException("StateClass: \"" + translatedClass + "\" has no default constructor");
                }
                handlerInstance = (StateClass) constructor.newInstance();
                // Stored before onBind. A getStateModel call for the same class from inside
                // onBind, on this thread, returns this instance instead of building a second one,
                // because the monitor is reentrant.
                settingsList.put(keyClass, handlerInstance);
                handlerInstance.onBind(this);
                if (handlerInstance instanceof Settings) {
                    ((Settings) handlerInstance).saveInitState();
                }
            } catch (Exception e) {
                // Every failure, including a missing constructor, reaches the caller wrapped in
                // this RuntimeException.
                throw new RuntimeException("Error while instance settings class", e);
            }
        }
        return handlerInstance;
    }

    public synchronized <StateClass extends StateObservable<?>> StateClass getStateModel(KClass<StateClass> stateClass) {
        return getStateModel(JvmClassMappingKt.getJavaClass(stateClass));
    }

    @Override
    public <StateClass extends Settings<?>> StateClass getSettingsModel(Class<StateClass> stateClass) {
        return (StateClass) getStateModel(stateClass);
    }

    @Override
    public <StateClass extends Settings<?>> StateClass getSettingsModel(KClass<StateClass> stateClass) {
        return (StateClass) getStateModel(JvmClassMappingKt.getJavaClass(stateClass));
    }

    @Override
    public Map<Class<? extends StateObservable<?>>, StateObservable<?>> getAsMap() {
        return settingsList;
    }

    public AssetConfig getConfig() {
        return getSettingsModel(AssetConfig.class);
    }

    public <T extends Settings<?>> SettingsList configureInstance(Class<T> settingsClass, kotlin.jvm.functions.Function1<? super T, kotlin.Unit> block) {
        block.invoke(getSettingsModel(settingsClass));
        return this;
    }

    /**
     * Attach an eventTrack tracker
     *
     * @param tracker the tracker to attach
     * @return itself
     */
    public SettingsList setEventTracker(EventTracker tracker) {
        // Stored under its runtime class. writeToParcel writes only Settings values, so the
        // tracker is not parcelled.
        settingsList.put(tracker.getClass(), tracker);
        tracker.onBind(this);
        return this;
    }

    @Override
    public SettingsList acquireReference() {
        acquires.incrementAndGet();
        return this;
    }

    @Override
    public void close() {
        release();
    }

    /**
     * Release all as file stored stuff.
     */
    @Override
    public void release() {
        // Once released, further calls return before decrementing. A release on an already
        // released list therefore changes nothing.
        if (isReleased || acquires.decrementAndGet() > 0) {
            return;
        }
        isReleased = true;

        // Taken so permission release cannot interleave with a writeToParcel that is recording
        // URIs.
        settingListParcelLock.lock();
        try {
            UriHelper.internal_releasePermissionsUris(persistentPermissionUris);
            persistentPermissionUris.clear();
        } finally {
            settingListParcelLock.unlock();
        }

        try {
            if (marshallFile != null) {
                //noinspection ResultOfMethodCallIgnored
                marshallFile.delete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * warn user if he forget to call release
     *
     * @throws Throwable in super class
     */
    @Override
    public void finalize() throws Throwable {
        if (!isReleased) {
            Log.e("IMGLY", "Unreleased SettingsList detected. You need to call SettingsList.release() to release the junk files.\n" + settingsListCreator);
            release();
        }
        super.finalize();
    }

    /**
     * use to find some time later the origin of this object. This is only used if {@link #DEBUG_SETTINGS_LIST_CREATOR} is true
     *
     * @see #DEBUG_SETTINGS_LIST_CREATOR
     */
    public String settingsListCreator = "Set SettingsList.DEBUG_SETTINGS_LIST_CREATOR = true, to get a creator StackTrace.";

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * File the marshalled settings were read from; deleted on release.
     */
    private File marshallFile = null;

    /**
     * Settings are marshalled into a separate Parcel and written to a temp file. Only the File
     * reference goes into dest, so dest does not grow with the settings. The writes to dest must
     * stay in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        settingListParcelLock.lock();

        Parcel marshallParcel = Parcel.obtain();
        // Local set that shadows the field. It collects only the URIs recorded during this write,
        // and the receiving instance adds them to its own field.
        final HashSet<String> persistentPermissionUris = new HashSet<String>();
        if (doSaveUriPermissions) {
            // While registered, UriHelper records into this set the URIs whose permissions are
            // kept as the settings are parcelled.
            UriHelper.internal_registerUriPermissionKeepRecorder(persistentPermissionUris);
        }
        try {
            dest.writeSerializable(product);
            marshallParcel.writeInt(settingsList.size());
            for (Map.Entry<Class<? extends StateObservable<?>>, StateObservable<?>> settingsStateEntry : settingsList.entrySet()) {
                if (settingsStateEntry.getValue() instanceof Settings && settingsStateEntry.getKey() != null) {
                    marshallParcel.writeSerializable(settingsStateEntry.getKey());
                    marshallParcel.writeParcelable((Settings) settingsStateEntry.getValue(), flags);
                }
            }
            byte[] marshall = marshallParcel.marshall();
            try {
                File marshallFile = File.createTempFile("settingsFile", "dump");
                // The file is also removed when the process exits, even if release is never
                // called.
                marshallFile.deleteOnExit();
                OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(marshallFile));
                try {
                    outputStream.write(marshall);
                } finally {
                    outputStream.close();
                }

                dest.writeSerializable(marshallFile);
                dest.writeInt(doSaveUriPermissions ? 1 : 0);
                dest.writeInt(persistentPermissionUris.size());
                for (String persistentPermissionUri : persistentPermissionUris) {
                    dest.writeString(persistentPermissionUri);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // Without a file the fields are still written in the order the Parcel constructor
                // reads them: the null file is rejected there, which leaves an empty settings list.
                dest.writeSerializable(null);
                dest.writeInt(doSaveUriPermissions ? 1 : 0);
                dest.writeInt(0);
            }
        } finally {
            // Always unregistered, even on failure, so the global recorder never keeps pointing at
            // this local set.
            UriHelper.internal_registerUriPermissionKeepRecorder(null);
            settingListParcelLock.unlock();

            marshallParcel.recycle();
        }
    }
}
