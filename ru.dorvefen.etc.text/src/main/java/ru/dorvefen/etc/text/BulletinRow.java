/*
 * A row holds a statement, a non-null token and a function that names the token; text() returns
 * only the statement, while toString() puts the token's name first.
 */
package ru.dorvefen.etc.text;

import java.util.Objects;
import java.util.function.Function;

public final class BulletinRow<T> {

	private final String statement;
	
	private final T type;
	
	private final Function<T, String> name;

	public BulletinRow(String statement, T token, Function<T, String> name) {
		this.statement = Objects.requireNonNull(statement);
		this.type = Objects.requireNonNull(token);
		this.name = Objects.requireNonNull(name);
	}
	
	public BulletinRow(String statement, T token) {
		// Without a naming function, the token's own toString names it.
		this(statement, token, Object::toString);
	}

	public final String text() {
		return statement;
	}

	public final T type() {
		return type;
	}

	@Override
	public final String toString() {
		// For statement "disk full" and a token named WARN, this gives "[WARN] disk full".
		return String.format("[%s] %s", name.apply(type), statement);
	}

}
