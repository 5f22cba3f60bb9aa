package app.selectionrow

/**
 * List row of the "our selection" row (SelectionRowAdapter); it carries no data.
 */
class SelectionRowViewModel
