package player.audio

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.media2.PlayerCache
import app.media3.BufferConfig
import app.media3.LoadState2
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.extractor.DefaultExtractorsFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.common.widget.videoplayer.manager.VideoPlayerManager
import androidx.media3.exoplayer.LoadControl
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.withLock

/**
 * Базовый контроллер, хранящий инстансы [ExoPlayer] и их состояния по идентификатору.
 */
abstract class PlayerController : VideoController {

    abstract fun createFactory(): BufferConfig

    // open - можно переопределить, чтобы передать конфигурацию при создании плеера
    open fun createConfig(context: Context): LoadControl? = null

    // Вызывается в начале prepare, до получения плеера
    open fun onPrepareContext(context: Context) {}

    // Вызывается в prepare после подписки слушателя на плеер
    open fun onPlayerCreated(player: ExoPlayer) {}
    /**
     * Runs as the manager's release callback. The id stays released until obtainPlayer is called
     * for it again.
     */
    open fun remove(id: Long) {
        players.remove(id)
        cacheKeys.remove(id)
        listeners.remove(id) // Очищаем слушатель из кэша
        releasedIds.add(id)
        clearState(id)
        clearCode(id)
    }

    /**
     * An unchanged code publishes nothing. Otherwise a copied map is published, so collectors
     * never see later writes to codes.
     */
    fun setCode(code: Int, id: Long) {
        val existing = codes[id]
        if (existing != null && existing == code) return
        // Пишем в кэш и эмитим обновлённую карту
        codes[id] = code
        codesFlow.value = HashMap(codes)
    }

    fun clearCode(id: Long) {
        if (!codes.containsKey(id)) return
        codes.remove(id)
        codesFlow.value = HashMap(codes)
    }

    fun clearState(id: Long) {
        if (!states.containsKey(id)) return
        states.remove(id)
        stateFlow.value = HashMap(states)
    }

    /**
     * Получает состояние воспроизведения для указанного ID.
     *
     * @param id Идентификатор плеера
     * @return Текущее состояние плеера или null, если состояние не задано
     */
    fun getState(id: Long): LoadState2? {
        return states[id]
    }

    private val players = ConcurrentHashMap<Long, ExoPlayer>()
    /** Unmodifiable view of [players]. */
    val playersView: Map<Long, ExoPlayer> = java.util.Collections.unmodifiableMap(players)
    // ID плееров, release() которых уже был вызван. Любое обращение к такому id на этом экземпляре
    // контроллера возвращает null вместо переиспользования протенцциально уже разрушенного объекта.
    private val releasedIds = java.util.Collections.newSetFromMap(ConcurrentHashMap<Long, Boolean>())
    private val cacheKeys = ConcurrentHashMap<Long, String>()
    private val listeners = ConcurrentHashMap<Long, Player.Listener>()

    private val states = ConcurrentHashMap<Long, LoadState2>()
    private val stateFlow = MutableStateFlow<Map<Long, LoadState2>>(emptyMap())
    final override val stateFlowPublic: StateFlow<Map<Long, LoadState2>> = stateFlow
    private val codes = ConcurrentHashMap<Long, Int>()
    val codesFlow = MutableStateFlow<Map<Long, Int>>(emptyMap())

    /**
     * Идентификатор экземпляра контроллера.
     *
     * Используется для формирования ключей плеера в [VideoPlayerManager].
     * Генерируется на основе системного identityHashCode.
     */
    private val instanceId = System.identityHashCode(this).toString(36)


    /**
     * A released id never returns a player here, even while the map still holds it. Off the
     * player's looper the player is returned without being probed; on the looper, an
     * IllegalStateException from the probe marks the id released. Either failure drops the player,
     * its state and its code.
     */
    final override fun getPlayer(id: Long): ExoPlayer? {
        val player = players[id] ?: return null
        // This id was already released on this controller — do NOT resurrect it.
        if (id !in releasedIds) {
            if (Looper.myLooper() != player.applicationLooper) {
                // Если вызываемся не на потоке плеера, то никакого метода не можем дернуть, просто возвращаем плеер
                return player
            }
            try {
                player.playbackState
                return player
            } catch (e: IllegalStateException) {
                // Под капотом может падать с IllegalStateException
                releasedIds.add(id)
            }
        }
        players.remove(id)
        clearState(id)
        clearCode(id)
        return null
    }

    override fun pausePlayer(id: Long, seekToStart: Boolean) {
        val player = players[id] ?: return
        player.playWhenReady = false
        if (seekToStart) {
            player.seekTo(0L)
        }
        updateState(id, LoadState2.Paused)
    }

    /**
     * Any exception, including from obtainPlayer, ends as a Failure state. The next playback state
     * callback then releases the player.
     */
    final override fun prepare(id: Long, uri: String, context: Context, additionalMediaItemConfiguration: (MediaItem.Builder) -> Unit) {
        try {
            onPrepareContext(context)
            val player = obtainPlayer(context, id)
            player.playWhenReady = false
            player.repeatMode = Player.REPEAT_MODE_ALL
            // The previous forwarder is detached first, so each id keeps one listener on the
            // player.
            listeners[id]?.let { player.removeListener(it) }
            val listener = PlayerEventForwarder(this, id)
            player.addListener(listener)
            listeners[id] = listener
            onPlayerCreated(player)
            val currentUri = player.currentMediaItem?.localConfiguration?.uri?.toString()
            val hasMediaItem = currentUri == uri
            // The same URI keeps the current item and state untouched.
            if (hasMediaItem) {
                return
            }
            player.clearMediaItems()
            val mediaItem: MediaItem = MediaItem.Builder().apply { setUri(Uri.parse(uri)) }.apply(additionalMediaItemConfiguration).build()
            player.setMediaItem(mediaItem)
            player.prepare()
            updateState(id, LoadState2.Cancelled)
        } catch (e: Exception) {
            updateState(id, LoadState2.Failure(e))
        }
    }
    @Synchronized
    override fun release(id: Long) {
        val player = players[id] ?: return
        try {
            // Удаляем слушатель перед удалением плеера, чтобы избежать событий
            listeners.remove(id)?.also { listener -> players[id]?.removeListener(listener) } // Явно передаём listener
            player.stop()
            player.playWhenReady = false
            clearState(id)
            clearCode(id)
            // Если cacheKey был сохранен, используем его, иначе ищем плеер в менеджере
            cacheKeys.remove(id)?.also {
                VideoPlayerManager.removePlayerByKey(it) // Если ключ сохранён, используем его
            } ?: VideoPlayerManager.removePlayers(player) // Если ключ не сохранён, получаем его из карты
            players.remove(id)
            releasedIds.add(id)  // получение извне null; следующий prepare(id) создаст свежий плеер
        } catch (e: Exception) {
            listeners.remove(id)?.also { listener -> players[id]?.removeListener(listener) }
            clearState(id)
            clearCode(id)
            cacheKeys.remove(id)
            players.remove(id)
            releasedIds.add(id)
        }
    }

    /**
     * A player is reused when getPlayer still accepts it. Otherwise the player is looked up, or
     * built, in the shared VideoPlayerManager under a per-instance key.
     */
    fun obtainPlayer(context: Context, id: Long): ExoPlayer {
        getPlayer(id)?.apply { return this }

        val simpleName = this::class.java.simpleName
        // For example "MyController_1a2b_42": the class name, the base-36 identity hash, then the
        // id.
        val key = "${simpleName}_${instanceId}_$id"

        cacheKeys[id] = key // сразу сохраняем ключ в мапу, чтобы release нашёл плеер по нему

        // Вызывается менеджером, когда он сам освобождает плеер
        val releaseCallback: () -> Unit = { remove(id) }
        val configureBuilder: (ExoPlayer.Builder) -> Unit = { builder ->
            createConfig(context)?.let { builder.setLoadControl(it) }
        }

        // Конфигурация общая для всех ключей с одинаковым префиксом до последнего '_'
        val config = VideoPlayerManager.groupConfigs.getOrPut(key.substringBeforeLast('_')) { VideoPlayerManager.PlayerConfig() }

        // 30-second debounce: the memory-based limit is read and applied at most once per 30 s.
        val now = System.currentTimeMillis()
        // lastTrimTime lives in VideoPlayerManager, so the 30 s window is shared by all
        // controllers, not kept per instance.
        val maxPlayers = if (now - VideoPlayerManager.lastTrimTime >= 30_000L) {
            VideoPlayerManager.lastTrimTime = now
            val am = VideoPlayerManager.activityManager ?: (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).also { VideoPlayerManager.activityManager = it }
            val mi = ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }
            // Total RAM is read only once, then cached. For example a 3072 MB device gets 6, a
            // 4096 MB device gets 8, and under 2048 MB gets 5.
            val baseMax = VideoPlayerManager.cachedLimit ?: run {
                val am2 = VideoPlayerManager.activityManager ?: (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).also { VideoPlayerManager.activityManager = it }
                val mi2 = ActivityManager.MemoryInfo().also { am2.getMemoryInfo(it) }
                val totalMb = mi2.totalMem / (1024 * 1024)
                when {
                    totalMb >= 4096 -> 8
                    totalMb >= 2048 -> 6
                    else -> 5
                }.also { VideoPlayerManager.cachedLimit = it }
            }
            // Low memory overrides the cached tier with 3 on every trim.
            if (mi.lowMemory) 3 else baseMax
        } else {
            null // window not elapsed — skip trim
        }

        // Release callbacks collected under the config lock are invoked after it is released.
        var postUnlockReleases: MutableList<() -> Unit>? = null
        // Only lookup, trimming and collecting pending releases run under the lock. The callbacks
        // may re-enter remove(id) on a controller, so they run after it is released.
        val existing = config.lock.withLock {
            if (maxPlayers != null) VideoPlayerManager.trimPlayers(config, maxPlayers)
            if (config.pendingRelease.isNotEmpty()) {
                val list = ArrayList<() -> Unit>()
                VideoPlayerManager.releasePendingPlayers(config, list)
                postUnlockReleases = list
            }
            config.players[key]
        }
        val chosen = if (existing != null) {
            postUnlockReleases?.forEach { it() }
            existing
        } else {
            // The factory is built once for all controllers, from the application context, so it
            // does not retain the context passed in.
            val mediaSourceFactory = synchronized(VideoPlayerManager) {
                VideoPlayerManager.mediaSourceFactory ?: run {
                    val appContext = context.applicationContext
                    DefaultMediaSourceFactory(
                        CacheDataSource.Factory()
                            .setCacheReadDataSourceFactory(FileDataSource.Factory())
                            .setCache(PlayerCache.getCache(appContext))
                            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(appContext))
                            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR),
                        DefaultExtractorsFactory(),
                    ).also { VideoPlayerManager.mediaSourceFactory = it }
                }
            }
            // The player is built outside the config lock. A concurrent caller with the same key
            // may finish first, which the re-check below handles.
            val created = ExoPlayer.Builder(context).apply {
                setMediaSourceFactory(mediaSourceFactory)
                configureBuilder(this)
            }.build()

            // Double-checked registration: another caller may have registered a player for this key meanwhile.
            val registered = config.lock.withLock {
                // The losing copy is released at once. Only the registered player gets the release
                // callback and key.
                config.players[key]?.also {
                    created.release()
                } ?: run {
                    config.players[key] = created
                    VideoPlayerManager.playerKeys.put(created, key)
                    VideoPlayerManager.releaseCallbacks.put(created, releaseCallback)
                    if (config.pendingRelease.isNotEmpty()) {
                        val list = postUnlockReleases ?: ArrayList<() -> Unit>().also { postUnlockReleases = it }
                        VideoPlayerManager.releasePendingPlayers(config, list)
                    }
                    created
                }
            }

            postUnlockReleases?.forEach { it() }
            registered
        }

        // Cleared even when an existing player is reused, so getPlayer accepts this id again.
        releasedIds.remove(id)  // a brand-new player replaces any released one for this id — re-enable access
        players[id] = chosen // ConcurrentHashMap — lock not needed
        return chosen
    }

    fun updateState(id: Long, state: LoadState2) {
        // Обновляем состояние только если оно изменилось
        if (states[id] != state) {
            states[id] = state
            // Атомарно создаём новый экземпляр Map
            stateFlow.value = HashMap(states)
        }
    }

    /**
     * The code is stored before the state. For example 3 maps to Playing or Paused by P() of the
     * held player, a missing player gives Paused, and 1 or any unknown value gives Idle.
     */
    open fun onPlaybackStateChanged(playbackState: Int, id: Long) {
        // После ошибки плеер освобождается
        if (getState(id) is LoadState2.Failure) {
            release(id)
            return
        }
        val state = when (playbackState) {
            2 -> LoadState2.Buffering
            3 -> if (players[id]?.playWhenReady == true) LoadState2.Playing else LoadState2.Paused
            4 -> LoadState2.Ended
            else -> LoadState2.Idle
        }
        setCode(playbackState, id)
        updateState(id, state)
    }

    /** Forwards player events to the controller. */
    private class PlayerEventForwarder(private val controller: PlayerController, private val id: Long) : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            controller.onPlaybackStateChanged(playbackState, id)
        }
    }

}
