/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.models;

/**
 * A model object with an identifier, a name and a description, the head of each model's tree.
 */
public abstract class DescribedObject extends ModelObject {

	public String getIdentifier() {
		return get("identifier"); //$NON-NLS-1$
	}

	public void setIdentifier(String value) {
		set("identifier", value); //$NON-NLS-1$
	}

	public String getName() {
		return get("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public String getDescription() {
		return get("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

}
