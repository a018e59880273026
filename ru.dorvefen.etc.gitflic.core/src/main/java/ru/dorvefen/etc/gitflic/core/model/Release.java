package ru.dorvefen.etc.gitflic.core.model;

import java.util.List;

/**
 * One release of a GitFlic project, as the API lists it; dates stay text.
 */
public record Release(String id, String title, String tagName, String description, String commitId,
		String createdAt, boolean preRelease, List<Attachment> attachmentFiles) {

	/**
	 * A file attached to the release.
	 */
	public record Attachment(String name, String link, long size) {
	}

}
