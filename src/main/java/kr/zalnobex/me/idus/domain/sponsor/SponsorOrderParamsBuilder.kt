/*
 * Fills a HashMap supplied by the caller with request fields for a sponsor order: the two
 * constructor strings plus several fixed keys.
 */
package kr.zalnobex.me.idus.domain.sponsor

import java.util.HashMap

class SponsorOrderParamsBuilder(private val create: String, private val contents: String) :
        Function1<HashMap<String, String>, Unit> {

    /**
     * Existing entries under these keys are overwritten, since put replaces values.
     */
    override fun invoke(params: HashMap<String, String>) {
        params.put("IDUS_create", create)
        params.put("IDUS_contents", contents)
        // This key and every key after it is always sent with an empty string value.
        params.put("IDUS_date", "")
        params.put("IDUS_dummy1", "")
        params.put("IDUS_dummy2", "")
        params.put("IDUS_dummy3", "")
        params.put("user_uuid", "")
        params.put("uuid", "")
        params.put("status", "")
    }

}
