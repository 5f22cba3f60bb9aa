/*
 * Holds one assigned variant string; the constructor's name argument isn't kept.
 */
package app.abtest;

public final class AbTestAssignment {
	public final String value;

	public AbTestAssignment(String name, String assignVariant) {
		this.value = assignVariant;
	}
}
