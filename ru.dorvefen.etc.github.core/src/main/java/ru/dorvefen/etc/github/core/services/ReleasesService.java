/*
 * Reads a repository's latest release, and the assets of a given release, from the GitHub REST API
 * through the egit client. The public methods check owner and repository with the inherited
 * verifyRepository and join them as owner/repository. They then build a URI under /repos and send
 * it through the inherited client. A release comes back from a single get, while assets come from
 * getAll over a paged request, which fetches every page and concatenates them.
 */
package ru.dorvefen.etc.github.core.services;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Optional;

import org.eclipse.egit.github.core.Release;
import org.eclipse.egit.github.core.client.GitHubClient;
import org.eclipse.egit.github.core.client.GitHubRequest;
import org.eclipse.egit.github.core.client.PagedRequest;
import org.eclipse.egit.github.core.service.GitHubService;

import ru.dorvefen.etc.github.core.Asset;

public final class ReleasesService extends GitHubService {

	private final String assets = "assets";

	private final String latest = "latest";

	private final String releases = "releases";

	/**
	 * The system property ru.dorvefen.etc.github.core.api (e.g. http://127.0.0.1:8080) points at
	 * another server, whose API is then read under /api/v3 as GitHub Enterprise serves it.
	 */
	public ReleasesService() {
		// With the property unset, the default client is used. When it is set, only the host, port
		// and scheme of the URI are kept, and any path is dropped.
		super(Optional.ofNullable(System.getProperty("ru.dorvefen.etc.github.core.api")).map(URI::create) //
				.map(api -> new GitHubClient(api.getHost(), api.getPort(), api.getScheme())).orElseGet(GitHubClient::new));
	}

	public final Release getLatestRelease(String owner, String repository) throws IOException {
		verifyRepository(owner, repository);
		// Passes the literal tag, giving for example /repos/o/r/releases/latest.
		return getRelease(owner + '/' + repository, latest);
	}

	public final List<Asset> getReleaseAssets(String owner, String repository, long releaseId) throws IOException {
		verifyRepository(owner, repository);
		return getReleaseAssets(owner + '/' + repository, releaseId);
	}

	private Release getRelease(String repoPath, String tag) throws IOException {
		if (tag == null || tag.isEmpty()) {
			throw new IllegalArgumentException("Release cannot be null or empty");
		}
		String uri = "/repos/" + repoPath + '/' + releases + '/' + tag;
		GitHubRequest request = createRequest();
		request.setUri(uri);
		request.setType(Release.class);
		return (Release) client.get(request).getBody();
	}

	private List<Asset> getReleaseAssets(String repoPath, long releaseId) throws IOException {
		String uri = "/repos/" + repoPath + '/' + releases + '/' + String.valueOf(releaseId) + '/' + assets;
		PagedRequest request = createPagedRequest();
		// The anonymous TypeToken keeps the List<Asset> element type at runtime, so each JSON item
		// becomes an Asset.
		request.setUri(uri).setType(new TypeToken<List<Asset>>() {
		}.getType());
		return getAll(request);
	}
}
