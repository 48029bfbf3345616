package app.event4

/** Bus event sent when the user switches to another gift list; open gift lists reload on their next show. */
class GiftListSwitch
