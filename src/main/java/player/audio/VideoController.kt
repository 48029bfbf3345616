package player.audio

import android.content.Context
import app.media3.LoadState2
import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.StateFlow

/**
 * Основной контракт для управления жизненным циклом плееров.
 */
interface VideoController : PlayerProvider {

    /**
     * Поток состояний воспроизведения по идентификаторам.
     *
     * Предоставляет [StateFlow] с картой [Map], где:
     * - Ключ: Уникальный идентификатор плеера
     * - Значение: Текущее состояние [LoadState2]
     *
     * Особенности:
     * - Обновляется атомарно при изменении состояния
     * - Отражает изменения только при реальном изменении состояния
     * - Инициализируется пустой картой
     */
    val stateFlowPublic: StateFlow<Map<Long, LoadState2>>

    /**
     * In PlayerController this does nothing when no player is held for the id. Otherwise the state
     * becomes Paused, publishing only if it changed. seekToStart defaults to false, so the extra
     * call with 0L runs only when a caller passes true.
     */
    fun pausePlayer(id: Long, seekToStart: Boolean = false)

    /**
     * Начинает воспроизведение для плеера с указанным ID.
     * Если плеер не существует, операция игнорируется.
     */
    fun play(id: Long)

    /**
     * Подготавливает плеер к воспроизведению по указанному идентификатору с заданным URI.
     *
     * Этот метод:
     * - Создаёт или получает существующий экземпляр [ExoPlayer] для данного ID
     * - Добавляет или заменяет медиа-элемент в плеере
     * - Устанавливает flow состояний для отслеживания состояния воспроизведения
     *
     * @param id Идентификатор плеера, используется для отслеживания состояния.
     * @param uri URI аудио-ресурса для воспроизведения.
     * @param context [Context] для создания или настройки плеера.
     */
    fun prepare(id: Long, uri: String, context: Context, additionalMediaItemConfiguration: (MediaItem.Builder) -> Unit)

    /**
     * Полностью очищает и удаляет плеер с указанным ID.
     * Освобождает связанные ресурсы: плеер, слушатель, состояние и ключ кэша.
     */
    fun release(id: Long)
}
