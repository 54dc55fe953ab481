/*
 * Checked exception that keeps its message and discards the integer argument.
 */
package unnamed;

public final class LoadException extends Exception {
	public LoadException(String s, int t) {
		super(s);
	}
}
