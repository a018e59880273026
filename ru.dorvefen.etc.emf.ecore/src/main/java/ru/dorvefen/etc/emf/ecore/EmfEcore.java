/*
 * Holds identifying constants: the bundle identity of this module and, in a nested interface, the
 * identity of the otf protocol.
 */
package ru.dorvefen.etc.emf.ecore;

import ru.dorvefen.etc.emf.ecore.resource.ProtocolIdentity;
import ru.dorvefen.etc.equinox.common.BundleIdentity;

/**
 * Identifying constants
 */
public interface EmfEcore {

	public static final BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.emf.ecore"); //$NON-NLS-1$

	public interface Protocols {

		public static final ProtocolIdentity otf = new ProtocolIdentity("otf"); //$NON-NLS-1$

	}

}
