package app.impression

import org.json.JSONObject

/**
 * A view holder that tells an impression logger which entry of the logged objects it shows, for
 * lists whose adapter positions do not match the objects' order.
 */
interface ImpressionIndexFinder {
    fun findVisiblePosition(objets: ArrayList<JSONObject>): Int
}
