/*
 * Holds the wizard's page sequence as a Chain, built lazily by the subclass's buildFlow, and
 * delegates all navigation to it. On a State change, a property that affects dynamic pages clears
 * their slots and discards those pages. A property that generates dynamic pages fills the slots.
 * Clearing runs first, so a property that does both replaces the pages. newborns receives pages as
 * the chain adds them; Static passes the wizard's addPage.
 */
package ru.dorvefen.etc.jface.wizards;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import ru.dorvefen.etc.equinox.common.State;
import ru.dorvefen.etc.lang.chain.Chain;
import ru.dorvefen.etc.lang.chain.ChainBuilder;
import ru.dorvefen.etc.lang.function.CachingSupplier;

public abstract class PageFlow<S extends State> implements State.Listener {

	protected final S state;
	protected final CachingSupplier<Chain<DynamicWizardPage>> flow;
	protected final Consumer<DynamicWizardPage> newborns;

	public PageFlow(S state, Consumer<DynamicWizardPage> newborns) {
		this.state = Objects.requireNonNull(state);
		this.newborns = Objects.requireNonNull(newborns);
		this.flow = new CachingSupplier<>(this::buildFlow);
	}

	protected abstract Chain<DynamicWizardPage> buildFlow();

	@Override
	public final void changed(State.Property property) {
		// Clearing before filling keeps old pages from surviving next to new ones when one
		// property triggers both.
		if (affectDynamicPages(property)) {
			cleanSlots();
		}
		if (generatesDynamicPages(property)) {
			fillSlots();
		}
	}

	protected abstract boolean affectDynamicPages(State.Property property);

	protected abstract boolean generatesDynamicPages(State.Property property);

	public final Optional<DynamicWizardPage> current() {
		return flow.get().current();
	}

	public final Optional<DynamicWizardPage> next() {
		return flow.get().next();
	}

	public final Optional<DynamicWizardPage> previous() {
		return flow.get().previous();
	}

	public final void moveForward() {
		flow.get().moveToNext();
	}

	public final void moveBackward() {
		flow.get().moveToPrevious();
	}

	protected final void cleanSlots() {
		flow.get().clearSlots(DynamicWizardPage::discard);
	}

	protected abstract void fillSlots();

	public final void finish() {
		// Throws if the chain has no current page.
		flow.get().current().get().contribute();
	}

	/**
	 * A fixed list of ordinary pages that no state change ever alters.
	 */
	public static final class Static<S extends State> extends PageFlow<S> {

		private final List<DynamicWizardPage> pages = new ArrayList<>();

		public Static(BaseWizard<S> wizard, DynamicWizardPage page) {
			// List.of throws on a null page.
			this(wizard, List.of(page));
		}

		public Static(BaseWizard<S> wizard, List<DynamicWizardPage> pages) {
			this(wizard.state(), wizard::addPage, pages);
		}

		public Static(S state, Consumer<DynamicWizardPage> newborns, List<DynamicWizardPage> pages) {
			super(state, newborns);
			this.pages.addAll(pages);
			// Builds the chain now, after pages is filled; buildFlow reads that list, which is
			// still empty while the superclass constructor runs.
			super.flow.get();
		}

		@Override
		protected final Chain<DynamicWizardPage> buildFlow() {
			ChainBuilder builder = new ChainBuilder(super.newborns);
			pages.forEach(builder::withOrdinary);
			return builder.build();
		}

		@Override
		protected final void fillSlots() {
			return;
		}

		@Override
		protected final boolean affectDynamicPages(State.Property property) {
			return false;
		}

		@Override
		protected final boolean generatesDynamicPages(State.Property property) {
			return false;
		}

	}

}
