/*
 * Supplies the ordered objects whose identities key a Cache entry.
 */
package ru.dorvefen.etc.lang.cache;

import java.util.List;

public interface Tracable {

	List<Object> trace();
}
