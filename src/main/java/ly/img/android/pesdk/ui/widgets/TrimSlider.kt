// Stands for the photo editor SDK's piece of the same name (used by VideoTrimToolPanel,
// TrimSpriteSlider, SpriteDurationToolPanel and $TrimSlider_EventAccessor).
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import ly.img.android.pesdk.backend.model.CompositionPart
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIView
import ly.img.android.pesdk.ui.video_trim.R
import ly.img.android.pesdk.utils.clamp
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

/**
 * Slider of a time range inside the video: two thumbs set the start and the end, dragging between
 * them moves the whole range, and a tap or drag elsewhere seeks the video. Without other settings
 * it edits the [TrimSettings]; subclasses point the time accessors at other values.
 */
open class TrimSlider(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ImgLyUIView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    /** Which part of the slider a drag moves. */
    enum class DraggedThump {
        NONE,
        START,
        END,
        RANGE,
        CURRENT
    }

    /**
     * The styled boolean attributes of the slider. Values set in the layout win; for the others the
     * default set with [setDefaultValue] (before the view is attached) is used, else false.
     */
    class ThemeReader(context: Context, attrs: AttributeSet?, styleable: IntArray, defStyleAttr: Int) {
        private val explicitValues = HashMap<Int, Boolean>()
        private val defaultValues = HashMap<Int, Boolean>()

        init {
            val typedArray = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0)
            try {
                for (index in styleable.indices) {
                    if (typedArray.hasValue(index)) {
                        explicitValues[index] = typedArray.getBoolean(index, false)
                    }
                }
            } finally {
                typedArray.recycle()
            }
        }

        fun setDefaultValue(index: Int, value: Boolean) {
            defaultValues[index] = value
        }

        fun setDefaultValue(vararg values: Pair<Int, Boolean>) {
            values.forEach { (index, value) -> defaultValues[index] = value }
        }

        fun getBoolean(index: Int): Boolean = explicitValues[index] ?: defaultValues[index] ?: false
    }

    val themeReader = ThemeReader(context, attrs, R.styleable.TrimSlider, defStyleAttr)

    private val trimSettings: TrimSettings by lazy { stateHandler.getStateModel(TrimSettings::class.java) }
    private val videoState: VideoState by lazy { stateHandler.getStateModel(VideoState::class.java) }
    private val compositionSettings: VideoCompositionSettings by lazy { stateHandler.getStateModel(VideoCompositionSettings::class.java) }

    /** When true, drags keep the range within the minimal and maximal video length of the trim settings. */
    var checkLimits = true

    /** The shown time window; a max of 0 or less shows the whole video. */
    var minVisibleTimeInNano: Long = 0L
    var maxVisibleTimeInNano: Long = -1L

    var getStartTimeInNanoseconds: () -> Long = { trimSettings.startTimeInNanoseconds }
    var setStartTimeInNanoseconds: (Long) -> Unit = { trimSettings.startTimeInNanoseconds = it }
    var getEndTimeInNanoseconds: () -> Long = { trimSettings.endTimeInNanoseconds }
    var setEndTimeInNanoseconds: (Long) -> Unit = { trimSettings.endTimeInNanoseconds = it }
    var setStartAndDuration: (Long, Long) -> Unit = { startTime, duration ->
        trimSettings.setTime(startTime, startTime + duration, TimeUnit.NANOSECONDS)
    }
    var getCurrentTimeInNanoseconds: () -> Long = { videoState.previewPlayTimeInNano }

    /** Seeks to the time and returns the time the slider shows for it. */
    var setCurrentTimeInNanoseconds: (Long) -> Long = { time ->
        val clampTime = clamp(value = time, min = startTimeInNanoseconds, max = endTimeInNanoseconds)
        videoState.seekTimeInNano = clampTime
        clampTime
    }

    /** Called when a drag ends, with the part that was dragged. */
    var onSeekDone: ((DraggedThump) -> Unit)? = null

    val startTimeInNanoseconds: Long get() = getStartTimeInNanoseconds()
    val endTimeInNanoseconds: Long get() = getEndTimeInNanoseconds()

    /** The duration of one frame of the selected (else first) video, 30 frames per second if unknown. */
    val singleFrameDuration: Long
        get() {
            val frameRate = (getSelectedVideo() ?: compositionSettings.videos.firstOrNull())
                ?.videoSource?.fetchFormatInfo()?.frameRate?.takeIf { it > 0 } ?: 30.0
            return (1_000_000_000.0 / frameRate).roundToLong()
        }

    private var controlsEnabled = true
    private var draggedThump = DraggedThump.NONE
    private var dragStartX = 0f
    private var dragStartTime = 0L
    private var dragDuration = 0L
    private var partStartTimes = LongArray(0)

    private val thumbWidth = 12 * uiDensity
    private val touchRadius = 24 * uiDensity
    private val rangeRect = RectF()
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x40, 0xFF, 0xFF, 0xFF) }
    private val outsidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x99, 0, 0, 0) }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val currentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2 * uiDensity
    }
    private val separatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(0x80, 0xFF, 0xFF, 0xFF)
        strokeWidth = uiDensity
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 11 * uiDensity
    }

    private val advancedInformationMode get() = themeReader.getBoolean(R.styleable.TrimSlider_advancedInformationMode)
    private val autoZoomEnabled get() = themeReader.getBoolean(R.styleable.TrimSlider_autoZoomEnabled)
    private val pauseWhenSeeking get() = themeReader.getBoolean(R.styleable.TrimSlider_pauseWhenSeeking)
    private val drawInsideSelectedArea get() = themeReader.getBoolean(R.styleable.TrimSlider_drawInsideSelectedArea)
    private val drawOutsideSelectedArea get() = themeReader.getBoolean(R.styleable.TrimSlider_drawOutsideSelectedArea)

    private val visibleStart: Long get() = minVisibleTimeInNano
    private val visibleEnd: Long
        get() = maxVisibleTimeInNano.takeIf { it > 0 }
            ?: compositionSettings.durationInNano.takeIf { it > 0 }
            ?: videoState.durationInNanoseconds.takeIf { it > 0 }
            ?: 1L

    /** The part the video state has selected, if any. */
    fun getSelectedVideo(): CompositionPart? = videoState.selectedPart

    /** Time as minutes and seconds, for example 1:05; in advanced information mode with hundredths. */
    open fun convertTimeToText(time: Long): String {
        val totalMillis = max(0L, TimeUnit.NANOSECONDS.toMillis(time))
        val minutes = totalMillis / 60_000
        val seconds = totalMillis / 1000 % 60
        return if (advancedInformationMode) {
            String.format(Locale.ROOT, "%d:%02d.%02d", minutes, seconds, totalMillis % 1000 / 10)
        } else {
            String.format(Locale.ROOT, "%d:%02d", minutes, seconds)
        }
    }

    /** Enables or disables dragging; a disabled slider is drawn half transparent. */
    fun setControlsEnabled(enabled: Boolean) {
        controlsEnabled = enabled
        alpha = if (enabled) 1f else 0.5f
        if (!enabled) draggedThump = DraggedThump.NONE
    }

    /** Shows the whole video again and redraws with the current times. */
    fun resetTimeView() {
        minVisibleTimeInNano = 0L
        maxVisibleTimeInNano = -1L
        updateVideoList()
    }

    /** Reads the start times of the composition parts, drawn as separators. */
    fun updateVideoList() {
        partStartTimes = compositionSettings.readVideoList { list ->
            list.drop(1).map { it.globalStartInNano }.toLongArray()
        }
        invalidate()
    }

    /** The play time changed: redraws the current time marker. */
    fun onUpdateCurrentTime() {
        invalidate()
    }

    private fun timeToX(time: Long): Float {
        val range = max(1L, visibleEnd - visibleStart)
        val usable = width - paddingLeft - paddingRight - 2 * thumbWidth
        return paddingLeft + thumbWidth + usable * ((time - visibleStart).toFloat() / range)
    }

    private fun xToTime(x: Float): Long {
        val usable = max(1f, width - paddingLeft - paddingRight - 2 * thumbWidth)
        val fraction = (x - paddingLeft - thumbWidth) / usable
        return visibleStart + ((visibleEnd - visibleStart) * fraction.toDouble()).roundToLong()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeight = (56 * uiDensity).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode) return
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val startX = timeToX(startTimeInNanoseconds)
        val endX = timeToX(endTimeInNanoseconds)

        if (drawOutsideSelectedArea) {
            canvas.drawRect(paddingLeft.toFloat(), top, startX - thumbWidth, bottom, outsidePaint)
            canvas.drawRect(endX + thumbWidth, top, (width - paddingRight).toFloat(), bottom, outsidePaint)
        }
        if (drawInsideSelectedArea) {
            rangeRect.set(startX, top, endX, bottom)
            canvas.drawRect(rangeRect, rangePaint)
        }
        for (partStart in partStartTimes) {
            if (partStart in visibleStart..visibleEnd) {
                val x = timeToX(partStart)
                canvas.drawLine(x, top, x, bottom, separatorPaint)
            }
        }
        canvas.drawRect(startX - thumbWidth, top, startX, bottom, thumbPaint)
        canvas.drawRect(endX, top, endX + thumbWidth, bottom, thumbPaint)

        val current = getCurrentTimeInNanoseconds()
        if (current in visibleStart..visibleEnd) {
            val x = timeToX(current)
            canvas.drawLine(x, top, x, bottom, currentPaint)
        }
        if (advancedInformationMode) {
            val textY = bottom - textPaint.descent()
            canvas.drawText(convertTimeToText(startTimeInNanoseconds), startX + uiDensity * 2, textY, textPaint)
            val endText = convertTimeToText(endTimeInNanoseconds)
            canvas.drawText(endText, endX - textPaint.measureText(endText) - uiDensity * 2, textY, textPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!controlsEnabled || !isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val startX = timeToX(startTimeInNanoseconds)
                val endX = timeToX(endTimeInNanoseconds)
                val distanceStart = abs(event.x - (startX - thumbWidth / 2))
                val distanceEnd = abs(event.x - (endX + thumbWidth / 2))
                draggedThump = when {
                    min(distanceStart, distanceEnd) <= touchRadius ->
                        if (distanceStart <= distanceEnd) DraggedThump.START else DraggedThump.END
                    event.x > startX && event.x < endX && drawInsideSelectedArea -> DraggedThump.RANGE
                    else -> DraggedThump.CURRENT
                }
                dragStartX = event.x
                dragStartTime = startTimeInNanoseconds
                dragDuration = endTimeInNanoseconds - startTimeInNanoseconds
                videoState.startSeek(pauseWhenSeeking, draggedThump == DraggedThump.START || draggedThump == DraggedThump.END)
                parent?.requestDisallowInterceptTouchEvent(true)
                onDrag(event.x)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                onDrag(event.x)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (draggedThump != DraggedThump.NONE) {
                    onDrag(event.x)
                    val thump = draggedThump
                    draggedThump = DraggedThump.NONE
                    videoState.stopSeek()
                    onSeekDone?.invoke(thump)
                    if (autoZoomEnabled) zoomToSelection()
                    invalidate()
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun onDrag(x: Float) {
        val time = xToTime(x)
        val minLength = if (checkLimits) max(singleFrameDuration, trimSettings.minimalVideoLengthInNanoseconds) else singleFrameDuration
        val maxLength = if (checkLimits) trimSettings.maximumVideoLengthInNanoseconds.takeIf { it > 0 } ?: Long.MAX_VALUE else Long.MAX_VALUE
        when (draggedThump) {
            DraggedThump.START -> {
                val end = endTimeInNanoseconds
                val lowest = if (maxLength == Long.MAX_VALUE) visibleStart else max(visibleStart, end - maxLength)
                setStartTimeInNanoseconds(clamp(value = time, min = lowest, max = max(lowest, end - minLength)))
                setCurrentTimeInNanoseconds(startTimeInNanoseconds)
            }
            DraggedThump.END -> {
                val start = startTimeInNanoseconds
                val highest = if (maxLength == Long.MAX_VALUE) visibleEnd else min(visibleEnd, start + maxLength)
                setEndTimeInNanoseconds(clamp(value = time, min = min(highest, start + minLength), max = highest))
                setCurrentTimeInNanoseconds(endTimeInNanoseconds)
            }
            DraggedThump.RANGE -> {
                val shift = xToTime(x) - xToTime(dragStartX)
                val newStart = clamp(value = dragStartTime + shift, min = visibleStart, max = max(visibleStart, visibleEnd - dragDuration))
                setStartAndDuration(newStart, dragDuration)
                setCurrentTimeInNanoseconds(startTimeInNanoseconds)
            }
            DraggedThump.CURRENT -> setCurrentTimeInNanoseconds(time)
            DraggedThump.NONE -> return
        }
        invalidate()
    }

    /** Shows the selection with half its length of margin on each side, within the video. */
    private fun zoomToSelection() {
        val start = startTimeInNanoseconds
        val end = endTimeInNanoseconds
        val margin = (end - start) / 2
        val fullEnd = compositionSettings.durationInNano.takeIf { it > 0 } ?: videoState.durationInNanoseconds
        minVisibleTimeInNano = max(0L, start - margin)
        maxVisibleTimeInNano = if (fullEnd > 0) min(fullEnd, end + margin) else end + margin
    }
}
