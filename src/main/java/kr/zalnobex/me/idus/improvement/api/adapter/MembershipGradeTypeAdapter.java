/*
 * Moshi adapter that maps membership grades to 1-based integers in JSON.
 */
package kr.zalnobex.me.idus.improvement.api.adapter;

import kr.zalnobex.me.idus.improvement.api.data.membership.MembershipGradeType;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

public class MembershipGradeTypeAdapter {

    @FromJson
    public MembershipGradeType fromJson(Integer json) {
        // JSON 1 gives the first constant. A value of 0 or above the constant count throws, and a
        // null Integer fails on unboxing.
        return MembershipGradeType.values()[json - 1];
    }

    @ToJson
    public Integer toJson(MembershipGradeType grade) {
        // Inverse of fromJson, so the first constant becomes 1.
        return grade.ordinal() + 1;
    }
}
