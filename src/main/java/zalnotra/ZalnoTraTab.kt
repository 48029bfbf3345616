package zalnotra

/** A tab of the gift shop's tabbed product unit: its title and the list URL it loads. */
class ZalnoTraTab(val title: String, val apiUrl: String)
