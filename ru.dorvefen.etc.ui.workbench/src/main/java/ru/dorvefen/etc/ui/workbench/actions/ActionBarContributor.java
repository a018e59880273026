/*
 * Connects editing actions to action bars and to one active editable content. That content can be
 * switched and queried.
 */
package ru.dorvefen.etc.ui.workbench.actions;

import java.util.Optional;

import org.eclipse.ui.IActionBars;

import ru.dorvefen.etc.ui.workbench.WithEditableContent;

public interface ActionBarContributor {

	void contribute(IActionBars actionBars);

	Optional<WithEditableContent> activeContent();

	void withContent(WithEditableContent content);

	void shareGlobalActions(Object source, IActionBars actionBars);

	void dispose();
}
