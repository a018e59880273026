/*
 * Declares image keys for whole domains, and a supplier that picks one of them by looking for a
 * plural word inside a given name.
 */
package ru.dorvefen.cordon.jface;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

public interface CordonDomainImages {

	/**
	 * Each value equals a CordonImages key, so it names an image that CordonJfacePlugin registers.
	 */
	public static final String features = "feature-set"; // //$NON-NLS-1$

	public static final String keys = "public-and-private"; // //$NON-NLS-1$

	public static final String licenses = "license-plans"; // //$NON-NLS-1$

	public static final String products = "product-line"; // //$NON-NLS-1$

	public static final String users = "user-group"; // //$NON-NLS-1$

	public static final class DomainImage implements CordonDomainImages, Supplier<Optional<String>> {

		private final String name;

		public DomainImage(String name) {
			this.name = Objects.requireNonNull(name);
		}

		@Override
		public Optional<String> get() {
			// Checks run in this order and the first hit wins: a name such as "keys-of-users"
			// yields keys. A name containing none of the words gives an empty Optional.
			if (name.contains("features")) { //$NON-NLS-1$
				return Optional.of(features);
			}
			if (name.contains("keys")) { //$NON-NLS-1$
				return Optional.of(keys);
			}
			if (name.contains("licenses")) { //$NON-NLS-1$
				return Optional.of(licenses);
			}
			if (name.contains("products")) { //$NON-NLS-1$
				return Optional.of(products);
			}
			if (name.contains("users")) { //$NON-NLS-1$
				return Optional.of(users);
			}
			return Optional.empty();
		}

	}

}
