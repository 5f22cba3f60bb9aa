/*
 * One-method contract for deciding whether an action filter passes; FilterEvaluator implements it.
 */
package filter;

import app.screen.filter.SolleVikActionFilter;

public interface FilterProvider {
    boolean accepts(SolleVikActionFilter filter);
}
