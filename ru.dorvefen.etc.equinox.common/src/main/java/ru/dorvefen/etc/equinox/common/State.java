/*
 * Observable state: listeners subscribe and receive the Property that changed, and a Services
 * lookup travels with the state. Base keeps listeners in an Equinox ListenerList built in its
 * default equality mode, so a listener equal to one already added is not added again. publish
 * calls changed on each current listener in turn. Property.Any always supplies "*".
 */
package ru.dorvefen.etc.equinox.common;

import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.core.runtime.ListenerList;

public interface State {
	void subscribe(Listener listener);

	void unsubscribe(Listener listener);

	Services services();

	interface Property extends Supplier<String> {
		final class Any implements Property {
			@Override
			public final String get() {
				return "*"; //$NON-NLS-1$
			}
		}
	}

	interface Listener {
		void changed(Property property);
	}

	abstract class Base implements State {
		private final ListenerList<Listener> listeners;
		private final Services services;

		public Base(Services services) {
			this.listeners = new ListenerList<>();
			this.services = Objects.requireNonNull(services);
		}

		@Override
		public final Services services() {
			return services;
		}

		@Override
		public final void subscribe(Listener listener) {
			listeners.add(listener);
		}

		@Override
		public final void unsubscribe(Listener listener) {
			listeners.remove(listener);
		}

		protected final void publish(Property property) {
			// ListenerList iterates over a snapshot of its array, so a listener may unsubscribe
			// inside changed without disturbing this loop.
			listeners.forEach(listener -> listener.changed(property));
		}
	}
}
