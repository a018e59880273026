// Stand-in for the org.eclipse.passage licensing api.
package org.eclipse.passage.lic.api;

import java.util.Objects;

/**
 * Names a kind of runtime environment a licence condition is evaluated in.
 */
public final class EvaluationType {

	private final String identifier;

	public EvaluationType(String identifier) {
		this.identifier = Objects.requireNonNull(identifier);
	}

	public String identifier() {
		return identifier;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof EvaluationType other && identifier.equals(other.identifier);
	}

	@Override
	public int hashCode() {
		return identifier.hashCode();
	}

	@Override
	public String toString() {
		return identifier;
	}

}
