package unnamed;

/** The debug log: level 0 for traces, 1 for notes and errors. */
public class ImageAssets {
	public static void log(int level, String msg) {
		System.out.println((level == 0 ? "[debug] " : "[info] ") + msg);
	}
}
