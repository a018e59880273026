/*
 * Validates an object with EMF's shared Diagnostician and turns those top-level child diagnostics
 * that pass the filter into a numbered report with one message per line. An empty result means the
 * object is valid or nothing is left after filtering.
 */
package ru.dorvefen.etc.emf.ecore.validation;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.Diagnostician;

import ru.dorvefen.etc.emf.internal.ecore.i18n.Messages;

public final class EObjectError implements Supplier<Optional<String>> {

	private final EObject target;
	private final Predicate<Diagnostic> filter;

	public EObjectError(EObject target, Predicate<Diagnostic> filter) {
		this.target = target;
		this.filter = filter;
	}

	public EObjectError(EObject target) {
		this(target, diagnostic -> true);
	}

	@Override
	public final Optional<String> get() {
		Diagnostic diagnostic = Diagnostician.INSTANCE.validate(target);
		if (ok(diagnostic)) {
			return Optional.empty();
		}
		return build(diagnostic);
	}

	private Optional<String> build(Diagnostic diagnostic) {
		StringBuilder builder = new StringBuilder();
		List<Diagnostic> filtered;
		// A non-OK result whose children are all filtered out still gives an empty Optional.
		if ((filtered = diagnostic.getChildren().stream().filter(filter).toList()).isEmpty()) {
			return Optional.empty();
		}
		builder.append(filtered.size()).append(' ').append(Messages.EObjectError_errors).append(':').append('\n');
		for (int i = 0; i < filtered.size(); i++) {
			Diagnostic d = filtered.get(i);
			builder.append(i + 1).append(':').append(' ').append(d.getMessage()).append('\n');
		}
		return Optional.of(builder.toString());
	}

	private boolean ok(Diagnostic diagnostic) {
		// Warnings and infos are not OK, so they also produce a report.
		if (diagnostic.getSeverity() == Diagnostic.OK) {
			return true;
		}
		return false;
	}

}
