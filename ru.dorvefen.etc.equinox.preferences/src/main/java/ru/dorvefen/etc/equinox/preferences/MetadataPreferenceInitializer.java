/*
 * Writes default preference values into the default-scope node named by a subclass's qualifier,
 * taking each entry from the metadata list the subclass supplies. Each entry's declared value
 * class picks the matching typed put call on the node. Entries whose value class is not String,
 * Boolean, byte array, Double, Float, Integer or Long write nothing.
 */
package ru.dorvefen.etc.equinox.preferences;

import java.util.List;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.PreferenceMetadata;

public abstract class MetadataPreferenceInitializer extends AbstractPreferenceInitializer {

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public final void initializeDefaultPreferences() {
		// The default-scope node is looked up once and shared by every entry written below.
		IEclipsePreferences node = DefaultScope.INSTANCE.getNode(qualifier());
		for (PreferenceMetadata metadata : preferences()) {
			// Branches compare against exact boxed classes, so a primitive class such as int.class
			// matches none of them.
			Class c = metadata.valueClass();
			if (String.class.equals(c)) {
				node.put(metadata.identifer(), String.class.cast(metadata.defaultValue()));
				continue;
			}
			if (Boolean.class.equals(c)) {
				node.putBoolean(metadata.identifer(), Boolean.class.cast(metadata.defaultValue()));
				continue;
			}
			if (byte[].class.equals(c)) {
				node.putByteArray(metadata.identifer(), byte[].class.cast(metadata.defaultValue()));
				continue;
			}

			if (Double.class.equals(c)) {
				node.putDouble(metadata.identifer(), Double.class.cast(metadata.defaultValue()));
				continue;
			}
			if (Float.class.equals(c)) {
				node.putFloat(metadata.identifer(), Float.class.cast(metadata.defaultValue()));
				continue;
			}
			if (Integer.class.equals(c)) {
				node.putInt(metadata.identifer(), Integer.class.cast(metadata.defaultValue()));
				continue;
			}
			if (Long.class.equals(c)) {
				// This is the last check, so no continue is needed here.
				node.putLong(metadata.identifer(), Long.class.cast(metadata.defaultValue()));
			}
		}
	}

	protected abstract String qualifier();

	protected abstract List<PreferenceMetadata<?>> preferences();
}
