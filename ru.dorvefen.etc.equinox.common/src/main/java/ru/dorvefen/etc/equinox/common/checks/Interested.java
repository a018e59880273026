/*
 * Receives IStatus values through Consumer.accept.
 */
package ru.dorvefen.etc.equinox.common.checks;

import java.util.function.Consumer;

import org.eclipse.core.runtime.IStatus;

public interface Interested extends Consumer<IStatus> {

}
