/*
 * Holds an artist's uuid, name, image and follow state. The follow state is also exposed as a
 * StateFlow, which updateFollowed changes while the constructor value stays fixed.
 */
package ui.artist

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ArtistInfo2(
    val artistUuid: String,
    val artistName: String,
    val artistImage: String,
    val isFollowed: Boolean
) {
    /**
     * Seeded with the constructor's isFollowed. Later updates change only this flow, so isFollowed
     * keeps the starting value.
     */
    private val followedFlow = MutableStateFlow(isFollowed)
    val followedStateFlow: StateFlow<Boolean> = followedFlow

    fun updateFollowed(followed: Boolean) {
        followedFlow.value = followed
    }

    // Equality and hash use the initial follow state, not the live flow value
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtistInfo2) return false

        if (artistUuid != other.artistUuid) return false
        if (artistName != other.artistName) return false
        if (artistImage != other.artistImage) return false
        if (isFollowed != other.isFollowed) return false

        return true
    }

    override fun hashCode(): Int {
        // Covers exactly the four fields equals compares, so equal instances give equal hashes.
        var result = artistUuid.hashCode()
        result = 31 * result + artistName.hashCode()
        result = 31 * result + artistImage.hashCode()
        result = 31 * result + isFollowed.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints isFollowed from the constructor, not the current flow value.
        return "ArtistInfo(artistUuid=$artistUuid, artistName=$artistName, artistImage=$artistImage, isFollowed=$isFollowed)"
    }
}
