package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult as TextLayoutState

/**
 * 세 줄을 넘는 본문을 더보기 텍스트가 들어갈 자리만큼 잘라 표시한다
 * 이미 잘린 경우(truncated)에는 다시 수행하지 않는다
 */
class EllipsizeResultHandler(
  private val text: String,
  private val fullText: String,
  private val expanded: MutableState<Boolean>,
  private val truncated: MutableState<Boolean>,
  private val displayText: MutableState<String>,
) : (TextLayoutState) -> Unit {
  
  override fun invoke(result: TextLayoutState) {
    val layoutResult = result.multiParagraph
    val lineCount = layoutResult.lineCount
    
    // Runs once: after the text is truncated, or while it is expanded, later layouts do nothing.
    if (!expanded.value && !truncated.value && (result.hasVisualOverflow || lineCount > 3)) {
      if (lineCount >= 3) {
        val lastLineEnd = layoutResult.getLineEnd(2, visibleEnd = false)
        val lastLineStart = result.getLineStart(2)
        // The number of characters on the third line.
        val count = lastLineEnd - lastLineStart
        val index = if (count > text.length) {
          // 마지막 줄의 글자 수가 더보기 텍스트 길이 보다 길면
          // 마지막 줄 끝에서 더보기 텍스트 길이만큼 잘라낸다
          lastLineEnd - text.length
        } else {
          // 마지막 줄이 더보기 텍스트보다 짧으면
          // 모자란 길이만큼 이전 줄 끝에서 빼준다
          layoutResult.getLineEnd(1, visibleEnd = false) - (text.length - count)
        }.coerceAtLeast(0)
        
        // An index of 0 leaves the text untouched and truncated stays false, so a later layout can
        // try again.
        if (index > 0) {
          // Cuts fullText, not text, using positions from the laid-out content. With a
          // 60-character layout and a 10-character text, the cut is at 50.
          val displayContent = fullText.substring(0, index)
          displayText.value = displayContent
          truncated.value = true
        }
      }
    }
  }
}
