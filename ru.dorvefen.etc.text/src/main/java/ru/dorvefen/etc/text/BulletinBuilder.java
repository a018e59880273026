package ru.dorvefen.etc.text;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

public final class BulletinBuilder<T> implements Supplier<Bulletin<T>> {

	private String brief = "";

	private final List<BulletinRow<T>> rows = new ArrayList<>();

	public final BulletinBuilder<T> withBrief(String brief) {
		Objects.requireNonNull(brief);
		this.brief = brief;
		return this;
	}

	public final BulletinBuilder<T> withRow(String statement, T token) {
		rows.add(new BulletinRow<>(statement, token));
		return this;
	}

	public final BulletinBuilder<T> withRows(List<BulletinRow<T>> newRows) {
		rows.addAll(newRows);
		return this;
	}

	@Override
	public final Bulletin<T> get() {
		// The bulletin gets a copy of the rows, so rows added after this call stay out of it.
		return new InstantBulletin<T>(brief, new ArrayList<>(rows));
	}

}
