// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.template.model;

/**
 * Styles for rendered forms (an OSGi service; this stand-in's forms use none).
 */
public interface VTViewTemplateProvider {

}
