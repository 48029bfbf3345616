package selvaza

import app.util.Result2
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse

/**
 * Receives the result of a survey request: Success with the survey, or Empty when it has no items.
 */
interface ResultDispatcher : (Result2<SelvaZaResponse>) -> Unit
