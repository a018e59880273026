/*
 * Describes a source of actions for a selection, grouped under a section name. Each action pairs a
 * command string with an image key.
 */
package ru.dorvefen.cordon.jface.actions;

import java.util.List;

import org.eclipse.jface.viewers.ISelection;

public interface CordonActionFactory {

	List<Action> actions(ISelection selection);

	public String section();

	public interface Action {

		String command();

		String image();

	}
	
	public record BaseAction(String command, String image) implements Action {
	}

}
