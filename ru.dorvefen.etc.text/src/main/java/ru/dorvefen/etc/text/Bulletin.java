/*
 * A bulletin pairs a brief summary with an ordered list of rows.
 */
package ru.dorvefen.etc.text;

import java.util.List;

public interface Bulletin<T> {

	String brief();

	public List<BulletinRow<T>> verbose();

}
