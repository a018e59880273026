/*
 * Describes a data location by type, vendor, key and version, and converts it between three text
 * forms: a lowercase dash-joined data id that leaves out the type, an uppercase variable name
 * joined by double underscores, and a ${name} reference. The static parsers split these forms back
 * into a Record and use Version.ANY when the version segment is absent. The if-variants return
 * empty when there are too few segments, and the of-variants turn that into a CoreException
 * carrying the input text.
 */
package ru.dorvefen.etc.equinox.common.envvars;

import java.util.Optional;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

import ru.dorvefen.etc.equinox.common.Version;

public interface DataPathVariable {

	public static interface IdSeparators {
		String parts = "-"; //$NON-NLS-1$
		String version = "."; //$NON-NLS-1$
	}

	public static interface VariableSeparators {
		String parts = "__"; //$NON-NLS-1$
		String version = "_"; //$NON-NLS-1$
	}

	public static record Record(String type, String vendor, String key, Version version)
			implements
				DataPathVariable {

		@Override
		public final String toDataId() {
			StringBuilder result = new StringBuilder();
			// The type is not written into the data id, so ifDataId has to receive it as a
			// separate argument.
			result.append(vendor).append(IdSeparators.parts);
			result.append(key).append(IdSeparators.parts);
			result.append(version.toString());
			return result.toString().toLowerCase();
		}

		@Override
		public final String toVariableName() {
			StringBuilder result = new StringBuilder();
			result.append(type).append(VariableSeparators.parts);
			result.append(vendor).append(VariableSeparators.parts);
			result.append(key).append(VariableSeparators.parts);
			// Dots in the version become single underscores so they stay distinct from the
			// double-underscore part separator; ifVariableName reverses this mapping.
			result.append(version.toString().replace(IdSeparators.version, VariableSeparators.version));
			return result.toString().toUpperCase();
		}

		@Override
		public final String toVariableReference() {
			return String.format("${%s}", toVariableName()); //$NON-NLS-1$
		}

	}

	String type();

	String vendor();

	String key();

	Version version();

	String toDataId();

	String toVariableName();

	String toVariableReference();

	static Optional<DataPathVariable> ifDataId(String type, String id) {
		// Segments past the third are ignored, and two segments are enough: "foo-bar" gives vendor
		// foo, key bar and Version.ANY.
		String[] segments = id.split(IdSeparators.parts);
		if (segments.length < 2) {
			return Optional.empty();
		}
		if (segments.length < 3) {
			// no version
			return Optional.of(new Record(type, segments[0], segments[1], Version.ANY));
		}
		return Optional.ofNullable(new Record(type, segments[0], segments[1], Version.of(segments[2])));
	}

	static DataPathVariable ofDataId(String type, String id) throws CoreException {
		return ifDataId(type, id).orElseThrow(() -> new CoreException(Status.error(id)));
	}

	static DataPathVariable ofVariableName(String id) throws CoreException {
		return ifVariableName(id).orElseThrow(() -> new CoreException(Status.error(id)));
	}

	static Optional<DataPathVariable> ifVariableName(String id) {
		// Lowercasing before splitting means the parsed type, vendor and key come back lowercase,
		// although toVariableName writes them uppercase.
		String[] segments = id.toLowerCase().split(VariableSeparators.parts);
		if (segments.length < 3) {
			return Optional.empty();
		}
		if (segments.length < 4) {
			// no version
			return Optional.of(new Record(segments[0], segments[1], segments[2], Version.ANY));
		}
		// Turns the underscores written by toVariableName back into dots before Version.of parses
		// the segment.
		String version = segments[3].replace(VariableSeparators.version, IdSeparators.version);
		return Optional.ofNullable(new Record(segments[0], segments[1], segments[2], Version.of(version)));
	}

	static DataPathVariable ofVariableReference(String referenced) throws CoreException {
		// Expects the ${name} form produced by toVariableReference and drops the first two
		// characters and the last one without checking what they are.
		String name = referenced.substring(2, referenced.length() - 1);
		return ofVariableName(name);
	}

}
