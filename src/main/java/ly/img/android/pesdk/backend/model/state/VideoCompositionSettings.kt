/*
 * Holds the ordered list of video parts that play back-to-back as one composition, guarded by a
 * fair read-write lock, and keeps each part's previous and next links in step with the list so
 * global start and end times can be summed along the chain. Adding, removing, clearing, moving and
 * swapping parts take the write lock and then dispatch events; adding, removing and clearing also
 * recompute the duration in VideoState and reset TrimSettings. Time lookups map a global
 * timestamp, optionally wrapped into the trim range, to a part index. When the load source changes
 * and its info arrives, the list is replaced by one part built from the new source unless the
 * first part already uses it. The nested part class derives its timing from its own trim bounds
 * and its predecessor, and reports trim edits back to these settings.
 */
package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.CompositionPart
import ly.img.android.pesdk.backend.model.CompositionPartUpdateListener
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.kotlin_extension.weak
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.pesdk.utils.WeakCallSet
import ly.img.android.pesdk.utils.clamp
import ly.img.android.pesdk.utils.floorMod
import ly.img.android.pesdk.utils.swap
import java.util.UUID
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import ly.img.android.pesdk.backend.model.VideoPart as BaseVideoPart

/**
 * Keeps the [CompositionPart]s which are chosen to be merged.
 *
 * @see CompositionPart
 */
open class VideoCompositionSettings(parcel: Parcel? = null) : ImglySettings(parcel) {

  /**
   * Resolved lazily on first use, so the other state models are only looked up once this object is
   * attached and actually needs them.
   */
  private val videoState: VideoState by lazy { getStateModel(VideoState::class.java) }
  private val trimSettings: TrimSettings by lazy { getStateModel(TrimSettings::class.java) }

  /**
   * Set by the load-source event and consumed in onSourceInfoAvailable, which only rebuilds the
   * list after a source change or when the list is empty.
   */
  private var sourceChanged = false
  /**
   * Fair lock shared with every part through its settings reference; part getters for prevItem and
   * nextItem take its read lock as well.
   */
  private val videoLock = ReentrantReadWriteLock(true)

  private var videosValue: DataSourceArrayList<CompositionPart> by ValueImp(
    DataSourceArrayList(),
    DataSourceArrayList::class.java,
    RevertStrategy.NONE,
    true,
    arrayOf(),
    null,
    ::acquirePartListReadLock,
    ::releasePartListReadLock,
    ::acquirePartListWriteLock,
    ::releasePartListWriteLock
  )

  /**
   * Keeps [CompositionPart.prevItem] and [CompositionPart.nextItem] of every part in line with
   * its neighbours in the list, so global times can be summed along the chain.
   */
  private val partLinker = object : DataSourceArrayList.Callback {
    // Every kind of list change relinks the whole list, so each update costs one pass over all
    // parts.
    override fun listInvalid(data: List<*>) = relinkParts(data)
    override fun listItemAdded(data: List<*>, index: Int) = relinkParts(data)
    override fun listItemsAdded(data: List<*>, from: Int, to: Int) = relinkParts(data)
    override fun listItemChanged(data: List<*>, index: Int) = relinkParts(data)
    override fun listItemRemoved(data: List<*>, index: Int) = relinkParts(data)
    override fun listItemsRemoved(data: List<*>, from: Int, to: Int) = relinkParts(data)
  }

  /**
   * Items that are not CompositionPart are skipped. For [A, B, C], A gets prev null and next B, B
   * gets A and C, and C gets B and null.
   */
  private fun relinkParts(data: List<*>) {
    val parts = data.filterIsInstance<CompositionPart>()
    for (i in parts.indices) {
      parts[i].prevItem = parts.getOrNull(i - 1)
      parts[i].nextItem = parts.getOrNull(i + 1)
    }
  }

  init {
    // Registers on the list created at construction; onCreate registers again in case the list was
    // replaced.
    videosValue.addCallback(partLinker)
  }

  @Suppress("unused")
  internal fun acquirePartListWriteLock() = videoLock.writeLock().lock()

  @Suppress("unused")
  internal fun releasePartListWriteLock() = videoLock.writeLock().unlock()

  /**
   * Returns a list of all the [CompositionPart]s currently loaded into this layer.
   *
   * Access should be guarded by [acquirePartListReadLock] and [releasePartListReadLock],
   * or done by [readVideoList].
   */
  val videos: List<CompositionPart>
    get() = videosValue

  /**
   * Returns the total duration of the videos.
   * (Last video part global end minus first video part global start.)
   */
  val durationInNano: Long
    get() {
      // The first part has no predecessor, so its global start is 0 and the result equals the last
      // part's global end; an empty list gives 0.
      val lastEndTime = videos.lastOrNull()?.run { globalEndInNano } ?: 0L
      val firstStartTime = videos.firstOrNull()?.run { globalStartInNano } ?: 0L
      return lastEndTime - firstStartTime
    }

  /**
   * Returns the timestamp at which the last video ends.
   * Returns 1L if there is no video part.
   */
  val stopInNano: Long get() = videos.lastOrNull()?.run { globalEndInNano } ?: 1L


  /**
   * Use this method to append a [CompositionPart] to the model.
   *
   * @see CompositionPart
   */
  fun addCompositionPart(videoPart: BaseVideoPart) {
    // The first added part becomes the load source only when none is set, and this happens even if
    // the license check below fails.
    if (videosValue.isEmpty()) {
      val loadSettings = getStateModel(LoadSettings::class)
      if (loadSettings.source == null) {
        loadSettings.source = videoPart.videoSource.getSourceAsUri()
      }
    }

    // Without the composition feature nothing is added and no events fire.
    if (isAllowedWithLicensed()) {
      videoLock.write {
        // The settings reference lets the part reach the lock and report trim edits back here.
        videosValue.add(CompositionPartImpl(videoPart).also { it.settings = this })
      }

      // Also resets the trim range to the full composition.
      onUpdateVideoTime()

      dispatchEvent(Event.VIDEO_ADDED)
      dispatchEvent(Event.VIDEO_LIST_CHANGED)
    }
  }

  /**
   * Widens clone to public.
   */
  public override fun clone() = super.clone()

  /**
   * Removes all [CompositionPart]s.
   */
  fun deleteAllVideos() {
    videoLock.write {
      videosValue.clear()
    }

    dispatchEvent(Event.VIDEO_REMOVED)
    dispatchEvent(Event.VIDEO_LIST_CHANGED)

    // An empty list leaves a duration of 1 in VideoState.
    onUpdateVideoTime()
  }


  /**
   * Returns the [CompositionPart] at the given [atTimeInNano].
   * When [loop] is true the time is recalculated to fit to the trimmed composition list.
   * When [ignoreTrim] is true the [TrimSettings] will be ignored.
   * The [offset] is constant added to the index of selected [CompositionPart].
   */
  fun getPart(atTimeInNano: Long, offset: Int = 0, loop: Boolean = false, ignoreTrim: Boolean = false): CompositionPart? {
    // The lock is reentrant, so the nested read lock in internalGetIndex does not block; an index
    // of -1 or beyond the list yields null.
    videoLock.read {
      return videos.getOrNull(internalGetIndex(atTimeInNano, offset, loop, ignoreTrim))
    }
  }

  /**
   * Returns the index of video at the given [atTimeInNano].
   * When [loop] is true the time is recalculated to fit to the trimmed composition list.
   * The [offset] is constant added to the index of selected [CompositionPart].
   */
  fun getPartIndex(atTimeInNano: Long, offset: Int = 0, loop: Boolean = false): Int {
    videoLock.read {
      return internalGetIndex(atTimeInNano, offset, loop)
    }
  }

  /**
   * True when more than one part exists, or the single part uses a different source than the
   * loaded one or is trimmed.
   */
  override fun hasNonDefaults(): Boolean {
    val sourceVideoSource = getStateModel(LoadState::class.java).videoSource
    val firstPart = videos.firstOrNull()
    return videos.size > 1 ||
      firstPart != null &&
      (firstPart.videoSource != sourceVideoSource || firstPart.isTrimmed)
  }

  final override fun isAllowedWithLicensed() = hasFeature(Feature.COMPOSITION)

  /**
   * Moves [part] to the position [toPos] in the list.
   */
  fun moveCompositionParts(part: CompositionPart, toPos: Int) {
    // toPos indexes the list after removal: moving A in [A, B, C] to 2 gives [B, C, A].
    videoLock.write {
      videosValue.remove(part)
      videosValue.add(toPos, part)
    }
    dispatchEvent(Event.VIDEO_LIST_CHANGED)
  }

  override fun onCreate() {
    super.onCreate()
    val videoSource = getStateModel(LoadState::class.java).videoSource

    // Seeds the list with one untrimmed part from the loaded source only if nothing was restored.
    if (videoSource != null && videoSource.sourceType != VideoSource.SOURCE_TYPE.EMPTY
      && videosValue.size == 0
    ) { // Build current part from LoadState videoSource
      videosValue.add(CompositionPartImpl(BaseVideoPart(videoSource)))
    }

    // set settings on all parts
    for (part in videosValue) { (part as CompositionPartImpl).settings = this }
    // The list may have been restored as a new object; from now on every change relinks it.
    videosValue.removeCallback(partLinker)
    // Removing first keeps a single registration when the list object is still the same one.
    videosValue.addCallback(partLinker)
    relinkParts(videosValue)

    // An empty list stores -1 here, and this path uses the last global end without subtracting 1.
    videoState.durationInNano = videos.lastOrNull()?.globalEndInNano ?: -1L
  }

  @OnEvent("LoadSettings.SOURCE")
  fun onSourceChanged() {
    sourceChanged = true
  }

  @OnEvent("LoadState.SOURCE_INFO")
  fun onSourceInfoAvailable() {
    // The first part is read and the read lock released before any write lock is taken, because a
    // thread holding the read lock of a ReentrantReadWriteLock cannot acquire its write lock.
    acquirePartListReadLock()
    val firstPart = try {
      videos.firstOrNull()
    } finally {
      releasePartListReadLock()
    }

    if (sourceChanged || firstPart == null) {
      val sourceVideoSource = getStateModel(LoadState::class.java).videoSource
      if (sourceVideoSource != null) {
        if (sourceVideoSource.sourceType != VideoSource.SOURCE_TYPE.EMPTY) {
          // A differing or missing first part is replaced; the same source only gets its trim
          // reset, with end -1 meaning the full source duration.
          if (firstPart?.videoSource != sourceVideoSource) {
            videoLock.write {
              videosValue.clear()
              videosValue.add(CompositionPartImpl(BaseVideoPart(sourceVideoSource)).also { it.settings = this })
            }
            dispatchEvent(Event.VIDEO_LIST_CHANGED)
          } else if (firstPart != null && firstPart.isTrimmed) {
            firstPart.trimStartInNano = 0
            firstPart.trimEndInNano = -1
          }
          // Keeps the current TrimSettings range while updating the duration.
          onUpdateVideoTime(false)
        }
        // Cleared whenever a video source object exists, including one of the EMPTY type.
        sourceChanged = false
      }
    }
  }


  /**
   * Runs [action] on the list of parts while holding the read lock.
   */
  fun <T> readVideoList(action: (List<CompositionPart>) -> T): T {
    // The read lock is released even when action throws.
    acquirePartListReadLock()
    try {
      return action(videos)
    } finally {
      releasePartListReadLock()
    }
  }

  /**
   * Removes [videoPart] from the model and does nothing if it is not contained.
   */
  fun removeCompositionPart(videoPart: CompositionPart?) {
    // Events and the time update fire even if the part was not in the list.
    if (videoPart != null) {
      videoLock.write {
        videosValue.remove(videoPart)
      }

      dispatchEvent(Event.VIDEO_REMOVED)
      dispatchEvent(Event.VIDEO_LIST_CHANGED)

      onUpdateVideoTime()
    }
  }

  /**
   * Exchanges [CompositionPart]s in the list.
   */
  fun swapCompositionParts(part: CompositionPart, with: CompositionPart) {
    // Indices are looked up under the write lock so the list cannot change between lookup and
    // swap.
    videoLock.write {
      val partIndex = videos.indexOf(part)
      val withIndex = videos.indexOf(with)

      if (partIndex >= 0 && withIndex >= 0 && partIndex != withIndex) {
        videosValue.swap(partIndex, withIndex)
      }
    }
    // The event is dispatched even when nothing was swapped.
    dispatchEvent(Event.VIDEO_LIST_CHANGED)
  }

  /**
   * Exchanges [CompositionPart]s in the list.
   */
  fun swapCompositionParts(partOneIndex: Int, partTwoIndex: Int) {
    videoLock.write {
      // Only negative and equal indices are filtered here; the upper bound is left to swap.
      if (partOneIndex >= 0 && partTwoIndex >= 0 && partOneIndex != partTwoIndex) {
        videosValue.swap(partOneIndex, partTwoIndex)
      }
    }
    dispatchEvent(Event.VIDEO_LIST_CHANGED)
  }

  // /////////////////////////////////////////////////////////////////////////////////////////////
  // ///// LOCK
  // /////////////////////////////////////////////////////////////////////////////////////////////

  fun acquirePartListReadLock() = videoLock.readLock().lock()
  fun releasePartListReadLock() = videoLock.readLock().unlock()

  // /////////////////////////////////////////////////////////////////////////////////////////////
  // ///// INTERNAL
  // /////////////////////////////////////////////////////////////////////////////////////////////

  private fun internalGetIndex(
    atTimeInNano: Long,
    offset: Int = 0,
    loop: Boolean = false,
    ignoreTrim: Boolean = false
  ): Int {
    // Returns the list index for a global time, or -1 when the time lies outside the trim range
    // without loop or no part matches.
    videoLock.read {
      // A negative trim end means the trim range runs to the end of the composition.
      val trimTimeMinInNano = if (ignoreTrim) 0L else trimSettings.startTimeInNanoseconds
      val trimTimeMaxInNano =
        (if (ignoreTrim) null else trimSettings.endTimeInNanoseconds.takeIf { it >= 0 })
          ?: durationInNano
      // Looping wraps the time into the trim range: with range 2 to 10 and time 13, (11 % 8) + 2
      // gives 5. butMin keeps the divisor at least 1 for an empty range.
      val time = if (loop) {
        (atTimeInNano - trimTimeMinInNano) %
          ((trimTimeMaxInNano - trimTimeMinInNano).butMin(1)) + trimTimeMinInNano
      } else if (atTimeInNano in trimTimeMinInNano..trimTimeMaxInNano) {
        atTimeInNano
      } else return -1


      // timeOffset is the global start of part i, the sum of the trimmed durations before it.
      var timeOffset = 0L
      var minTimeIndex = -1
      var maxTimeIndex = -1
      var timeIndex = -1

      for (i in videos.indices) {
        val part = videos[i]
        // minTimeIndex is the first part whose end reaches the trim start.
        if (part.globalEndInNano >= trimTimeMinInNano && minTimeIndex == -1) {
          minTimeIndex = i
        }

        // maxTimeIndex ends as the last part starting at or before the trim end, timeIndex as the
        // last starting at or before the time. With three 4-second parts and time 5, starts are 0,
        // 4, 8, so timeIndex is 1.
        if (timeOffset <= trimTimeMaxInNano) maxTimeIndex = i
        if (timeOffset <= time) timeIndex = i

        timeOffset += part.trimDurationInNano
      }

      if (timeIndex < 0) return -1
      // With loop the offset wraps inside the trimmed parts: min 0, max 2, timeIndex 2, offset 1
      // gives floorMod(3, 3) = 0.
      val index = if (loop) {
        floorMod(offset + timeIndex - minTimeIndex, (maxTimeIndex - minTimeIndex + 1).butMin(1)) + minTimeIndex
      } else {
        timeIndex + offset
      }
      return index.takeIf { it in minTimeIndex..maxTimeIndex } ?: -1
    }
  }

  /**
   * Updates the video duration, optionally resets the trim range and notifies about the time change.
   */
  private fun onUpdateVideoTime(resetTrim: Boolean = true) {
    // Duration is the last global end minus 1, or 1 for an empty list.
    videoState.durationInNano = videos.lastOrNull()?.let { it.globalEndInNano - 1L } ?: 1L
    if (resetTrim) {
      trimSettings.startTimeInNanoseconds = 0L
      trimSettings.endTimeInNanoseconds = -1L
    }
    dispatchEvent(Event.VIDEO_TIME_CHANGED)
  }

  /**
   * Identity is the uuid, which is written to and read back from the parcel, so a restored part
   * still equals the one it was written from.
   */
  class CompositionPartImpl(
    videoPart: BaseVideoPart,
    private val uuid: String = UUID.randomUUID().toString()
  ) : Parcelable, CompositionPart {
    private val listeners: ListenerSet = ListenerSet()

    /**
     * Held weakly so a part does not keep the settings object alive.
     */
    var settings: VideoCompositionSettings? by weak(null)
    override val videoSource: VideoSource = videoPart.videoSource
    override val audioSource: AudioSource = AudioSource.create(videoSource)

    /**
     * Each trim change recomputes the settings' duration, which also resets TrimSettings, and then
     * notifies listeners.
     */
    override var trimStartInNano = videoPart.trimStartInNanoseconds
      set(value) {
        field = value
        onChanged()
      }

    /**
     * A non-positive requested end falls back to the source duration, or 0 when format info is
     * unavailable.
     */
    override var trimEndInNano =
      videoPart.trimEndInNanoseconds.takeIf { it > 0 } ?: videoSource.fetchFormatInfo()?.durationInNano ?: 0L
      set(value) {
        field = value
        onChanged()
      }

    /**
     * Reads in the order writeToParcel writes: the part first, then the uuid.
     */
    constructor(parcel: Parcel) : this(
      parcel.readParcelable<BaseVideoPart>(BaseVideoPart::class.java.classLoader)!!,
      parcel.readString()!!
    )

    /**
     * Updates the composition time of the settings and notifies the listeners after a trim change.
     */
    private fun onChanged() {
      settings?.onUpdateVideoTime()
      listeners.onCompositionPartTrimUpdated(this)
    }

    /**
     * Registers a [listener] for trim updates of this part.
     *
     * @see removeListener
     */
    override fun addListener(listener: CompositionPartUpdateListener) {
      listeners.add(listener)
    }

    override fun describeContents(): Int = 0

    /**
     * Only uuids are compared, so two parts with the same source and trim are still different.
     */
    override fun equals(other: Any?) = uuid == (other as? CompositionPartImpl)?.uuid

    override fun hashCode() = uuid.hashCode()

    override val isLast: Boolean get() = nextItem == null

    /**
     * Without settings the getter returns null whatever was stored, so an unattached part reports
     * no neighbours and starts at global time 0.
     */
    override var nextItem: CompositionPart? = null
      get() = settings?.videoLock?.read { field }

    override var prevItem: CompositionPart? = null
      get() {
        return settings?.videoLock?.read {
          field
        }
      }

    override val durationInNano: Long
      get() = videoSource.fetchFormatInfo()?.durationInNano ?: 0L

    override val globalEndInNano: Long get() = globalStartInNano + trimDurationInNano

    /**
     * With global start 4s and trim start 1s, internal time 3s maps to 6s.
     */
    override fun getGlobalPresentationTimeInNano(internalPresentationTimeInNano: Long): Long {
      return globalStartInNano + (internalPresentationTimeInNano - trimStartInNano)
    }

    override val globalStartInNano: Long
      get() {
        // Recurses along the predecessor chain, so cost grows with the part's position in the
        // list.
        val p = prevItem
        return if (p != null) {
          p.globalEndInNano
        } else {
          0
        }
      }

    override fun getInternalPresentationTimeInNano(
      globalPresentationTimeInNano: Long,
      clamp: Boolean
    ): Long {
      // Inverse of the global mapping; with clamp the result stays within the trim bounds.
      val time = globalPresentationTimeInNano - globalStartInNano + trimStartInNano
      return if (clamp) {
        clamp(time, trimStartInNano, trimEndInNano)
      } else {
        time
      }
    }

    override val trimDurationInNano: Long
      get() = if (trimEndInNano > 0) {
        trimEndInNano - trimStartInNano
      } else {
        durationInNano
      }

    override val isTrimmed: Boolean
      get() = trimStartInNano != 0L || trimEndInNano != (videoSource.fetchFormatInfo()?.durationInNano ?: 0L)

    override fun removeListener(listener: CompositionPartUpdateListener) {
      listeners.remove(listener)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Stores the current trim bounds, not the ones the part was created with.
      dest.writeParcelable(BaseVideoPart(videoSource, trimStartInNano, trimEndInNano), flags)
      dest.writeString(uuid)
    }

    class ListenerSet :
      WeakCallSet<CompositionPartUpdateListener>(),
      CompositionPartUpdateListener {
      override fun onCompositionPartTrimUpdated(part: CompositionPart) {
        // Forwards the trim update to every registered listener.
        for (listener in this) listener.onCompositionPartTrimUpdated(part)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<CompositionPartImpl> = object : Parcelable.Creator<CompositionPartImpl> {
        override fun createFromParcel(source: Parcel): CompositionPartImpl = CompositionPartImpl(source)
        override fun newArray(size: Int): Array<CompositionPartImpl?> = arrayOfNulls(size)
      }
    }
  }

  /**
   * Kept as a subclass of the base part type for callers still using this nested name.
   */
  @java.lang.Deprecated
  class VideoPart : BaseVideoPart {
    constructor(
      videoSource: VideoSource,
      trimStartInNanoseconds: Long = 0L,
      trimEndInNanoseconds: Long = -1L
    ) : super(videoSource, trimStartInNanoseconds, trimEndInNanoseconds)

    constructor(
      uri: Uri,
      trimStartInNanoseconds: Long = 0L,
      trimEndInNanoseconds: Long = -1L
    ) : this(VideoSource.create(uri), trimStartInNanoseconds, trimEndInNanoseconds)
  }

  @ImglyEvents
  object Event {
    private const val CLASS = "VideoCompositionSettings"

    const val VIDEO_ADDED = "$CLASS.VIDEO_ADDED"
    const val VIDEO_REMOVED = "$CLASS.VIDEO_REMOVED"
    const val VIDEO_LIST_CHANGED = "$CLASS.VIDEO_LIST_CHANGED"
    /**
     * The event string ends in VIDEO_START_TIME, which is what subscribers must match.
     */
    const val VIDEO_TIME_CHANGED = "$CLASS.VIDEO_START_TIME"
    const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<VideoCompositionSettings> = object : Parcelable.Creator<VideoCompositionSettings> {
      override fun createFromParcel(source: Parcel): VideoCompositionSettings = VideoCompositionSettings(source)
      override fun newArray(size: Int): Array<VideoCompositionSettings?> = arrayOfNulls(size)
    }
  }
}
