/*
 * Holds a video's trim window as nanosecond start and end times, plus minimum and maximum trim
 * lengths, each stored through a ValueImp delegate of the ImglySettings base. The public start and
 * end properties never return the raw stored values. Their getters clamp against each other, the
 * length limits and the video duration read from VideoState, so reading one property depends on
 * the others. The setters clamp the same way unless end-frame shifting is on. The TimeUnit helpers
 * convert to nanoseconds before going through those setters.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import java.util.concurrent.TimeUnit

import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.clamp
import ly.img.android.pesdk.utils.convert

open class TrimSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    var forceTrimMode by ValueImp(
            value = ForceTrim.SILENT,
            persistentClass = ForceTrim::class.java,
            revertStrategy = RevertStrategy.NONE,
            isHasChangesMarker = true,
            callOnChange = emptyArray(),
            feature = Feature.TRIM
    )

    var isMuted by ValueImp(
            value = false,
            persistentClass = Boolean::class.javaObjectType,
            revertStrategy = RevertStrategy.NONE,
            isHasChangesMarker = true,
            callOnChange = arrayOf(Event.MUTE_STATE)
    )

    private var allowEndFrameShiftingValue by ValueImp(
            value = false,
            persistentClass = Boolean::class.javaObjectType,
            revertStrategy = RevertStrategy.NONE,
            isHasChangesMarker = true,
            callOnChange = arrayOf(Event.MUTE_STATE)
    )

    // Changes the shifting mode while keeping the current start and end time.
    private var allowEndFrameShifting: Boolean
        get() = allowEndFrameShiftingValue
        set(value) {
            // Reads the clamped values before the flag changes, then writes them back so they are
            // stored under the new mode; the setters depend on the flag, so the same numbers could
            // land differently.
            val startTimeTmp = startTimeInNanoseconds
            val endTimeTmp = endTimeInNanoseconds
            allowEndFrameShiftingValue = value
            startTimeInNanoseconds = startTimeTmp
            endTimeInNanoseconds = endTimeTmp
        }

    private var startTimeValue by ValueImp(
            value = 0L,
            persistentClass = Long::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            isHasChangesMarker = true,
            callOnChange = arrayOf(Event.START_TIME),
            feature = Feature.TRIM
    )

    /**
     * Kept as a separate holder, not only a delegate, so hasNonDefaults can ask it isDirty(). Its
     * start value UNSPECIFIED_LENGTH makes the end follow the video duration.
     */
    private var endTimeValueHolder: Value<Long> = ValueImp(
            value = UNSPECIFIED_LENGTH,
            persistentClass = Long::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            isHasChangesMarker = false,
            callOnChange = arrayOf(Event.END_TIME),
            feature = Feature.TRIM
    )

    private var endTimeValue by endTimeValueHolder

    private var minimalVideoLengthValue by ValueImp(
            value = MINIMAL_VIDEO_LENGTH,
            persistentClass = Long::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            isHasChangesMarker = false,
            callOnChange = arrayOf(Event.MIN_TIME),
            feature = Feature.TRIM
    )

    private var maximumVideoLengthInNanosecondsValue by ValueImp(
            value = UNSPECIFIED_LENGTH,
            persistentClass = Long::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            isHasChangesMarker = false,
            callOnChange = arrayOf(Event.MAX_TIME),
            feature = Feature.TRIM
    )

    /**
     * An end of zero or less falls back to the raw VideoState duration.
     */
    val absoluteEndTimeInNanoseconds: Long
        get() = endTimeInNanoseconds.takeIf { it > 0 } ?: getStateModel(VideoState::class).durationInNano

    var endTimeInNanoseconds: Long
        get() {
            // A duration of 0 or 1 counts as unknown, leaving the end uncapped.
            val endTimeMax = videoDurationInNanoseconds.takeIf { it > 1 } ?: Long.MAX_VALUE
            val startTimeTmp = startTimeValue
            // Example: with endTimeValue at -1 and a 10 s video, the end becomes the 10 s
            // duration. When a maximum length is set, that duration is also written back through
            // the setter, so reading has a side effect.
            val endTimeTmp = endTimeValue.takeIf { it > 0 }
                    ?: videoDurationInNanoseconds.also {
                        if (maximumVideoLengthInNanosecondsValue != UNSPECIFIED_LENGTH) {
                            endTimeInNanoseconds = it
                        }
                    }

            // Keeps the window between start plus the minimum length and start plus the maximum
            // length, each capped by the duration through butMax.
            return endTimeTmp.clamp(
                    startTimeTmp + minimalVideoLengthInNanoseconds butMax endTimeMax,
                    startTimeTmp + maximumVideoLengthInNanoseconds butMax endTimeMax
            )
        }
        set(value) {
            // Zero or negative values such as UNSPECIFIED_LENGTH are stored unclamped and make the
            // getter use the video duration. The equality check skips a write when nothing
            // changes.
            if (value <= 0) {
                if (endTimeValue != value) {
                    endTimeValue = value
                }
                return
            }
            // In shifting mode the end is stored as given, and the start is rewritten with its
            // clamped value, which was computed against the old end.
            if (allowEndFrameShiftingValue) {
                val startTimeTmp = startTimeInNanoseconds

                startTimeValue = startTimeTmp
                endTimeValue = value
                return
            }

            val startTimeTmp = startTimeValue
            // Unlike the getter, only a negative duration leaves the end uncapped here.
            val endTimeMax = videoDurationInNanoseconds.takeIf { it >= 0 } ?: Long.MAX_VALUE
            val minimalVideoLengthInNanoseconds = minimalVideoLengthInNanoseconds
            val maximumVideoLengthInNanoseconds = maximumVideoLengthInNanoseconds

            endTimeValue = value.clamp(
                    startTimeTmp + minimalVideoLengthInNanoseconds butMax endTimeMax,
                    startTimeTmp + maximumVideoLengthInNanoseconds butMax endTimeMax
            )
        }

    /**
     * A positive stored maximum is clamped between the minimum length and the video duration; an
     * unset or zero maximum falls back to the full duration.
     */
    var maximumVideoLengthInNanoseconds: Long
        get() = maximumVideoLengthInNanosecondsValue.takeIf { it > 0 }
                ?.clamp(minimalVideoLengthValue, videoDurationInNanoseconds)
                ?: videoDurationInNanoseconds
        set(value) {
            // Any negative input becomes UNSPECIFIED_LENGTH; other values go through butMin
            // against MINIMAL_VIDEO_LENGTH.
            maximumVideoLengthInNanosecondsValue = if (value >= 0) value butMin MINIMAL_VIDEO_LENGTH else UNSPECIFIED_LENGTH
        }

    var minimalVideoLengthInNanoseconds: Long
        get() = minimalVideoLengthValue
        set(value) {
            minimalVideoLengthValue = value butMin MINIMAL_VIDEO_LENGTH
        }

    /**
     * Uses the absolute end, so an unspecified end still gives the span from the start to the
     * video's end.
     */
    val trimDurationInNanoseconds
        get() = absoluteEndTimeInNanoseconds - startTimeInNanoseconds

    var startTimeInNanoseconds: Long
        get() {
            // Clamps the start so that end minus start stays between the minimum and maximum
            // lengths, with butMin keeping both bounds from going below 0.
            val endTimeInNanoseconds = endTimeInNanoseconds
            return startTimeValue.clamp(
                    endTimeInNanoseconds - maximumVideoLengthInNanoseconds butMin 0,
                    endTimeInNanoseconds - minimalVideoLengthInNanoseconds butMin 0)
        }
        set(value) {

            // With shifting on, the start is stored raw and only the end is adjusted when read.
            val startTimeTmp = if (allowEndFrameShiftingValue) value else {
                val endTimeInNanoseconds = endTimeInNanoseconds
                value.clamp(
                        endTimeInNanoseconds - maximumVideoLengthInNanoseconds butMin 0,
                        endTimeInNanoseconds - minimalVideoLengthInNanoseconds butMin 0)
            }
            startTimeValue = startTimeTmp
        }

    val videoDurationInNanoseconds
        get() = getStateModel(VideoState::class).durationInNano

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    /**
     * Counts as changed when the end holder is dirty and its value does not exceed the video
     * duration, or when the base class reports other changes.
     */
    override fun hasNonDefaults() = endTimeValue.takeIf { endTimeValueHolder.isDirty() }
            ?.takeIf { it <= videoDurationInNanoseconds } != null
            || super.hasNonDefaults()

    /**
     * A null feature is always allowed; any other depends on hasFeature.
     */
    final override fun isAllowedWithLicensed(feature: Feature?) = when (feature) {
        null -> true
        else -> hasFeature(feature)
    }

    override fun reset() {
        super.reset()
        // Clears the stored start and end only when the TRIM feature is available.
        if (isAllowedWithLicensed(Feature.TRIM)) {
            startTimeValue = 0L
            endTimeValue = UNSPECIFIED_LENGTH
        }
    }

    fun setEndTime(value: Long, unit: TimeUnit) = let {
        // Converts to nanoseconds, then goes through the clamping end setter.
        it.endTimeInNanoseconds = value.convert(unit, TimeUnit.NANOSECONDS)
    }

    fun setMaximumVideoLength(value: Long, unit: TimeUnit) = let {
        it.maximumVideoLengthInNanoseconds = value.convert(unit, TimeUnit.NANOSECONDS)
    }

    fun setMinimumVideoLength(value: Long, unit: TimeUnit) = let {
        it.minimalVideoLengthInNanoseconds = value.convert(unit, TimeUnit.NANOSECONDS)
    }

    fun setStartTime(value: Long, unit: TimeUnit) = let {
        it.startTimeInNanoseconds = value.convert(unit, TimeUnit.NANOSECONDS)
    }

    /**
     * Start is set before end, so the start is clamped against the old end; the end then clamps
     * against the new start.
     */
    fun setTime(starTime: Long, endTime: Long, unit: TimeUnit) = let {
        val startTimeLocal = starTime.convert(unit, TimeUnit.NANOSECONDS)
        val endTimeLocal = endTime.convert(unit, TimeUnit.NANOSECONDS)
        it.startTimeInNanoseconds = startTimeLocal
        it.endTimeInNanoseconds = endTimeLocal
    }

    fun setStartAndDuration(starTime: Long, duration: Long, unit: TimeUnit) = let {
        val startTimeLocal = starTime.convert(unit, TimeUnit.NANOSECONDS)
        val durationLocal = duration.convert(unit, TimeUnit.NANOSECONDS)
        // Pulls the start back so the whole duration fits. With a 10 s video, start 8 s and
        // duration 4 s, maxDuration is 6 s, so butMax caps the start at 6 s and the end is set to
        // 10 s. The start is written to startTimeValue directly, skipping the start setter's clamp
        // against the old end.
        val maxDuration = videoDurationInNanoseconds - durationLocal
        val max = startTimeLocal butMax maxDuration
        startTimeValue = max
        endTimeInNanoseconds = max + durationLocal
    }

    @ImglyEvents
    object Event {
        private const val CLASS = "TrimSettings"
        const val END_TIME = "$CLASS.END_TIME"
        const val MAX_TIME = "$CLASS.MAX_TIME"
        const val MIN_TIME = "$CLASS.MIN_TIME"
        const val START_TIME = "$CLASS.START_TIME"
        const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
        const val MUTE_STATE = "$CLASS.MUTE_STATE"
    }

    enum class ForceTrim {
        ALWAYS,
        SILENT,
        IF_NEEDED,
    }

    companion object {
        /**
         * Equals 500,000,000, which is half a second in nanoseconds. Both length setters use it as
         * the butMin bound.
         */
        private const val MINIMAL_VIDEO_LENGTH = 1000L * 100L * 5000L
        /**
         * Negative marker meaning that no end time or maximum length has been set.
         */
        const val UNSPECIFIED_LENGTH = -1L

        @JvmField
        val CREATOR: Parcelable.Creator<TrimSettings> = object : Parcelable.Creator<TrimSettings> {
            // Rebuilds the settings through the Parcel constructor, which hands the parcel to
            // ImglySettings.
            override fun createFromParcel(source: Parcel): TrimSettings {
                return TrimSettings(source)
            }

            override fun newArray(size: Int): Array<TrimSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
