/*
 * Fetches a project's releases from the GitFlic REST API as Release objects. The public releases
 * method sends an authorized GET, requires HTTP 200, parses the body into a JSON tree and passes
 * it to the private overload, which maps each array entry through deserialize. Each call builds
 * its own mapper and client, so no state is shared between calls.
 */
package ru.dorvefen.etc.gitflic.core;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.stream.StreamSupport;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

import ru.dorvefen.etc.gitflic.core.model.Release;

public final class ReleasesService {

	public final List<Release> releases(String owner, String project, String token) throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		// Release maps only the fields it declares, and any other fields in the API's JSON are
		// ignored instead of failing.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// The system property ru.dorvefen.etc.gitflic.core.api points at another server, e.g. a self-hosted one.
		HttpGet request = new HttpGet(String.format("%s/project/%s/%s/release", //
				System.getProperty(GitflicCore.qualifier.symbolic() + ".api", "https://api.gitflic.ru"), owner, project));
		request.setHeader("Authorization", String.format("token %s", token));
		try (CloseableHttpClient client = HttpClientBuilder.create().build()) {
			try (ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
				CloseableHttpResponse response = client.execute(request);
				// Any status but 200, other 2xx codes included, becomes an IOException carrying
				// the status line.
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					throw new IOException(response.getStatusLine().toString());
				}
				response.getEntity().getContent().transferTo(buffer);
				JsonNode object = mapper.readTree(buffer.toByteArray());
				return releases(mapper, object);
			}
		}
	}
	
	private List<Release> releases(ObjectMapper mapper, JsonNode root) {
		// The body must hold an _embedded object whose releaseTagModelList is a JSON array;
		// otherwise a NullPointerException or ClassCastException escapes instead of IOException.
		JsonNode models = root.get("_embedded");
		ArrayNode items = (ArrayNode) models.get("releaseTagModelList");
		// entries that fail to deserialize are skipped
		return StreamSupport.stream(items.spliterator(), false)
			.map(item -> deserialize(mapper, item))
			.filter(Optional::isPresent)
			.map(Optional::get)
			.toList();
	}
	
	private Optional<Release> deserialize (ObjectMapper mapper, JsonNode object) {
		try {
			return Optional.of(mapper.readValue(object.toPrettyString(), Release.class));
		} catch (JsonProcessingException e) {
			e.printStackTrace();
			return Optional.empty();
		}
	}
	
}
