package app.recommend

import app.ops.MappingHelper
import app.productlog.ProductLogItem
import org.json.JSONObject

/** The impression objects of a page of logged products, one JSON object per product. */
fun List<ProductLogItem>?.toProductLogJson(): List<JSONObject> = MappingHelper.toProductLogJson(this)
