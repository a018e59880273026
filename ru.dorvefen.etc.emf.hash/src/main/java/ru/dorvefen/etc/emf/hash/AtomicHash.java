package ru.dorvefen.etc.emf.hash;

/**
 * Every hash in this package is built from get for text and sum for folding. An empty fold yields
 * 0 without calling sum.
 */
public interface AtomicHash {

    /**
     * Calculates hash of the specified string. The transformation from {@link String} to {@code long} is fixed and
     * independent on the arguments given to the constructor
     * 
     * @param string the string to calculate hash for
     * @return calculated hash for the given string
     */
    public long get(String string);

    /**
     * Calculated the hash value from two other hash values
     * 
     * @param first  first argument of the combination
     * @param second second argument of the combination
     * @return combination of first and second arguments
     */
    public long sum(long first, long second);

}
