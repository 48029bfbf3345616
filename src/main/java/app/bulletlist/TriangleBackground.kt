package app.bulletlist

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill

class TriangleBackground(
    val color: Color
) : (DrawScope) -> Unit {
    /**
     * The apex sits at the top center and the base spans the full bottom edge, so the shape points
     * up and fills the draw area's width and height.
     */
    override fun invoke(scope: DrawScope) {
        // 삼각형을 그릴 패스 생성
        val path = Path()
        // 삼각형의 세 꼭짓점 좌표 설정
        path.moveTo(scope.size.width / 2f, 0f)
        // Coordinates come from the scope size on each call, so the triangle follows resizing.
        path.lineTo(0f, scope.size.height)
        path.lineTo(scope.size.width, scope.size.height)
        // 패스를 닫음
        path.close()
        // 캔버스에 패스 그리기
        scope.drawPath(path, color = color, style = Fill)
    }
}
