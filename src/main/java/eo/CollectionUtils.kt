package eo

/**
 * List helpers of the image picker's result: the picked (or uploaded) images come as one list of
 * urls per image, and the result intent carries them as one flat list of strings.
 */
object CollectionUtils {
    fun toStringList(lists: List<List<String>>): List<String> = lists.flatten()
}
