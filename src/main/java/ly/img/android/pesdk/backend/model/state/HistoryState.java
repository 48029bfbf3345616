/*
 * Keeps an undo/redo history per numbered level, each level a list of snapshots of chosen Settings
 * classes taken through getStateModel. A level's position 0 is not stored: it stands for the
 * current snapshot of the level below, or the initial snapshot at level 0, so undoing to 0
 * restores what the level started from. HistoryManager drives one level: startLevelHistory, then
 * saves, undos and redos, and finally acceptLevelHistory (save into the level below) or
 * discardLevelHistory (revert to position 0). Parceling keeps the initial snapshot, one level list
 * and its position, and all registered classes, which addPersistedEditStepToHistory later
 * snapshots once as a new level-0 entry.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import ly.img.android.pesdk.annotations.ImglyEvents;
import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.manager.ImglyPersistableState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class HistoryState extends ImglyPersistableState {
  private static final boolean DEBUG = false;

  private final HistoryLevelList saveStates = new HistoryLevelList();
  /**
   * Classes registered per level; writeToParcel writes their union so the restored state can
   * snapshot them in addPersistedEditStepToHistory.
   */
  private final SparseArray<Class<? extends Settings>[]> historyClassLevelMapping = new SparseArray<Class<? extends Settings>[]>();

  /**
   * Current position per level; a missing level reads as 0, and getPosition clamps values out of
   * range.
   */
  private final SparseIntArray positions = new SparseIntArray();
  private final SaveState initialSaveState;
  /**
   * True only after restoring from a Parcel, which makes saveInitialState ignore later calls.
   */
  private final boolean hasInitialState;
  /**
   * Filled from the Parcel and cleared after one use by addPersistedEditStepToHistory.
   */
  private Class<? extends Settings>[] changedSettingsList = null;

  public static final Parcelable.Creator<HistoryState> CREATOR = new Parcelable.Creator<HistoryState>() {
    public HistoryState createFromParcel(Parcel in) {
      return new HistoryState(in);
    }

    public HistoryState[] newArray(int size) {
      return new HistoryState[size];
    }
  };

  public HistoryState() {
    super();
    initialSaveState = new SaveState();
    hasInitialState = false;

    // Level 0 starts with an empty class list.
    registerHistoryClasses(0);
  }

  @Deprecated
  private HistoryManager createHistoryManager(int toolHistoryLevel) {
    throw new RuntimeException("You do not need an HistoryManager without historySettings");
  }

  public int getPosition(int level) {
    // Clamped to 0..size-1, where size counts the virtual slot 0; with 2 stored entries a stored 3
    // reads as 2.
    return Math.min(Math.max(positions.get(level, 0), 0), saveStates.get(level).size() - 1);
  }

  public boolean hasRedoState(int level) {
    return saveStates.get(level).size() - 1 > getPosition(level);
  }

  public boolean hasUndoState(int level) {
    return getPosition(level) > 0;
  }

  /**
   * Save a set of states into the history
   */
  @SafeVarargs
  public final void save(int level, Class<? extends Settings>... stateClasses) {
    // A negative result means nothing changed, so neither position nor event changes.
    int pos = saveStates.get(level).save(stateClasses);
    if (pos >= 0) {
      positions.append(level, pos);
      dispatchEvent(Event.HISTORY_CREATED);
    }
  }

  /**
   * Update a set of states to the state history
   */
  @SafeVarargs
  public final void update(int level, Class<? extends Settings>... stateClasses) {
    // Overwrites the snapshots in the entry at the current position; at position 0 that is the
    // lower level's current entry, or the initial snapshot at level 0.
    saveStates.get(level).update(stateClasses);
    dispatchEvent(Event.HISTORY_CREATED);
  }

  /**
   * Revert to first state in history
   */
  public void revertToInitial(int level) {
    // Position 0 resolves to the lower level's current entry or the initial snapshot, so this
    // restores the level's starting state without deleting stored entries.
    SaveState saveState = saveStates.get(level).get(0);
    positions.append(level, 0);
    if (saveState != null) {
      saveState.revertState();
      dispatchEvent(Event.REDO);
    }
  }

  public void undo(int level) {
    // The target is fetched before the position moves; at position 0 this reads position -1, which
    // resolves like position 0.
    SaveState saveState = getPrevSate(level);
    int position = getPosition(level) - 1;
    // append with an existing key replaces that level's value.
    positions.append(level, position);

    if (saveState != null) {
      saveState.revertState();
      dispatchEvent(Event.REDO);
    }
  }

  public void redo(int level) {
    // Past the newest entry the list returns null, so only the position moves and nothing is
    // reverted.
    SaveState saveState = getNextSate(level);
    int pos = getPosition(level) + 1;
    positions.append(level, pos);

    if (saveState != null) {
      saveState.revertState();
      dispatchEvent(Event.UNDO);
    }
  }

  public SaveState getCurrentState(int level) {
    return getStateAt(level, 0);
  }

  public SaveState getStateAt(int level, int toCurrent) {
    SaveStateList stateList = saveStates.get(level);
    int position = getPosition(level) + toCurrent;
    return stateList.get(position);
  }

  public SaveState getNextSate(int level) {
    return getStateAt(level, +1);
  }

  public SaveState getPrevSate(int level) {
    return getStateAt(level, -1);
  }

  public void removeAll(int level) {
    SaveStateList saveStateList = saveStates.get(level);
    // clear only drops stored entries; position 0 still resolves through the level below.
    saveStateList.clear();
    dispatchEvent(Event.HISTORY_LEVEL_LIST_CREATED);
  }

  @SafeVarargs
  public final void updateMissingStates(int level, Class<? extends Settings>... classes) {
    saveStates.get(level).updateMissingStates(classes);
    dispatchEvent(Event.HISTORY_CREATED);
  }

  @SafeVarargs
  public final void registerHistoryClasses(int level, Class<? extends Settings>... classes) {
    historyClassLevelMapping.append(level, classes);
  }

  public void unregisterHistoryClasses(int level) {
    historyClassLevelMapping.remove(level);
  }

  public class HistoryLevelList extends SparseArray<SaveStateList> {
    private HistoryLevelList() {
    }

    @Override
    public SaveStateList get(int level) {
      // Levels are created on first read, so get never returns null.
      SaveStateList saveStateList = super.get(level);
      if (saveStateList == null) {
        saveStateList = new SaveStateList(level);
        put(level, saveStateList);
      }
      return saveStateList;
    }
  }

  public class SaveStateList extends ArrayList<SaveState> {
    private final int level;

    private SaveStateList(int level) {
      this.level = level;
    }

    public SaveState getCurrentState() {
      return get(getPosition(level));
    }

    public SaveState getLatestState() {
      return get(size());
    }

    // Position 0 is the current state of the level below (or the initial state); stored entries start at 1.
    @Override
    public SaveState get(int position) {
      int _position = position - 1;
      if (_position >= 0) {
        // Positions beyond the stored entries give null.
        return (_position < super.size()) ? super.get(_position) : null;
      } else if (level <= 0) {
        return initialSaveState;
      } else {
        return saveStates.get(level - 1).getCurrentState();
      }
    }

    @Override
    public int size() {
      // One more than the stored count, for the virtual slot 0; all callers of get and size work
      // in these 1-based positions.
      return super.size() + 1;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
      // Shifts 1-based positions to stored indexes.
      super.removeRange(fromIndex - 1, toIndex - 1);
    }

    public void deleteAfter(int position) {
      int size = size();
      // Drops every entry after position, that is the redo branch; with position already at the
      // end, the range is empty.
      if (size > 0 && size >= position + 1) {
        removeRange(position + 1, size);
      }
    }

    /**
     * Save a set of states into the history
     */
    @SafeVarargs
    public final int save(Class<? extends Settings>... stateClass) {
      SaveState saveState = new SaveState();
      for (Class<? extends Settings> aClass : stateClass) {
        Settings model = getStateModel(aClass);
        // Snapshots the live Settings of each given class.
        saveState.put(aClass, model.createSaveState());
      }
      SaveState current = getCurrentState();
      // Saved only if some class is missing from the current entry or differs from it, so repeated
      // identical saves add nothing.
      if (current.hasChanges(saveState)) {
        deleteAfter(getPosition(level));
        add(saveState);
        // Returns size() after the add, one past the new entry's position; getPosition clamps that
        // back to the newest entry.
        return size();
      }
      return -1;
    }

    @SafeVarargs
    public final void updateMissingStates(Class<? extends Settings>... stateClasses) {
      SaveState saveState = getCurrentState();
      for (Class<? extends Settings> aClass : stateClasses) {
        // Existing snapshots are kept; only absent classes with a non-null snapshot are added.
        if (!saveState.contains(aClass)) {
          Settings model = getStateModel(aClass);
          Settings.SaveState newState = model.createSaveState();
          if (newState != null) {
            saveState.put(aClass, newState);
          }
        }
      }
    }

    /**
     * Update a set of states to the state history
     */
    @SafeVarargs
    public final void update(Class<? extends Settings>... stateClass) {
      SaveState saveState = getCurrentState();
      for (Class<? extends Settings> aClass : stateClass) {
        Settings model = getStateModel(aClass);

        saveState.put(aClass, model.createSaveState());
      }
    }

    private SaveStateList(Parcel in) {
      // Reads the format writeToParcel writes: stored count, each entry, then the level.
      int listSize = in.readInt();

      for (int i = 0; i < listSize; i++) {
        add(new SaveState(in));
      }
      level = in.readInt();
    }

    private void writeToParcel(Parcel dest, int flags) {
      // super.size() writes only stored entries, never the virtual slot 0.
      dest.writeInt(super.size());

      for (int i = 0; i < super.size(); i++) {
        super.get(i).writeToParcel(dest, flags);
      }
      dest.writeInt(level);
    }
  }

  public class SaveState {
    private final HashMap<Class<? extends Settings>, Settings.SaveState> state = new HashMap<Class<? extends Settings>, Settings.SaveState>();

    /**
     * Call's revertState() for every Settings
     *
     * @see Settings#revertState(Settings.SaveState)
     */
    public void revertState() {
      // Classes whose Settings report not revertible are skipped.
      for (Map.Entry<Class<? extends Settings>, Settings.SaveState> stateEntry : state
        .entrySet()) {
        Settings stateModel = getStateModel(stateEntry.getKey());
        if (stateModel.isRevertible()) {
          stateModel.revertState(stateEntry.getValue());
        }
      }
    }

    /**
     * Compares one way: only classes in the given snapshot count, so extra classes in this one
     * never report a change.
     */
    public boolean hasChanges(HistoryState.SaveState saveState) {
      for (Map.Entry<Class<? extends Settings>, Settings.SaveState> stateEntry : saveState.state
        .entrySet()) {
        Settings.SaveState saveState1 = this.state.get(stateEntry.getKey());
        if (saveState1 == null || saveState1.nonEquals(stateEntry.getValue())) {
          return true;
        }
      }
      return false;
    }

    private void initLayerSettings(StateHandler settingsList) {
      for (Settings.SaveState saveState : state.values()) {
        if (saveState != null) {
          saveState.initLayerSettings(settingsList);
        }
      }
    }

    public boolean contains(Class<? extends Settings> aClass) {
      return state.containsKey(aClass);
    }

    public void put(Class<? extends Settings> aClass, Settings.SaveState saveState) {
      state.put(aClass, saveState);
    }

    private SaveState() {

    }

    private SaveState(Parcel in) {
      int stateSize = in.readInt();

      for (int i = 0; i < stateSize; i++) {
        // Per entry: class key, presence byte, then the Settings.SaveState if the byte is 1.
        Class<?> keyClass = (Class<?>) in.readSerializable();
        Settings.SaveState entryState = null;
        if (in.readByte() == 0x01) {
          entryState = new Settings.SaveState(in);
        }
        state.put((Class<? extends Settings>) keyClass, entryState);
      }
    }

    private void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(state.size());
      for (Map.Entry<Class<? extends Settings>, Settings.SaveState> entry : state.entrySet()) {
        dest.writeSerializable(entry.getKey());
        if (entry.getValue() != null) {
          dest.writeByte((byte) 0x01);
          entry.getValue().writeToParcel(dest, flags);
        } else {
          dest.writeByte((byte) 0x00);
        }
      }
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    StateHandler stateHandler = getSettingsHandler();
    if (stateHandler != null) {
      // Walks levels from 0 by number; get creates empty lists for any missing level below
      // saveStates.size().
      for (int level = 0; level < saveStates.size(); level++) {
        SaveStateList stateList = saveStates.get(level);
        for (SaveState stateListState : stateList) {
          stateListState.initLayerSettings(stateHandler);
        }
      }
      // The initial snapshot is not a stored entry, so it is handled separately.
      initialSaveState.initLayerSettings(stateHandler);
    }
  }

  public void saveInitialState(Class<? extends Settings> klass, Settings.SaveState saveState) {
    if (!hasInitialState) {
      initialSaveState.put(klass, saveState);
    }
  }

  @OnEvent("LoadSettings.SOURCE")
  public void onSourceInfoChanged() {
    // A new source invalidates all level-0 history and the initial snapshot.
    saveStates.get(0).clear();
    positions.put(0, 0);
    initialSaveState.state.clear();
    dispatchEvent(Event.HISTORY_CREATED);
  }

  public void addPersistedEditStepToHistory() {
    if (changedSettingsList != null && changedSettingsList.length > 0) {
      // Snapshots the persisted classes once as a new level-0 entry if they differ from the
      // current one.
      int pos = saveStates.get(0).save(changedSettingsList);
      if (pos >= 0) {
        positions.append(0, pos);
      }
      changedSettingsList = null;
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    initialSaveState.writeToParcel(dest, flags);

    // Writes only the lowest-keyed position and level list; the constructor restores them as level
    // 0.
    if (positions.size() != 0) {
      dest.writeByte((byte) 0x01);
      dest.writeInt(positions.valueAt(0));
      saveStates.valueAt(0).writeToParcel(dest, flags);
    } else {
      dest.writeByte((byte) 0x00);
    }

    // A set, so a class registered on several levels is written once.
    HashSet<Class<? extends Settings>> classes = new HashSet<Class<? extends Settings>>();
    for (int i = 0; i < historyClassLevelMapping.size(); i++) {
      classes.addAll(Arrays.asList(historyClassLevelMapping.valueAt(i)));
    }

    dest.writeInt(classes.size());
    for (Class<? extends Settings> aClass : classes) {
      dest.writeSerializable(aClass);
    }
  }

  @SuppressWarnings("unchecked")
  public HistoryState(Parcel in) {
    super(in);
    initialSaveState = new SaveState(in);
    hasInitialState = true;
    registerHistoryClasses(0);

    // Restored level-0 list and its position, present only if positions was non-empty at write
    // time.
    if (in.readByte() == 0x01) {
      positions.append(0, in.readInt());
      saveStates.append(0, new SaveStateList(in));
    }

    int historySize = in.readInt();
    // The classes collected from all levels at write time.
    changedSettingsList = new Class[historySize];
    for (int i = 0; i < changedSettingsList.length; i++) {
      changedSettingsList[i] = (Class<? extends Settings>) in
        .readSerializable();
    }
  }

  @SafeVarargs
  public final HistoryManager createHistoryManager(int level, Class<? extends Settings>... classes) {
    return new HistoryManager(level, classes);
  }

  /**
   * This {@link HistoryManager} helps you to save your states into an {@link
   * HistoryState}. While his wrapps a {@link HistoryState} to save and undo states.
   */
  public class HistoryManager {
    protected Class<? extends Settings>[] historySettings;
    protected int toolHistoryLevel;
    protected boolean entered;
    protected boolean leaved;

    /**
     * Create a history manager for one history level
     *
     * @param toolHistoryLevel The history id/level
     * @param historySettings  The Settings you will save in this history
     */
    @SafeVarargs
    public HistoryManager(int toolHistoryLevel, Class<? extends Settings>... historySettings) {
      entered = false;
      leaved = false;
      this.toolHistoryLevel = toolHistoryLevel;
      this.historySettings = historySettings;
    }

    /**
     * Save the current state in to the history. This uses your initial demand {@link Settings}.
     */
    public void saveState() {
      checkStateIsValid();
      save(toolHistoryLevel, historySettings);
    }

    /**
     * Redo's a Setting form a {@link SaveState}
     */
    public void redoState() {
      checkStateIsValid();
      redo(toolHistoryLevel);
    }

    /**
     * Stores the live settings into the current entry before stepping back, so a later redo
     * returns to them.
     */
    public void undoState() {
      checkStateIsValid();
      update(toolHistoryLevel, historySettings);
      undo(toolHistoryLevel);
    }

    /**
     * Call this when you enter that level. This clears the history of that level and adds the
     * missing states to the level below.
     */
    public HistoryManager startLevelHistory() {
      // Clears this level, then adds the missing classes to the lower level's current entry, which
      // is this level's position 0, so a revert or undo to 0 can restore every managed class.
      removeAll(toolHistoryLevel);
      HistoryState.this.updateMissingStates(toolHistoryLevel - 1, historySettings);
      entered = true;
      return this;
    }

    /**
     * Valid only between startLevelHistory and acceptLevelHistory or discardLevelHistory.
     */
    public void checkStateIsValid() {
      if (!entered) {
        throw new IllegalStateException(
          "You need to call startLevelHistory() before you can save the states");
      } else if (leaved) {
        throw new IllegalStateException(
          "Level is already accepted or discard, do not use this HistoryManager again");
      }
    }

    /**
     * This will revert your level to the state before, but this does not delete the saved history
     */
    public void discardLevelHistory() {
      checkStateIsValid();
      leaved = true;
      // Stored entries stay; the level is reverted to its position 0.
      HistoryState.this.revertToInitial(toolHistoryLevel);
    }

    /**
     * Accept that level data. This will save your data into the level below.
     */
    public void acceptLevelHistory() {
      checkStateIsValid();
      leaved = true;
      // Snapshots the result into the level below; nothing is added there if it matches that
      // level's current entry.
      HistoryState.this.save(toolHistoryLevel - 1, historySettings);
    }
  }


  @ImglyEvents
  public static final class Event {
    private static final String CLASS = "HistoryState.";
    public static final String HISTORY_CREATED = CLASS + "HISTORY_CREATED";
    public static final String HISTORY_LEVEL_LIST_CREATED = CLASS + "HISTORY_LEVEL_LIST_CREATED";
    public static final String UNDO = CLASS + "UNDO";
    public static final String REDO = CLASS + "REDO";
    public static final String CURRENT_STATE_UPDATED = CLASS + "CURRENT_STATE_UPDATED";
  }
}
