/*
 * Locate action for the property page toolbar. It listens on the selected-element event topic and
 * keeps the data of the latest such event. When run, it asks the target content to show that data
 * as a structured selection. Its label, tooltip and images come from the EMF edit UI plugin's
 * locate value resources.
 */
package ru.dorvefen.etc.ui.workbench.views.properties;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.part.ShowInContext;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

import ru.dorvefen.etc.e4.ui.E4Ui;
import ru.dorvefen.etc.ui.workbench.WithEditableContent;

final class ShowSelectedAction extends Action implements EventHandler {

	/**
	 * Holds at most one element, the data of the last matching event, because every event empties
	 * it first.
	 */
	private final List<Object> referenced = new ArrayList<>();
	private final WithEditableContent target;
	
	ShowSelectedAction(WithEditableContent target) {
		this.target = Objects.requireNonNull(target);
	}
	
	void subscribe(IEventBroker broker) {
		broker.subscribe(E4Ui.EventTopics.selected.id(), this);
	}
	
	void unsubscribe(IEventBroker broker) {
		broker.unsubscribe(this);
	}

	@Override
	public String getText() {
		return EMFEditUIPlugin.INSTANCE.getString("_UI_LocateValue_action");
	}

	@Override
	public String getToolTipText() {
		return EMFEditUIPlugin.INSTANCE.getString("_UI_LocateValue_action_tool_tip");
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return ExtendedImageRegistry.INSTANCE.getImageDescriptor(EMFEditUIPlugin.INSTANCE.getImage("full/elcl16/LocateValue"));
	}

	@Override
	public ImageDescriptor getDisabledImageDescriptor() {
		return ExtendedImageRegistry.INSTANCE.getImageDescriptor(EMFEditUIPlugin.INSTANCE.getImage("full/dlcl16/LocateValue"));
	}

	@Override
	public void run() {
		// Nothing to locate until a matching event has arrived.
		if (referenced.isEmpty()) {
			return;
		}
		// Deferred to the display's event queue; the selection is built when the runnable runs, so
		// it reflects the list at that moment rather than when run was called.
		target.getSite().getShell().getDisplay().asyncExec(() -> {
			target.show(new ShowInContext(null, new StructuredSelection(referenced)));
		});
	}

	@Override
	public void handleEvent(Event event) {
		referenced.clear();
		if (E4Ui.EventTopics.selected.id().equals(event.getTopic())) {
			referenced.add(event.getProperty(IEventBroker.DATA));
		}
	}

}
