package player.audio

import androidx.media3.exoplayer.ExoPlayer

/**
 * Минималистичный контракт для управления плеерами по идентификатору.
 *
 * Отвечает исключительно за доступ к инстансам [ExoPlayer].
 * Не управляет жизненным циклом и воспроизведением.
 */
interface PlayerProvider {
    /**
     * Возвращает инстанс [ExoPlayer] для указанного идентификатора.
     *
     * @param id Идентификатор плеера
     * @return [ExoPlayer] при успешном доступе, иначе null
     */
    fun getPlayer(id: Long): ExoPlayer?
}
