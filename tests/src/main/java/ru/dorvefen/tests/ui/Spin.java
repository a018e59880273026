package ru.dorvefen.tests.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import org.eclipse.swt.widgets.Display;

/** Runs the event loop until the condition holds, for at most five seconds. */
public final class Spin {

	public static void until(BooleanSupplier condition) {
		Display display = Display.getCurrent();
		long stop = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < stop) {
			if (!display.readAndDispatch()) {
				display.timerExec(20, () -> {
				});
				display.sleep();
			}
		}
		assertTrue(condition.getAsBoolean());
	}
}
