package ui;

/**
 * Flow state of the custom screens a launch opens.
 */
public interface FlowIdProvider {
}
