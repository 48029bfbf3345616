package category

import app.util.Result2
import kr.zalnobex.me.idus.v2.api.model.category.home.DisplayCategoryResponse

/**
 * Receives the result of the display category request.
 */
interface ObservableSource : (Result2<DisplayCategoryResponse>) -> Unit
