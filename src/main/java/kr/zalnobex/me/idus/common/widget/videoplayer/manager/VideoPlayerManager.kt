/*
 * Caches ExoPlayer instances in named groups, each a PlayerConfig with its own lock, size cap and
 * insertion-ordered key map. A key's group is its text before the first '_', so "feed_3" belongs
 * to "feed", and playerKeys maps each player back to its key so removePlayers can find the group.
 * Players pushed out by the cap or by trimPlayers wait in pendingRelease until
 * releasePendingPlayers frees them and hands their callbacks to the caller. releaseAll tears down
 * every group and runs the callbacks only after all group locks are released.
 */
package kr.zalnobex.me.idus.common.widget.videoplayer.manager

import android.app.ActivityManager

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

@UnstableApi
object VideoPlayerManager {

    class PlayerConfig {
        var maxSize: Int = 5
        val lock = ReentrantLock()
        val pendingRelease: MutableList<ExoPlayer> = ArrayList()
        /**
         * LinkedHashMap calls this after each put, and with insertion order the eldest is the
         * oldest key still present. The evicted player's playerKeys entry stays until
         * releasePendingPlayers removes it.
         */
        val players: LinkedHashMap<String, ExoPlayer> = object : LinkedHashMap<String, ExoPlayer>() {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ExoPlayer>?): Boolean {
                // Evicted players are queued and released later
                if (size > maxSize && eldest != null) {
                    pendingRelease.add(eldest.value)
                    return true
                }
                return false
            }
        }
    }

    val groupConfigs = ConcurrentHashMap<String, PlayerConfig>()
    val playerKeys = ConcurrentHashMap<ExoPlayer, String>()
    val releaseCallbacks = ConcurrentHashMap<ExoPlayer, () -> Unit>()

    /**
     * ActivityManager 캐시
     */
    @Volatile
    @JvmField
    var activityManager: ActivityManager? = null

    /**
     * Limit 캐시
     */
    @Volatile
    @JvmField
    var cachedLimit: Int? = null
    @Volatile
    @JvmField
    var lastTrimTime: Long = 0

    @Volatile
    @JvmField
    var mediaSourceFactory: DefaultMediaSourceFactory? = null

    /**
     * Takes no lock itself. Example: with maxSize 5, five players and targetSize 3, the two oldest
     * keys move to pendingRelease and maxSize becomes 3. A higher target only raises maxSize.
     */
    fun trimPlayers(config: PlayerConfig, targetSize: Int) {
        if (config.maxSize > targetSize) {
            config.maxSize = targetSize
            while (config.players.size > config.maxSize) {
                // LinkedHashMap에서 첫 번째 entry 제거
                val firstKey = config.players.keys.firstOrNull() ?: break
                config.players.remove(firstKey)?.let { player ->
                    playerKeys.remove(player)
                    config.pendingRelease.add(player)
                }
            }
        } else {
            config.maxSize = targetSize
        }
    }

    /**
     * Callbacks are not run here. They are moved out of the shared map and into the given list for
     * the caller to invoke.
     */
    fun releasePendingPlayers(config: PlayerConfig, releaseCallbacks: MutableList<() -> Unit>) {
        if (config.pendingRelease.isEmpty()) return

        config.pendingRelease.forEach { player ->
            playerKeys.remove(player)
            this@VideoPlayerManager.releaseCallbacks.remove(player)?.let { releaseCallbacks.add(it) }
            player.release()
        }
        config.pendingRelease.clear()
    }

    /**
     * Under each group's lock, active players are released first and then pending ones. The shared
     * maps are cleared only after every group is done.
     */
    private fun releaseAllPlayersInternal(): List<() -> Unit> {
        val releaseCallbacks = mutableListOf<() -> Unit>()

        groupConfigs.values.forEach { config ->
            config.lock.withLock {
                // Release players currently in use
                config.players.values.forEach { player ->
                    playerKeys.remove(player)
                    this@VideoPlayerManager.releaseCallbacks.remove(player)?.let { releaseCallbacks.add(it) }
                    player.release()
                }
                config.players.clear()

                // Release pending players
                config.pendingRelease.forEach { player ->
                    playerKeys.remove(player)
                    this@VideoPlayerManager.releaseCallbacks.remove(player)?.let { releaseCallbacks.add(it) }
                    player.release()
                }
                config.pendingRelease.clear()
            }
        }

        groupConfigs.clear()
        playerKeys.clear()
        this.releaseCallbacks.clear()

        return releaseCallbacks
    }

    fun releaseAll() {
        // Callbacks run after every group lock has been released, so none of them runs while a
        // group lock is held.
        val releaseCallbacks = releaseAllPlayersInternal()

        // 콜 백 실행
        releaseCallbacks.forEach { callback -> callback() }
    }

    /**
     * Release a specific player
     */
    fun removePlayers(player: ExoPlayer) {
        // A player with no recorded key skips the map cleanup and is still released below.
        playerKeys.remove(player)?.let { key ->
            val group = key.substringBefore('_')
            groupConfigs[group]?.let { config ->
                config.lock.withLock {
                    // The identity check leaves alone a different player that now sits under the
                    // same key.
                    if (config.players[key] === player) {
                        config.players.remove(key)
                    }
                }
            }
        }
        // The callback is dropped without being invoked, here and in removePlayerByKey.
        releaseCallbacks.remove(player)
        player.release()
    }

    fun removePlayerByKey(key: String) {
        val group = key.substringBefore('_')
        // Nothing happens when the group or the key is unknown.
        groupConfigs[group]?.let { config ->
            config.lock.withLock {
                config.players.remove(key)?.let { player ->
                    playerKeys.remove(player)
                    releaseCallbacks.remove(player)
                    player.release()
                }
            }
        }
    }
}
