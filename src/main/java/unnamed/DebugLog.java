/*
 * Writes every message to standard output, tagged debug for level 0 and info for any other level.
 */
package unnamed;

/** The debug log: level 0 for traces, 1 for notes and errors. */
public class DebugLog {
	public static void print(int level, String msg) {
		System.out.println((level == 0 ? "[debug] " : "[info] ") + msg);
	}
}
