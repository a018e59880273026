/*
 * Runs a loopback HttpServer that answers the release path as the GitFlic API does, and points the
 * service at it through the system property. The handler returns two releases only for the right
 * Authorization header, and a 401 body otherwise.
 */
package ru.dorvefen.etc.gitflic.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import ru.dorvefen.etc.gitflic.core.model.Release;

/** Releases of a project from a local server that answers as the GitFlic API does. */
final class ReleasesServiceTest {

	private HttpServer server;

	@BeforeEach
	void serve() throws IOException {
		// Port 0 lets the system pick a free port, which is read back when the property is set.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/project/owner/app/release", exchange -> {
			// The service sends "token " plus its token, so only the token secret matches.
			boolean known = "token secret".equals(exchange.getRequestHeaders().getFirst("Authorization"));
			// The first entry carries an unknown field that the Release record does not declare,
			// and the service must ignore it.
			byte[] body = (known ? "{\"_embedded\":{\"releaseTagModelList\":[" //
					+ "{\"title\":\"First\",\"tagName\":\"v1\",\"preRelease\":true,\"unknown\":1," //
					+ "\"attachmentFiles\":[{\"name\":\"app.zip\",\"link\":\"/a\",\"size\":3}]}," //
					+ "{\"title\":\"Second\",\"tagName\":\"v2\",\"attachmentFiles\":[]}]}}" //
					: "{\"message\":\"Unauthorized\"}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(known ? 200 : 401, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("ru.dorvefen.etc.gitflic.core.api", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@AfterEach
	void stop() {
		// Clearing the property keeps the local address out of other tests.
		System.clearProperty("ru.dorvefen.etc.gitflic.core.api");
		server.stop(0);
	}

	@Test
	void listsReleasesWithTheirFiles() throws IOException {
		List<Release> releases = new ReleasesService().releases("owner", "app", "secret");
		assertEquals(List.of("v1", "v2"), releases.stream().map(Release::tagName).toList());
		assertTrue(releases.get(0).preRelease());
		assertEquals(List.of(new Release.Attachment("app.zip", "/a", 3)), releases.get(0).attachmentFiles());
	}

	@Test
	void reportsTheServersErrors() {
		// A non-200 status becomes an IOException whose message is the status line, so it contains
		// 401.
		assertTrue(assertThrows(IOException.class, () -> new ReleasesService().releases("owner", "app", "wrong"))
				.getMessage().contains("401"));
	}
}
