/*
 * Converts membership grades to and from one-based JSON integers for Moshi, so JSON 3 becomes
 * values()[2] and the first grade is written as 1.
 */
package kr.zalnobex.me.idus.api.adapter;

import kr.zalnobex.me.idus.legacy.data.api.data.membership.MembershipGradeType;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

public class MembershipGradeTypeAdapter {

    @FromJson
    public MembershipGradeType fromJson(Integer value) {
        return MembershipGradeType.values()[value - 1];
    }

    @ToJson
    public Integer toJson(MembershipGradeType value) {
        return value.ordinal() + 1;
    }

}
