/*
 * Covers FindResourcesOfExtension, ContentTypeFileSpecs and the property tester registered under
 * WorkspaceCore.PropertyTesters.extension. The first test builds a project with two .lic files at
 * different depths and one .txt file. It checks all and first, then evaluates a core-expressions
 * test element against the project, a folder and a plain string. The second test checks that the
 * file specs of the platform XML content type include "xml".
 */
package ru.dorvefen.tests.workspace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.expressions.ExpressionTagNames;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import ru.dorvefen.etc.workspace.core.WorkspaceCore;
import ru.dorvefen.etc.workspace.core.content.ContentTypeFileSpecs;
import ru.dorvefen.etc.workspace.core.content.FindResourcesOfExtension;

/** Files of an extension under a resource, and the "extension" property that plugin.xml declares for it. */
final class ExtensionLookupTest {

	@Test
	void findsFilesOfTheExtensionAndAnswersThePropertyTest() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("extensions");
		// The project must be created and then opened before any folder or file can be created in
		// it.
		project.create(null);
		project.open(null);
		// The folder must exist before a/one.lic is created.
		project.getFolder("a").create(true, true, null);
		IFile first = file(project, "a/one.lic");
		IFile second = file(project, "two.lic");
		// This file is the negative case for the .lic lookups and the positive case for .txt.
		file(project, "three.txt");

		// all() gives no order, so the results are sorted by name: "one.lic" comes before
		// "two.lic", matching first then second. The match inside folder a shows that the search
		// descends into folders.
		assertEquals(List.of(first, second), new FindResourcesOfExtension(".lic", project).all().stream()
				.sorted((x, y) -> x.getName().compareTo(y.getName())).toList());
		assertTrue(new FindResourcesOfExtension(".txt", project).first().isPresent());
		assertTrue(new FindResourcesOfExtension(".xml", project).first().isEmpty());

		// The receiver is the project, which holds .lic files, so the result is TRUE.
		assertEquals(EvaluationResult.TRUE, test(project, ".lic"));
		// Folder a holds only one.lic. The .txt file at the project root is not counted, so the
		// test expects the search to stay under the receiver.
		assertEquals(EvaluationResult.FALSE, test(project.getFolder("a"), ".txt"));
		// A receiver that is not a resource gives FALSE, not an exception.
		assertEquals(EvaluationResult.FALSE, test("not a resource", ".lic"));
		// Deleting with force lets a later run create the project again.
		project.delete(true, null);
	}

	@Test
	void fileSpecsOfAContentType() {
		assertTrue(new ContentTypeFileSpecs(Platform.getContentTypeManager().getContentType("org.eclipse.core.runtime.xml"))
				.get().contains("xml"));
	}

	/** The expression a plugin.xml would hold: {@code <test property="ru.dorvefen.etc.workspace.core.extension" value="..."/>} */
	private static EvaluationResult test(Object receiver, String extension) throws Exception {
		// Builds by hand the element that plugin.xml would hold, using the core-expressions test
		// tag.
		Element element = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
				.createElement(ExpressionTagNames.TEST);
		element.setAttribute("property", WorkspaceCore.PropertyTesters.extension.id());
		element.setAttribute("value", extension);
		// Forcing activation lets the tester's plugin load. Without it an inactive plugin would
		// make the evaluation return NOT_LOADED.
		element.setAttribute("forcePluginActivation", "true");
		Expression expression = ExpressionConverter.getDefault().perform(element);
		// A null parent context, with the receiver as the default variable the test element is
		// checked against.
		return expression.evaluate(new EvaluationContext(null, receiver));
	}

	private static IFile file(IProject project, String path) throws Exception {
		IFile file = project.getFile(path);
		// Creates empty files, with force set to true.
		file.create(new ByteArrayInputStream(new byte[0]), true, null);
		return file;
	}
}
