/*
 * SaveParticipant that runs fixed lists of actions at each save hook, in list order. The lists are
 * copied on construction, so later changes to the caller's lists do not affect it; an exception
 * from one action stops the remaining actions of that hook.
 */
package ru.dorvefen.etc.emf.edit.resource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.emf.ecore.resource.Resource;

public final class CompositeSaveParticipant implements SaveParticipant {

	private final List<Runnable> beforeall;
	private final List<Consumer<Resource>> beforeeach;
	private final List<Consumer<Resource>> aftereach;
	private final List<Runnable> afterall;

	/**
	 * A null list argument throws NullPointerException during copying.
	 */
	public CompositeSaveParticipant(List<Runnable> beforeAllActions, List<Consumer<Resource>> beforeEachActions,
			List<Consumer<Resource>> afterEachActions, List<Runnable> afterAllActions) {
		beforeall = new ArrayList<>(beforeAllActions);
		beforeeach = new ArrayList<>(beforeEachActions);
		aftereach = new ArrayList<>(afterEachActions);
		afterall = new ArrayList<>(afterAllActions);
	}

	@Override
	public final void beforeAll() {
		beforeall.forEach(Runnable::run);
	}

	@Override
	public final void beforeEach(Resource resource) {
		beforeeach.forEach(c -> c.accept(resource));
	}

	@Override
	public final void afterEach(Resource resource) {
		aftereach.forEach(c -> c.accept(resource));
	}

	@Override
	public final void afterAll() {
		afterall.forEach(Runnable::run);
	}

}
