/*
 * Stand-in for egit-github's Release, which the served egit-github (2.1.5) lacks: the release that
 * ReleasesService reads with the client's Gson (field names in snake case on the wire).
 */
package org.eclipse.egit.github.core;

import java.io.Serializable;
import java.util.Date;

/**
 * A release of a repository.
 */
public class Release implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;

	private String tagName;

	private String name;

	private String body;

	private String htmlUrl;

	private String assetsUrl;

	private boolean draft;

	private boolean prerelease;

	private Date createdAt;

	private Date publishedAt;

	private User author;

	public long getId() {
		return id;
	}

	public String getTagName() {
		return tagName;
	}

	public String getName() {
		return name;
	}

	public String getBody() {
		return body;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public String getAssetsUrl() {
		return assetsUrl;
	}

	public boolean isDraft() {
		return draft;
	}

	public boolean isPrerelease() {
		return prerelease;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public Date getPublishedAt() {
		return publishedAt;
	}

	public User getAuthor() {
		return author;
	}

}
