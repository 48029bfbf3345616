/*
 * Fills a request parameter map in place with the sponsor order fields: the created id and
 * contents passed to the constructor, plus fixed keys that are always set to empty strings.
 */
package kr.zalnobex.me.idus.v2.domain.sponsor

import java.util.HashMap

internal class InsertSponsorOrderParamsData(
    private val createdId: String,
    private val contents: String
) : (HashMap<String, String>) -> Unit {

    override fun invoke(params: HashMap<String, String>) {
        // HashMap.put replaces any earlier value under these keys, so entries already in the map
        // are overwritten.
        with(params) {
            put("IDUS_create", createdId)
            put("IDUS_contents", contents)
            put("IDUS_date", "")
            put("IDUS_dummy1", "")
            put("IDUS_dummy2", "")
            put("IDUS_dummy3", "")
            put("user_uuid", "")
            put("uuid", "")
            put("status", "")
        }
    }
}
