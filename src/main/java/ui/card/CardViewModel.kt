package ui.card

/**
 * Profile list row of the sharing card (CardDelegate); it carries no data.
 */
class CardViewModel
