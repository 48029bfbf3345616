// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import java.util.TreeMap

/**
 * A progress made of nested levels: level 0 counts the outer steps, each deeper level
 * subdivides the current step of the level above. [getProgressF] adds them up to 0F..1F.
 */
class LevelProgress {

    private class Level(val progress: Long, val max: Long)

    private val levels = TreeMap<Int, Level>()

    /** Sets the progress of [level]; deeper levels belong to the previous step and are dropped. */
    @Synchronized
    fun setLevelProgress(level: Int, progress: Long, max: Long) {
        levels.tailMap(level, false).clear()
        levels[level] = Level(progress, max)
    }

    /** The accumulated progress of all levels from 0F to 1F. */
    @Synchronized
    fun getProgressF(): Float {
        var result = 0.0
        var scale = 1.0
        for (level in levels.values) {
            if (level.max <= 0) break
            val fraction = (level.progress.toDouble() / level.max).coerceIn(0.0, 1.0)
            result += scale * fraction
            scale /= level.max
        }
        return result.coerceIn(0.0, 1.0).toFloat()
    }

    @Synchronized
    fun reset() {
        levels.clear()
    }
}
