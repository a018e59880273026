/*
 * Lets listeners subscribe to and unsubscribe from command stack modification events.
 */
package ru.dorvefen.etc.emf.edit.command;

public interface CommandStackRadio {

	void subscribe(ModificationListener listener);

	void unsubscribe(ModificationListener listener);

}
