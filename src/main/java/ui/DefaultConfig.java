/*
 * Empty implementation of ComponentModule.Config, the type the module's constructor accepts.
 */
package ui;

public final class DefaultConfig implements ComponentModule.Config {
}
