package ru.dorvefen.tests.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

/** Runs an action that opens a wizard dialog, closes the dialog and gives its title. */
public final class OpenedWizard {

	/** Looks for the dialog every 100 ms, at most the given number of times. */
	public static List<String> titles(Runnable action, int tries) {
		Display display = Display.getCurrent();
		List<String> seen = new ArrayList<>();
		display.timerExec(100, new Runnable() {
			int left = tries;

			public void run() {
				Arrays.stream(display.getShells()).filter(s -> s.getData() instanceof WizardDialog).findFirst()
						.ifPresentOrElse(s -> {
							seen.add(s.getText());
							((WizardDialog) s.getData()).close();
						}, () -> {
							if (left-- > 0) {
								display.timerExec(100, this);
							}
						});
			}
		});
		action.run();
		return seen;
	}
}
