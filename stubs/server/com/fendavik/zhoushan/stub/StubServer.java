// A stand-in for the app's traffic index server (which can't be had here): an HTTP server on
// 127.0.0.1 that the app reaches through Java's proxy setting (http.proxyHost/http.proxyPort).
// It answers by path only: the Hessian service, and plain images in place of the traffic maps.
package com.fendavik.zhoushan.stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import com.caucho.hessian.server.HessianSkeleton;
import com.fendavik.zhoushan.hessianserver.LkwfService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class StubServer {
	/** When > 0, every Hessian answer is held back this many milliseconds. */
	public static volatile int delayMillis = 0;

	private static HttpServer server;
	private static ExecutorService executor;
	private static TrafficService service;

	private StubServer() {
	}

	/** Starts the server on 127.0.0.1:(http.proxyPort, default 18080) unless it runs already. */
	public static synchronized TrafficService start() {
		if (server != null) {
			return service;
		}
		TrafficService answering = new TrafficService();
		HessianSkeleton skeleton = new HessianSkeleton(answering, LkwfService.class);
		int port = Integer.getInteger("http.proxyPort", 18080);
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
		}
		executor = Executors.newCachedThreadPool(task -> {
			Thread t = new Thread(task, "stub-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.createContext("/hessian/lkfwService", exchange -> hessian(exchange, answering, skeleton));
		server.createContext("/getStatusSslkImage.action", exchange -> image(exchange, answering));
		server.createContext("/KlFcdService_ZS_2_0_v/getJtllImage.action", exchange -> image(exchange, answering));
		server.start();
		service = answering;
		return service;
	}

	/** Stops the server at once: afterwards connections are refused until start() is called. */
	public static synchronized void stop() {
		if (server == null) {
			return;
		}
		server.stop(0);
		executor.shutdownNow();
		server = null;
	}

	private static void hessian(HttpExchange exchange, TrafficService answering, HessianSkeleton skeleton)
			throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			answering.requestHost.set(exchange.getRequestHeaders().getFirst("Host"));
			skeleton.invoke(exchange.getRequestBody(), out);
			if (delayMillis > 0) {
				Thread.sleep(delayMillis);
			}
		} catch (Exception e) {
			send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			return;
		} finally {
			answering.requestHost.remove();
		}
		send(exchange, 200, "x-application/hessian", out.toByteArray());
	}

	/** A PNG of the asked size in a see-through colour of the network's current level. */
	private static void image(HttpExchange exchange, TrafficService answering) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		int width = size(query, "width");
		int height = size(query, "height");
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		int[] pixels = new int[width * height];
		Arrays.fill(pixels, 0x80000000 | answering.networkColor());
		image.setRGB(0, 0, width, height, pixels, 0, width);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		send(exchange, 200, "image/png", out.toByteArray());
	}

	/** The query's value of name as a size in pixels, 1 to 2048; 256 when missing or not a number. */
	static int size(String query, String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith(name + "=")) {
					try {
						return Math.max(1, Math.min(2048, Integer.parseInt(pair.substring(name.length() + 1))));
					} catch (NumberFormatException e) {
						return 256;
					}
				}
			}
		}
		return 256;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		try (exchange) {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("stand-in traffic index server on 127.0.0.1:" + Integer.getInteger("http.proxyPort", 18080));
		Thread.currentThread().join();
	}
}
