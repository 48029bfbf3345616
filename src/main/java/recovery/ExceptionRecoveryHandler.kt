package recovery

import android.content.Context

/**
 * [Description]
 *
 * 예외 상황에서 회복과 관련된 인터페이스
 *
 * */
interface ExceptionRecoveryHandler {

    /**
     * [Description]
     *
     * tryRecover(context: Context, e: Throwable)
     *
     * 시도해서 복구되면 true, 복구가 되지 않았다면(혹은 필요가 없거나) false 반환
     *
     */
    fun tryRecover(context: Context, e: Throwable): Boolean
}
