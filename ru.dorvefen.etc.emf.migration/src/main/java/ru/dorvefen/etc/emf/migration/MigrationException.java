package ru.dorvefen.etc.emf.migration;

/**
 * Legacy content that can't be placed onto the current metamodel.
 */
public final class MigrationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public MigrationException(String message) {
		super(message);
	}

}
