package busevent

/**
 * Bus event asking the home recommend tab to reload its template and sections (the tab listens
 * to it for as long as the fragment lives).
 */
class OnRefreshHome
