package kr.zalnobex.me.idus.api.adapter;

import kr.zalnobex.me.idus.legacy.data.api.data.membership.MembershipGradeType;

import un.e_2;
import un.m_2;

public class MembershipGradeTypeAdapter {

    @e_2
    public MembershipGradeType fromJson(Integer value) {
        // Grades are stored 1-based in JSON, so value 1 maps to the first constant; 0 or
        // out-of-range values throw, and null throws on unboxing.
        return MembershipGradeType.values()[value - 1];
    }

    @m_2
    public Integer toJson(MembershipGradeType value) {
        return value.ordinal() + 1;
    }

}
