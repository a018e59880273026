// Stand-in for the org.eclipse.passage licensing base.
package org.eclipse.passage.lic.base.conditions;

/**
 * The version matching rule taken when a licence names none.
 */
public final class MatchingRuleDefault {

	public String identifier() {
		return "compatible"; //$NON-NLS-1$
	}

}
