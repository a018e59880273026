/*
 * Supplies new User objects with default evaluation settings. The preferred evaluation type is the
 * identifier of a registered runtime environment, read from the operator gear. It stays unset when
 * no environment is registered or the gear lookup throws LicensingException. The evaluation
 * expression is always the "key=value" placeholder.
 */
package ru.dorvefen.cordon.users.edit.providers;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.passage.lic.api.EvaluationType;
import org.eclipse.passage.lic.api.LicensingException;
import org.eclipse.passage.lic.api.inspection.RuntimeEnvironmentRegistry;
import org.eclipse.passage.lic.api.registry.Service;
import org.eclipse.passage.lic.users.model.api.User;
import org.eclipse.passage.lic.users.model.meta.UsersFactory;
import org.eclipse.passage.loc.internal.equinox.OperatorGearAware;

final class FreshUser implements Supplier<User> {

	@Override
	public User get() {
		User user = UsersFactory.eINSTANCE.createUser();
		// When the Optional is empty the setter is skipped, so the type keeps the model's default.
		defaultEnvironment().ifPresent(user::setPreferredEvaluationType);
		user.setPreferredEvaluationExpression("key=value");
		return user;
	}

	private Optional<String> defaultEnvironment() {
		try {
			return new OperatorGearAware()
					.withGear(gear -> defaultEnvironment(gear.environments()));
		} catch (LicensingException e) {
			// A gear failure is treated like having no environment, so user creation still
			// succeeds.
			return Optional.empty();
		}
	}

	// identifier of any registered runtime environment, if there is one
	private Optional<String> defaultEnvironment(RuntimeEnvironmentRegistry environments) {
		// With several environments registered, findAny does not fix which identifier is chosen.
		return environments.get()
				.services().stream()
				.map(Service::id)
				.map(EvaluationType::identifier)
				.findAny();
	}

}
