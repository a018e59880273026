/*
 * Builds a multi-status holding two error leaves and one warning leaf, then checks
 * StatusBulletin's brief for it and for a lone info status. It then opens StatusDialog without
 * blocking and compares the items of the first SWT List found in its shell. Rows keep tree order
 * and show each leaf's severity tag, message and exception.
 */
package ru.dorvefen.etc.jface.dialogs.status;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.junit.jupiter.api.Test;

final class StatusDialogTest {

	@Test
	void listsLeavesAndCountsProblems() {
		MultiStatus status = new MultiStatus(getClass(), 0, "parent");
		status.add(Status.error("broken", new IllegalStateException("cause")));
		status.add(Status.warning("odd"));
		status.add(Status.error("failed"));
		// Only the three leaves count, not "parent". Errors come first because
		// StatusBulletin.severities lists ERROR before WARNING.
		assertEquals("Found 2 error(s), 1 warning(s)", new StatusBulletin(status).brief());
		// A childless status counts as its own leaf. INFO is not above INFO, so the OK brief is
		// chosen.
		assertEquals("No problems found", new StatusBulletin(Status.info("fine")).brief());
		StatusDialog dialog = new StatusDialog(null, status, "Check");
		// With blocking off, open returns at once and the test goes on. The finally block closes
		// the dialog even when the assertion fails.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			assertEquals(List.of( //
					"\u273d\t[ERROR] broken (java.lang.IllegalStateException: cause)", //
					"\u2726\t[WARNING] odd", //
					"\u273d\t[ERROR] failed"), //
					Arrays.asList(list(dialog.getShell()).orElseThrow().getItems()));
		} finally {
			dialog.close();
		}
	}

	/**
	 * Depth-first search in child order that returns the first List it meets, or empty if the tree
	 * has none.
	 */
	private Optional<org.eclipse.swt.widgets.List> list(Control control) {
		if (control instanceof org.eclipse.swt.widgets.List list) {
			return Optional.of(list);
		}
		if (control instanceof Composite composite) {
			return Arrays.stream(composite.getChildren()).map(this::list).flatMap(Optional::stream).findFirst();
		}
		return Optional.empty();
	}

}
