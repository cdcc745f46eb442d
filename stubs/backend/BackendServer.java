/*
 * Stand-in for the app's backend (the real server is not available here): a small JDK HTTP
 * server on 127.0.0.1 that serves a folder of JSON files.
 *   GET /apps?offset=N&limit=M  a page of the array in apps.json
 *   GET /status, /update        status.json, update.json
 *   GET /NAME                   the file NAME (or NAME.json), honouring "Range: bytes=N-"
 *                               (206, or 416 when N is past the end)
 * Run alone: java backend.BackendServer [folder]; the port is base_api_url's.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calvevel.chargespeed.common.config.ConfigProperties;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class BackendServer implements HttpHandler {

	private final File dir;
	private final HttpServer server;

	private BackendServer(File dir, int port) throws IOException {
		this.dir = dir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Serves dir on the port of the base_api_url setting. */
	public static BackendServer start(File dir) throws IOException {
		return new BackendServer(dir, URI.create(ConfigProperties.baseApiUrl).getPort());
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		File dir = new File(args.length > 0 ? args[0] : "stubs/backend/sample");
		start(dir);
		System.out.println("Serving " + dir + " at " + ConfigProperties.baseApiUrl);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(1);
		try {
			if (name.equals("apps")) {
				sendApps(exchange);
				return;
			}
			File file = new File(dir, name);
			if (!file.isFile()) {
				file = new File(dir, name + ".json");
			}
			if (name.isEmpty() || name.contains("..") || !file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			sendFile(exchange, Files.readAllBytes(file.toPath()));
		} finally {
			exchange.close();
		}
	}

	private void sendApps(HttpExchange exchange) throws IOException {
		int offset = 0;
		int limit = Integer.MAX_VALUE;
		String query = exchange.getRequestURI().getQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv[0].equals("offset")) {
				offset = Integer.parseInt(kv[1]);
			} else if (kv[0].equals("limit")) {
				limit = Integer.parseInt(kv[1]);
			}
		}
		JSONArray apps = JSON.parseArray(new String(Files.readAllBytes(new File(dir,
				"apps.json").toPath()), StandardCharsets.UTF_8));
		int from = Math.min(offset, apps.size());
		int to = (int) Math.min((long) from + limit, apps.size());
		byte[] body = JSON.toJSONString(apps.subList(from, to)).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
	}

	private void sendFile(HttpExchange exchange, byte[] data) throws IOException {
		String range = exchange.getRequestHeaders().getFirst("Range");
		boolean partial = range != null && range.startsWith("bytes=");
		int start = 0;
		if (partial) {
			start = Integer.parseInt(range.substring(6, range.indexOf('-')));
			if (start >= data.length) {
				exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
				exchange.sendResponseHeaders(416, -1);
				return;
			}
			exchange.getResponseHeaders().set("Content-Range",
					"bytes " + start + "-" + (data.length - 1) + "/" + data.length);
		}
		byte[] body = Arrays.copyOfRange(data, start, data.length);
		exchange.sendResponseHeaders(partial ? 206 : 200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
	}
}
