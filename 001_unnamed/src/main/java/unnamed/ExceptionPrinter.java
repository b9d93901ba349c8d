/*
 * Prints throwables to standard output. printException prints the full trace and then each cause
 * in turn. printStackTrace prints at most four frames and leaves out frames of this class.
 */
package unnamed;

public final class ExceptionPrinter {

	private ExceptionPrinter() {
	}
	
	public static void printDebug(Throwable throwable) {
		if (throwable == null) return;
		printException("Debugging caught throwable", throwable);
	}
	
	public static void printException(String message, Throwable throwable) {
		if (throwable == null) return;
		System.out.println((new StringBuffer()).append(message)
			.append(" - ").append(throwable.getClass())
			.append(": ").append(throwable.getMessage()).toString());
		StackTraceElement[] astacktraceelement;
		astacktraceelement = throwable.getStackTrace();
		for (int i = 0; i < astacktraceelement.length; i++) {
			StackTraceElement stacktraceelement;
			stacktraceelement = astacktraceelement[i];
			System.out.println((new StringBuffer()).append("\tat ")
				.append(stacktraceelement.toString()).toString());
		}
		// Each cause is printed under the heading "Caused by", and printing stops at the first
		// null cause.
		printException("Caused by", throwable.getCause());
	}
	
	public static void printStackTrace(Throwable throwable) {
		// A null throwable prints nothing, not even the header.
		printStackTraceLimited(throwable, 4);
	}
	
	private static void printStackTraceLimited(Throwable throwable, int count) {
		if (throwable == null) return;
		System.out.println((new StringBuffer()).append("Stack trace: (showing only ")
			.append(count).append(" parts)").toString());
		StackTraceElement[] astacktraceelement;
		astacktraceelement = throwable.getStackTrace();
		// The count limits printed frames, not scanned ones, so skipped frames of this class do
		// not use it up.
		for (int i = 0; i < astacktraceelement.length && count > 0; i++) {
			StackTraceElement stacktraceelement;
			stacktraceelement = astacktraceelement[i];
			// frames of this class itself are skipped
			if (!stacktraceelement.getClassName().equals(ExceptionPrinter.class.getName())) {
				System.out.println((new StringBuffer()).append("\tat ")
					.append(stacktraceelement.toString()).toString());
				count--;
			}
		}
	}
}
