/*
 * Table viewer for picking a personal license pack from a list. The constructor maps the
 * preselected packs onto the matching objects in the full list. install() builds the table, its
 * four columns and the initial selection, and get() reads the first selected row. Header clicks
 * drive one shared comparator that sorts by the clicked column and flips direction on repeated
 * clicks. install() must run before get(), because the viewer is only created there.
 */
package ru.dorvefen.cordon.jface.viewers;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.passage.lic.licenses.LicenseRequisitesDescriptor;
import org.eclipse.passage.lic.licenses.PersonalLicensePackDescriptor;
import org.eclipse.passage.lic.licenses.ProductRefDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

import ru.dorvefen.cordon.internal.jface.Messages;

public final class LicenseSelector implements Supplier<Optional<PersonalLicensePackDescriptor>> {

	private final List<? extends PersonalLicensePackDescriptor> all;
	private final List<? extends PersonalLicensePackDescriptor> initial;
	/**
	 * Null until install() runs.
	 */
	private TableViewer viewer;

	public LicenseSelector(List<PersonalLicensePackDescriptor> all, List<PersonalLicensePackDescriptor> initial) {
		this.all = all;
		// Swaps each preselected pack for its counterpart in all, so setSelection finds rows that
		// are in the viewer input. Packs with no counterpart are dropped.
		this.initial = match(initial, all);
	}

	public void install(Composite parent, Consumer<SelectionChangedEvent> listener) {
		viewer = new TableViewer(parent,
				SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setInput(all);
		// Set before the columns are built, because header clicks cast getComparator() back to
		// PlpComparator.
		viewer.setComparator(new PlpComparator());
		viewer.addSelectionChangedListener(listener::accept);
		Table table = viewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		withColumns();
		viewer.setSelection(new StructuredSelection(initial), true);
		viewer.refresh();
	}

	@Override
	public Optional<PersonalLicensePackDescriptor> get() {
		// Empty when nothing is selected. Although SWT.MULTI allows several rows, only the first
		// selected element is returned.
		return Optional.ofNullable((PersonalLicensePackDescriptor) viewer.getStructuredSelection().getFirstElement());
	}

	private List<? extends PersonalLicensePackDescriptor> match(List<PersonalLicensePackDescriptor> selection,
			List<PersonalLicensePackDescriptor> scope) {
		// Example: initial [A'], where A' has the same identifier, plan and issue date as A in
		// all, gives [A].
		return selection.stream().map(pack -> fromScope(pack, scope)).filter(Optional::isPresent).map(Optional::get)
				.toList();
	}

	private Optional<? extends PersonalLicensePackDescriptor> fromScope(PersonalLicensePackDescriptor pack,
			List<? extends PersonalLicensePackDescriptor> scope) {
		// If several packs in scope match, any one of them may be returned.
		return scope.stream().filter(scoped -> match(pack, scoped)).findAny();
	}

	private boolean match(PersonalLicensePackDescriptor left, PersonalLicensePackDescriptor right) {
		return match(left.getLicense(), right.getLicense());
	}

	/**
	 * Two licenses count as the same when identifier, plan and issue date are all equal; user and
	 * product are not compared. A null value on the left throws NullPointerException.
	 */
	private boolean match(LicenseRequisitesDescriptor left, LicenseRequisitesDescriptor right) {
		if (!left.getIdentifier().equals(right.getIdentifier())) {
			return false;
		}
		if (!left.getPlan().equals(right.getPlan())) {
			return false;
		}
		if (!left.getIssueDate().equals(right.getIssueDate())) {
			return false;
		}
		return true;
	}

	private void withColumns() {
		// Each index argument selects the matching branch in PlpComparator.ascending, so these
		// calls and those branches must stay in step. Widths are in pixels.
		column(Messages.LicenseSelector_ColumnUser, 330, 0, new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((PersonalLicensePackDescriptor) element).getLicense().getUser().getIdentifier();
			}
		});
		column(Messages.LicenseSelector_ColumnIssueDate, 135, 1, new ColumnLabelProvider() {
			// Shows minutes only, so two licenses issued in the same minute look alike but still
			// sort by the full date.
			private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm"); //$NON-NLS-1$

			@Override
			public String getText(Object element) {
				return format.format(((PersonalLicensePackDescriptor) element).getLicense().getIssueDate());
			}
		});
		column(Messages.LicenseSelector_ColumnId, 305, 2, new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((PersonalLicensePackDescriptor) element).getLicense().getIdentifier();
			}
		});
		column(Messages.LicenseSelector_ColumnProduct, 380, 3, new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				ProductRefDescriptor product = ((PersonalLicensePackDescriptor) element).getLicense().getProduct();
				// Sorting this column compares only the product identifier, not the version.
				return product.getIdentifier() + " " + product.getVersion(); //$NON-NLS-1$
			}
		});
	}

	private TableViewerColumn column(String title, int width, int index, ColumnLabelProvider label) {
		TableViewerColumn vcolumn = new TableViewerColumn(viewer, SWT.NONE);
		TableColumn column = vcolumn.getColumn();
		column.setText(title);
		column.setWidth(width);
		column.setResizable(true);
		column.setMoveable(true);
		vcolumn.setLabelProvider(label);
		// A new column starts descending and a repeat click flips the direction. The table's sort
		// indicator is updated to match.
		column.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> {
			PlpComparator comparator = (PlpComparator) viewer.getComparator();
			comparator.nowForColumn(index);
			viewer.getTable().setSortDirection(comparator.direction());
			viewer.getTable().setSortColumn(column);
			viewer.refresh();
		}));
		return vcolumn;
	}

	private static final class PlpComparator extends ViewerComparator {

		private int column;
		/**
		 * Holds SWT.DOWN for descending or SWT.UP for ascending, so it can go straight to
		 * setSortDirection.
		 */
		private int direction;

		private PlpComparator() {
			// The table therefore first sorts by user, descending.
			withColumn(0);
		}

		private int direction() {
			return direction;
		}

		/**
		 * Example: while sorted by column 0 descending, a click on column 2 gives column 2
		 * descending, and a second click gives ascending.
		 */
		private void nowForColumn(int column) {
			if (column == this.column) {
				flipDirection();
			} else {
				withColumn(column);
			}
		}

		private void withColumn(int column) {
			this.column = column;
			this.direction = SWT.DOWN;
		}

		private void flipDirection() {
			if (isDescending()) {
				direction = SWT.UP;
			} else {
				direction = SWT.DOWN;
			}
		}

		private boolean isDescending() {
			if (direction == SWT.DOWN) {
				return true;
			}
			return false;
		}

		@Override
		public int compare(Viewer viewer, Object left, Object right) {
			// For descending order the ascending result is negated. Users "a" and "b" compare
			// negative ascending, but positive descending, so "b" comes first.
			return (isDescending() ? -1 : 1)
					* ascending((PersonalLicensePackDescriptor) left, (PersonalLicensePackDescriptor) right);
		}

		private int ascending(PersonalLicensePackDescriptor left, PersonalLicensePackDescriptor right) {
			if (column == 0) {
				return left.getLicense().getUser().getIdentifier()
						.compareTo(right.getLicense().getUser().getIdentifier());
			}
			if (column == 1) {
				return left.getLicense().getIssueDate().compareTo(right.getLicense().getIssueDate());
			}
			if (column == 2) {
				return left.getLicense().getIdentifier().compareTo(right.getLicense().getIdentifier());
			}
			if (column == 3) {
				return left.getLicense().getProduct().getIdentifier()
						.compareTo(right.getLicense().getProduct().getIdentifier());
			}
			// Any other index compares every row as equal.
			return 0;
		}

	}

}
