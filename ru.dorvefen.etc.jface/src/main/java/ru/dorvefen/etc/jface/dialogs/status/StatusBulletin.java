/*
 * Presents an IStatus tree as a Bulletin keyed by severity. Summary flattens the tree into its
 * leaf statuses and counts them per severity. brief() turns those counts into a one-line summary,
 * and verbose() turns each leaf into a row keyed by its severity. Both results are produced
 * through CachingFunction instances built around this object.
 */
package ru.dorvefen.etc.jface.dialogs.status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.eclipse.core.runtime.IStatus;

import ru.dorvefen.etc.internal.jface.i18n.Messages;
import ru.dorvefen.etc.lang.function.CachingFunction;
import ru.dorvefen.etc.text.Bulletin;
import ru.dorvefen.etc.text.BulletinRow;

final class StatusBulletin implements Bulletin<Integer> {

	private final CachingFunction<IStatus, Summary> statusData;
	private final CachingFunction<StatusBulletin, String> briefCache;
	private final CachingFunction<StatusBulletin, List<BulletinRow<Integer>>> rowsCache;

	StatusBulletin(IStatus status) {
		// The Summary comes from applying Summary::new to the status; both builders below read it
		// through statusData.get().
		this.statusData = new CachingFunction<>(status, Summary::new);
		this.briefCache = new CachingFunction<>(this, this::buildBrief);
		this.rowsCache = new CachingFunction<>(this, this::buildRows);
	}

	@Override
	public final String brief() {
		return briefCache.get();
	}

	@Override
	public final List<BulletinRow<Integer>> verbose() {
		return rowsCache.get();
	}

	private String buildBrief(StatusBulletin bulletin) {
		// Any leaf with a severity above INFO (WARNING 2, ERROR 4, CANCEL 8) makes the brief a
		// problem summary. Example: leaves OK, WARNING, ERROR, ERROR give counts {0=1, 2=1, 4=2};
		// keys 2 and 4 qualify, so the text lists ERROR with count 2, then WARNING with count 1.
		if (statusData.get().severityCounts.keySet().stream().filter(i -> i > IStatus.INFO).count() == 0) {
			return Messages.StatusBulletin_ok;
		}
		return String.format(Messages.StatusBulletin_nok, describeSeverities(bulletin));
	}

	private List<BulletinRow<Integer>> buildRows(StatusBulletin bulletin) {
		// A new formatter is made for each build, and the rows follow the depth-first order of the
		// leaves.
		StatusRowFormatter formatter = new StatusRowFormatter();
		return bulletin.statusData.get().statuses.stream()
				.map(s -> new BulletinRow<>(formatter.format(s), s.getSeverity()))
				.collect(Collectors.toList());
	}

	private String describeSeverities(StatusBulletin bulletin) {
		// Severities are tried in the fixed order ERROR, CANCEL, WARNING; those with no leaf are
		// skipped, and the rest are joined with a comma and a space.
		return severities()
			.filter(severity -> hasSeverity(bulletin, severity))
			.mapToObj(this::describe)
			.collect(Collectors.joining(", "));
	}

	private static IntStream severities() {
		return IntStream.of(IStatus.ERROR, IStatus.CANCEL, IStatus.WARNING);
	}

	private static boolean containsSeverity(StatusBulletin bulletin, int severity) {
		return bulletin.statusData.get().severityCounts.containsKey(severity);
	}

	private String describe(int severity) {
		// The count comes from the summary map; the unknowns label is reached only for a severity
		// outside the three that severities() yields.
		return String.format(Messages.StatusBulletin_nokTemplate, statusData.get().severityCounts.get(severity),
				severity == IStatus.WARNING ? Messages.StatusBulletin_warns
						: severity == IStatus.ERROR ? Messages.StatusBulletin_errors
								: severity == IStatus.CANCEL ? Messages.StatusBulletin_calcels
										: Messages.StatusBulletin_unknowns);
	}

	private boolean isOk() {
		return statusData.get().severityCounts.keySet().stream().filter(i -> i > IStatus.INFO).count() == 0;
	}

	private static String label(int severity) {
		if (severity == IStatus.WARNING) {
			return Messages.StatusBulletin_warns;
		}
		if (severity == IStatus.ERROR) {
			return Messages.StatusBulletin_errors;
		}
		if (severity == IStatus.CANCEL) {
			return Messages.StatusBulletin_calcels;
		}
		return Messages.StatusBulletin_unknowns;
	}

	private boolean hasSeverity(StatusBulletin bulletin, int severity) {
		return bulletin.statusData.get().severityCounts.containsKey(severity);
	}

	final static class Summary {
		final Map<Integer, Integer> severityCounts;
		final List<IStatus> statuses;

		Summary(IStatus status) {
			this.severityCounts = new HashMap<>();
			this.statuses = new ArrayList<>();
			collect(status);
		}

		final boolean contains(int severity) {
			return severityCounts.containsKey(severity);
		}

		final int count(int severity) {
			return severityCounts.get(severity);
		}

		private void collect(IStatus status) {
			IStatus[] children = status.getChildren();
			// A status with no children is itself a leaf; a status with children is not recorded,
			// only its descendants are, so a parent's own message never becomes a row.
			if (children.length == 0) {
				record(status);
				return;
			}
			for (IStatus s : children) {
				collect(s);
			}
		}

		private void record(IStatus status) {
			// computeIfAbsent stores 0 for a new severity, so the put writes 1 for the first leaf
			// and adds one for each later leaf.
			severityCounts.put(status.getSeverity(), severityCounts.computeIfAbsent(status.getSeverity(), i -> 0) + 1);
			statuses.add(status);
		}
	}
}
