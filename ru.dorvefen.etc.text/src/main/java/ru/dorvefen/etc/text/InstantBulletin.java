/*
 * Returns the brief and row list given at construction as is; the list is kept by reference, not
 * copied.
 */
package ru.dorvefen.etc.text;

import java.util.List;

public final class InstantBulletin<T> implements Bulletin<T> {

	private final String brief;

	private final List<BulletinRow<T>> rows;

	public InstantBulletin(String brief, List<BulletinRow<T>> rows) {
		this.brief = brief;
		this.rows = rows;
	}

	@Override
	public final String brief() {
		return brief;
	}

	@Override
	public final List<BulletinRow<T>> verbose() {
		return rows;
	}

}
