/*
 * Actions bound to editable content. They are registered once per action bars, activated when
 * content becomes active, updated on change, and deactivated when it is replaced.
 */
package ru.dorvefen.etc.ui.workbench.actions;

import org.eclipse.ui.IActionBars;

import ru.dorvefen.etc.ui.workbench.WithEditableContent;

public interface EditingDomainActions {

	void share(IActionBars actionBars);

	void activate(WithEditableContent content);

	void update(WithEditableContent content);

	void deactivate(WithEditableContent content);
}
