package ui.card

/**
 * Profile list row of the card (CardDelegate); it carries no data.
 */
class CardViewModel
