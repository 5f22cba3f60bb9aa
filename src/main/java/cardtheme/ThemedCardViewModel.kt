package cardtheme

/**
 * Profile list row of the feedback card (ThemedCardDelegate); it carries no data.
 */
class ThemedCardViewModel
