package ly.img.android.pesdk.backend.model.state

import androidx.annotation.WorkerThread
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/**
 * State to load the source if it's not yet done.
 */
@Suppress("WeakerAccess")
open class LoadState : ImglyState() {

  @ImglyEvents
  object Event {
    private const val CLASS = "LoadState"

    /**
     * Dispatch detailed source information if load is complete.
     */
    const val SOURCE_INFO = "$CLASS.SOURCE_INFO"

    /**
     * Is send if the source info is loaded.
     */
    const val IS_READY = "$CLASS.IS_READY"

    /**
     * When trying to load an unsupported Source
     */
    const val SOURCE_IS_UNSUPPORTED = "$CLASS.SOURCE_IS_UNSUPPORTED"

    /**
     * When trying to load an broken Source
     */
    const val SOURCE_IS_BROKEN = "$CLASS.SOURCE_IS_BROKEN"

    /**
     * The event is dispatched after the source is loaded.
     */
    const val SOURCE_PRELOADED = "$CLASS.SOURCE_PRELOADED"
  }

  /**
   * Return the kind of resource type.
   * For cheat sheet see [SourceType].
   */
  var sourceType: SourceType = SourceType.UNKNOWN

  /**
   * Returns true if the source info is loaded.
   */
  open fun isSourceInfoReady(): Boolean = sourceType != SourceType.UNKNOWN

  /**
   * Return true if the source is broken and not loadable.
   */
  open fun isSourceBroken(): Boolean = sourceType == SourceType.BROKEN

  /**
   * Returns true if the source of input is a unsupported media type.
   * When running PESDK only [SourceType.IMAGE] are excepted.
   * When running VESDK only [SourceType.VIDEO] are excepted.
   */
  fun isSourceTypeUnsupported(): Boolean =
          product == IMGLYProduct.PESDK && sourceType != SourceType.IMAGE ||
                  product == IMGLYProduct.VESDK && sourceType != SourceType.VIDEO

  private val loadSettings: LoadSettings by lazy { getStateModel(LoadSettings::class.java) }

  private var isSourceInfoLoading = false


  val sourceSize: ImageSize
    get() {
      // Images report their size directly; videos use the rotated size from the format info. With
      // neither available the result is ImageSize.ZERO.
      return getImageSource()?.size ?: videoSource?.fetchFormatInfo()?.rotatedSize ?: ImageSize.ZERO
    }

  /**
   * If set, the Source if a photo
   */
  private var imageSource: ImageSource? = null

  /**
   * If set, the Source if a video
   */
  var videoSource: VideoSource? = null
    /** The video source, only while this editor is a VESDK product (else null). */
    get() = if (product == IMGLYProduct.VESDK) field else null
    private set

  /**
   * Returns the [ImageSource] is the source is a single photo and this editor is a PESDK product
   * else it returns always null.
   */
  fun getImageSource(): ImageSource? {
    // A stored image source is hidden when running VESDK, so callers only see the source that
    // matches the product.
    return if (product == IMGLYProduct.PESDK) imageSource else null
  }

  /**
   * If the load class a UI source and we was unable to detect the source type.
   * We not break to show the UI loading but now we inform the user that something
   * during the load has broken.
   */
  private fun notifyIfSourceIsBrokenOrUnsupported() {
    if (sourceType == SourceType.BROKEN) dispatchEvent(Event.SOURCE_IS_BROKEN)
    // Both checks run, so a broken source in either product also counts as unsupported and both
    // events are sent.
    if (isSourceTypeUnsupported()) dispatchEvent(Event.SOURCE_IS_UNSUPPORTED)
  }

  @OnEvent(EditorShowState.Event.IS_READY, LoadSettings.Event.SOURCE)
  open fun loadSourceInfo(editorShowState: EditorShowState) {
    // The flag keeps the two triggering events from starting parallel loads; it is reset only at
    // the end of the background load.
    if (editorShowState.isReady && !isSourceInfoLoading) {
      isSourceInfoLoading = true
      val myJobProvider = this
      val taskName = "ImageSourcePathLoad" + System.identityHashCode(null)
      // The launched task calls the parameterless overload below on a background thread.
      taskName.launchBackgroundTask(myJobProvider, ::loadSourceInfo)()
    }
  }

  /**
   * Needs to be executed on background
   */
  @WorkerThread
  open fun loadSourceInfo() {
    val source = loadSettings.source

    if (source == null) {
      // Returns before clearing isSourceInfoLoading and without sending IS_READY, so no later
      // trigger starts a new load.
      sourceType = SourceType.BROKEN
      return
    }

    ImageSource.create(source).let {
      if (it.isSupportedImage) {
        imageSource = it
        sourceType = SourceType.IMAGE
      }
    }

    // Under VESDK this is always null, so video detection runs even if the source decoded as an
    // image.
    if (getImageSource() == null) {
      ((VideoSource.create(source))).let {
        if (it.fetchFormatInfo() != null) {
          videoSource = it
          sourceType = SourceType.VIDEO
        }

        // Stored even when format info is missing, so a video source may be set while sourceType
        // stays unknown.
        this.videoSource = it
      }
    }

    isSourceInfoLoading = false

    // Anything neither image nor video is reported as broken, so listeners never see UNKNOWN after
    // IS_READY.
    if (sourceType == SourceType.UNKNOWN) sourceType = SourceType.BROKEN
    dispatchEvent(Event.IS_READY)
    // Sent after IS_READY so listeners see the final source type first.
    notifyIfSourceIsBrokenOrUnsupported()
  }

  /**
   * Cheat sheet for the possible resource
   */
  enum class SourceType {
    UNKNOWN,
    BROKEN,
    IMAGE,
    VIDEO,
    MOTION_PHOTO,
  }

  fun setImageSource(imageSource: ImageSource?) {
    this.imageSource = imageSource
  }

  fun setVideoSource(videoSource: VideoSource?) {
    this.videoSource = videoSource
  }

  /**
   * called if the source is preloaded.
   */
  fun notifySourcePreloaded() {
    dispatchEvent(Event.SOURCE_PRELOADED)
  }

  fun notifyVideoDecodingIsUnsupported() {
    // Reuses the broken-source event; sourceType is not changed here.
    dispatchEvent(Event.SOURCE_IS_BROKEN)
  }

}
