/*
 * Shows one snackbar and calls onDismiss only after showSnackbar returns, not when the coroutine
 * is cancelled.
 */
package kr.zalnobex.me.idus.presentation.lantevik.apply.compose

import androidx.compose.material3.SnackbarHostState

internal suspend fun ShowSnackbarMessage(
    snackbarHostState: SnackbarHostState,
    message: String,
    onDismiss: () -> Unit
) {
    snackbarHostState.showSnackbar(message)
    onDismiss()
}
