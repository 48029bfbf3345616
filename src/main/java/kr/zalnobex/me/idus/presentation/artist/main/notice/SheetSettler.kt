package kr.zalnobex.me.idus.presentation.artist.main.notice

import androidx.compose.runtime.MutableFloatState as ViewModelHolder

internal class SheetSettler(
    private val onClose: () -> Unit,
    private val sheetHeight: ViewModelHolder,
    private val dragOffset: ViewModelHolder
) {
    // Closes the sheet once it was dragged past half its height, else snaps it back.
    fun settle() {
        // For a 600 sheet, an offset above 300 closes; 300 or less resets the offset to 0.
        if (dragOffset.value > sheetHeight.value * 0.5f) onClose() else dragOffset.value = 0f
    }
}
