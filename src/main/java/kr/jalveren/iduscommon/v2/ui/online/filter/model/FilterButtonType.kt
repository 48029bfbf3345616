package kr.jalveren.iduscommon.v2.ui.online.filter.model

/**
 *  Filter button interaction types
 *
 *  @property CHECKBOX Allow multiple selections, more than one button can be selected at a time
 *  @property RADIO Allow only single selection, only single button can be selected at a time
 *
 **/
enum class FilterButtonType {
    /**
     * Each constant is a selection rule the filter UI applies per button group.
     */
    CHECKBOX,
    RADIO
}
