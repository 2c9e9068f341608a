package com.quamerex.vignetteeng;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Serves the given paths on localhost:8080, where the app's URLs point, for one test; other paths answer 404.
 * Each answer waits (at most 5 s) until hold is counted down.
 */
class Served implements AutoCloseable {
	private final HttpServer server;

	Served(Map<String, String> pages) throws IOException {
		this(pages, new CountDownLatch(0));
	}

	Served(Map<String, String> pages, CountDownLatch hold) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/", exchange -> {
			try {
				hold.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			String page = pages.get(exchange.getRequestURI().getPath());
			byte[] body = page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(page == null ? 404 : 200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
