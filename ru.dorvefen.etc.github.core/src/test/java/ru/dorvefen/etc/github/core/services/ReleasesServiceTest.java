/*
 * Runs ReleasesService against a local HTTP server on a free loopback port that answers three
 * fixed API paths with canned JSON. The service finds the server through a system property. serve
 * builds a fresh server and sets that property before each test, and stop clears it afterwards.
 * One test feeds the latest release's id into the assets request and filters the assets with
 * BinariesOnly. Another expects a 404 to surface as RequestException, and a third checks
 * BinariesOnly on names alone.
 */
package ru.dorvefen.etc.github.core.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.egit.github.core.Release;
import org.eclipse.egit.github.core.client.RequestException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import ru.dorvefen.etc.github.core.Asset;

/** The latest release and its assets from a local server that answers as the GitHub API does. */
final class ReleasesServiceTest {

	private HttpServer server;

	@BeforeEach
	void serve() throws IOException {
		// Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The id 3000000000 is above Integer.MAX_VALUE (2147483647), so the assets path on the
		// next line only matches if the id reaches it unchanged.
		answer("/api/v3/repos/owner/app/releases/latest", 200, "{\"id\":3000000000,\"tag_name\":\"v2\",\"draft\":false}");
		// Only the first asset carries a size and a download URL. The other two carry just a name.
		answer("/api/v3/repos/owner/app/releases/3000000000/assets", 200, "[{\"name\":\"app.jar\",\"size\":5," //
				+ "\"browser_download_url\":\"http://127.0.0.1/app.jar\"},{\"name\":\"app-source.zip\"},{\"name\":\"notes.txt\"}]");
		answer("/api/v3/repos/owner/gone/releases/latest", 404, "{\"message\":\"Not Found\"}");
		server.start();
		// The answered paths begin with /api/v3 while this base URL has no path, so requests match
		// them only with that prefix added to the base.
		System.setProperty("ru.dorvefen.etc.github.core.api", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	/**
	 * createContext matches by path prefix, and the handler sends the same status and body on
	 * every request.
	 */
	private void answer(String path, int status, String json) {
		server.createContext(path, exchange -> {
			byte[] body = json.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			// The body is encoded before sending, so its length can be given here as a fixed
			// Content-Length.
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	@AfterEach
	void stop() {
		System.clearProperty("ru.dorvefen.etc.github.core.api");
		server.stop(0);
	}

	@Test
	void listsTheLatestReleasesBinaryAssets() throws IOException {
		ReleasesService service = new ReleasesService();
		Release latest = service.getLatestRelease("owner", "app");
		assertEquals("v2", latest.getTagName());
		List<Asset> assets = service.getReleaseAssets("owner", "app", latest.getId());
		// The service returns all three assets unfiltered, and the caller applies BinariesOnly.
		assertEquals(3, assets.size());
		assertEquals("http://127.0.0.1/app.jar", assets.get(0).getBrowserDownloadUrl());
		assertEquals(List.of("app.jar"), assets.stream().filter(new BinariesOnly()).map(Asset::getName).toList());
	}

	@Test
	void reportsTheServersErrors() {
		// The server's 404 and its message body are expected on the thrown exception.
		RequestException error = assertThrows(RequestException.class, () -> new ReleasesService().getLatestRelease("owner", "gone"));
		assertEquals(404, error.getStatus());
		assertTrue(error.getMessage().contains("Not Found"));
	}

	@Test
	void binariesOnlyKeepsArchivesThatAreNoSources() {
		// The jar, tar.gz and zip names pass, while the source zip, exe and txt names are dropped.
		List<String> names = List.of("app.jar", "app.tar.gz", "app.zip", "app-source.zip", "app.exe", "app.txt");
		assertEquals(List.of("app.jar", "app.tar.gz", "app.zip"), names.stream()
				.filter(n -> new BinariesOnly().test(new Asset().setName(n))).toList());
	}
}
