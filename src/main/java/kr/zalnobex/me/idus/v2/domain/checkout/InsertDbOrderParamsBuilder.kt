/*
 * Writes order insert parameters into the given map in place: create and contents as passed, and
 * seven other keys as empty strings.
 */
package kr.zalnobex.me.idus.v2.domain.checkout

/** create, contents 외의 값은 빈 문자열로 채워 Order 파라미터를 만듦 */
class InsertDbOrderParamsBuilder(
    private val create: String,
    private val contents: String
) : (HashMap<String, String>) -> Unit {
    override fun invoke(params: HashMap<String, String>) {
        // Existing values under these keys are overwritten, while unrelated keys stay.
        params["IDUS_create"] = create
        params["IDUS_contents"] = contents
        params["IDUS_date"] = ""
        params["IDUS_dummy1"] = ""
        params["IDUS_dummy2"] = ""
        params["IDUS_dummy3"] = ""
        params["user_uuid"] = ""
        params["uuid"] = ""
        params["status"] = ""
    }
}
