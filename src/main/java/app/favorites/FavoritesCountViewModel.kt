package app.favorites

/**
 * Profile list row of the favorites count (FavoritesCountDelegate); it carries no data.
 */
class FavoritesCountViewModel
