/*
 * Holds the metadata of one downloadable release asset as a mutable, serializable bean with no
 * constructor logic. Each setter stores its argument and returns the same instance, so values can
 * be chained. Getters hand back the stored references unchanged, including the Date and User
 * objects. ReleasesService fills lists of these from the assets endpoint, and BinariesOnly reads
 * only the name.
 */
package ru.dorvefen.etc.github.core;

import java.io.Serializable;
import java.util.Date;

import org.eclipse.egit.github.core.User;

public final class Asset implements Serializable {

	/**
	 * Fixed stream version, so serialized copies stay readable across compatible field changes
	 * only while this value stays the same.
	 */
	private static final long serialVersionUID = 1L;

	private String url;

	private String browserDownloadUrl;

	private long id;

	private String nodeId;

	private String name;

	private String label;

	private String state;

	private String contentType;

	/**
	 * Primitive long, so an unset size reads as zero, the same as an empty file.
	 */
	private long size;

	private long downloadCount;

	private Date createdAt;

	private Date updatedAt;

	/**
	 * Returned by reference, so a caller that mutates the User from getUploader changes this
	 * asset's uploader as well.
	 */
	private User uploader;

	public final String getUrl() {
		return url;
	}

	/**
	 * Returning this allows chains such as new Asset().setName("app.zip").setSize(1024).
	 */
	public final Asset setUrl(String url) {
		this.url = url;
		return this;
	}

	public final String getBrowserDownloadUrl() {
		return browserDownloadUrl;
	}

	public final Asset setBrowserDownloadUrl(String browserDownloadUrl) {
		this.browserDownloadUrl = browserDownloadUrl;
		return this;
	}

	public final long getId() {
		return id;
	}

	public final Asset setId(long id) {
		this.id = id;
		return this;
	}

	public final String getNodeId() {
		return nodeId;
	}

	public final Asset setNodeId(String nodeId) {
		this.nodeId = nodeId;
		return this;
	}

	public final String getName() {
		return name;
	}

	public final Asset setName(String name) {
		this.name = name;
		return this;
	}

	public final String getLabel() {
		return label;
	}

	public final Asset setLabel(String label) {
		this.label = label;
		return this;
	}

	public final String getState() {
		return state;
	}

	public final Asset setState(String state) {
		this.state = state;
		return this;
	}

	public final String getContentType() {
		return contentType;
	}

	public final Asset setContentType(String contentType) {
		this.contentType = contentType;
		return this;
	}

	public final long getSize() {
		return size;
	}

	public final Asset setSize(long size) {
		this.size = size;
		return this;
	}

	public final long getDownloadCount() {
		return downloadCount;
	}

	public final Asset setDownloadCount(long downloadCount) {
		this.downloadCount = downloadCount;
		return this;
	}

	public final Date getCreatedAt() {
		return createdAt;
	}

	public final Asset setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
		return this;
	}

	public final Date getUpdatedAt() {
		return updatedAt;
	}

	public final Asset setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
		return this;
	}

	public final User getUploader() {
		return uploader;
	}

	public final Asset setUploader(User uploader) {
		this.uploader = uploader;
		return this;
	}
}
