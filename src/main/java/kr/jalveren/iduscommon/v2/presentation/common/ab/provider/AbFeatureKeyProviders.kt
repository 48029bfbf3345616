/*
 * A holder class whose only member is an enum of three codes, one named EMPTY.
 */
package kr.jalveren.iduscommon.v2.presentation.common.ab.provider

class AbFeatureKeyProviders {
	enum class Code {
		CLIENT_DRIVEN_AB_FROM_INTRO,
		SAMPLE_TEST,
		EMPTY
	}
}
