/*
 * Identifies an environment variable by its name alone, and of wraps the given name in a record.
 */
package ru.dorvefen.etc.equinox.common.envvars;

public interface EnvironmentVariableIdentity {

	public static record EnviromentVariableRecord(String name) implements EnvironmentVariableIdentity {
	}

	static EnvironmentVariableIdentity of(String name) {
		return new EnviromentVariableRecord(name);
	}

	String name();

}
