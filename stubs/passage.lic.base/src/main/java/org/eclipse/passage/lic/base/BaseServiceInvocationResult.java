// Stand-in for the org.eclipse.passage licensing base.
package org.eclipse.passage.lic.base;

import java.util.Optional;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.passage.lic.api.ServiceInvocationResult;
import org.eclipse.passage.lic.api.diagnostic.Trouble;

/**
 * Either the data, with an OK diagnostic, or no data, with an ERROR diagnostic that holds the
 * trouble as its child.
 */
public final class BaseServiceInvocationResult<T> implements ServiceInvocationResult<T> {

	private static final String SOURCE = "org.eclipse.passage.lic.base"; //$NON-NLS-1$

	private final Optional<T> data;
	private final Diagnostic diagnostic;

	public BaseServiceInvocationResult(T data) {
		this.data = Optional.ofNullable(data);
		this.diagnostic = Diagnostic.OK_INSTANCE;
	}

	public BaseServiceInvocationResult(Trouble trouble) {
		this.data = Optional.empty();
		int code = trouble.code().code();
		BasicDiagnostic root = new BasicDiagnostic(Diagnostic.ERROR, SOURCE, code, trouble.code().explanation(), null);
		root.add(new BasicDiagnostic(Diagnostic.ERROR, SOURCE, code, trouble.details(),
				trouble.exception().map(e -> new Object[] { e }).orElse(null)));
		this.diagnostic = root;
	}

	@Override
	public Diagnostic diagnostic() {
		return diagnostic;
	}

	@Override
	public Optional<T> data() {
		return data;
	}

}
