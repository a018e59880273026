package ru.dorvefen.etc.emf.hash;

import java.util.Optional;
import java.util.function.BiConsumer;

/**
 * This implementation calculates the object hash as follows: <br>
 * <br>
 * <code>
 * <b>public final</b> <b>long</b> get(String string) {
 * <br>   <b>return</b> string.chars()
 * <br>             .mapToLong(c <b>-> </b>c) 
 * <br>             .reduce(<b>this</b>::sum)
 * <br>             .orElse(0);
 * <br><b>}</b>
 * </code><br>
 * <br>
 * Never use {@code get(string)} and {@code sum(getString(o1), getString(o2))} alternately or expect them to return the same value!
 */
public final class ModThirdLong implements AtomicHash {

	/**
	 * This is Long.MAX_VALUE / 3, rounded down. When both arguments are already reduced and
	 * non-negative, their sum stays below two thirds of Long.MAX_VALUE.
	 */
	private final long module = 3074457345618258602L;

	/**
	 * Empty unless the public constructor taking a callback is used. The callback sees each string
	 * together with its computed hash.
	 */
	private final Optional<BiConsumer<String, Long>> spy;

	/**
	 * Creates a constructor of calculator of hash values using the long module of third of the maximal long value of
	 * the argument and provides a source of hash calculations
	 * 
	 * @param spy callback to observe the calculations
	 */
	public ModThirdLong(BiConsumer<String, Long> spy) {
		this(Optional.of(spy));
	}

	/**
	 * Creates a constructor of calculator of hash values using the long module of third of the maximal long value of
	 * the argument. This implementation does not provide any callback
	 */
	public ModThirdLong() {
		this(Optional.empty());
	}

	/**
	 * Creates an instance of atomic hash type using the specified arguments
	 * 
	 * @param spy optional callback of hash calculations
	 */
	private ModThirdLong(Optional<BiConsumer<String, Long>> spy) {
		this.spy = spy;
	}

	@Override
	public final long get(String string) {
		// Character codes are folded left to right through sum. For example, "ab" gives 97 + 98 =
		// 195. A one-character string returns its code without a sum, and an empty string gives 0.
		long hash = string.chars().mapToLong(c -> c).reduce(this::sum).orElse(0);
		spy.ifPresent(sp -> sp.accept(string, hash));
		return hash;
	}

	@Override
	public final long sum(long first, long second) {
		// Java's % keeps the sign of the dividend, so a negative total stays negative.
		return modulated(first + second);
	}

	/**
	 * Calculates the suitable value as the module of maximal allowable long value range
	 * 
	 * @param capacity the value to determine module of
	 * @return module of the given value
	 */
	private long modulated(long capacity) {
		return capacity % module;
	}
}
