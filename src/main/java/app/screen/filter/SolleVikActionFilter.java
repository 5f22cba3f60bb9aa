package app.screen.filter;

/**
 * Condition under which an action applies; evaluated by filter.FilterEvaluator.
 */
public interface SolleVikActionFilter {
}
