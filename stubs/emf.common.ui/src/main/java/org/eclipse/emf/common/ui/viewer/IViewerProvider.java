/*
 * Stand-in for EMF's common UI IViewerProvider, which no registry serves: the one member this
 * product calls (RefreshAction, edit UI's expand and collapse actions).
 */
package org.eclipse.emf.common.ui.viewer;

import org.eclipse.jface.viewers.Viewer;

/**
 * A part that shows its content in a viewer.
 */
public interface IViewerProvider {

	/**
	 * The viewer of the part; may be null.
	 */
	Viewer getViewer();

}
