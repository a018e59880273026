/*
 * Holds the gap between expiry checks as an amount of a time unit, ten minutes by default, and
 * converts it to seconds: 10 minutes gives 10 × 60 = 600.
 */
package ru.dorvefen.etc.lang.observatory.impl;

import java.time.temporal.ChronoUnit;

public final class CheckSchedule {

	private final int amount;
	private final ChronoUnit unit;

	public CheckSchedule(final int amount, final ChronoUnit unit) {
		this.amount = amount;
		this.unit = unit;
	}

	public CheckSchedule(final int minutes) {
		this(minutes, ChronoUnit.MINUTES);
	}

	public CheckSchedule() {
		this(10, ChronoUnit.MINUTES);
	}

	public final long seconds() {
		return this.unit.getDuration().getSeconds() * amount;
	}
}
