package filter;

import app.screen.filter.SolleVikActionFilter;

/**
 * The filter of an action view without filter child: always passes.
 */
public final class DynamicScreenNoActionFilter implements SolleVikActionFilter {
}
