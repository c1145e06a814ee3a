// A stand-in for the app's traffic index server (which can't be had here): answers the
// Hessian calls the app makes, computed from the roads and measured speeds in roads.txt.
package com.fendavik.zhoushan.stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.fendavik.zhoushan.hessianserver.LkwfService;

public class TrafficService implements LkwfService {
	static final String[] LEVELS = { "畅通", "基本畅通", "轻度拥堵", "中度拥堵", "严重拥堵" };
	static final int[] COLORS = { 0x00B050, 0x92D050, 0xFFFF00, 0xFFA500, 0xFF0000 };
	static final String[] ADVICE = {
		"道路畅通，祝您一路顺风。",
		"交通基本顺畅，请注意路口车辆。",
		"部分路段车多，出行请预留时间。",
		"拥堵较多，建议错峰出行或绕行。",
		"交通严重拥堵，建议改乘公交或推迟出行。" };
	// travel-time ratio -> index, linear in between
	private static final double[][] STEPS = { { 1.0, 0 }, { 1.2, 2 }, { 1.5, 4 }, { 1.8, 6 }, { 2.1, 8 }, { 2.4, 10 } };
	private static final String[][] DISTRICTS = { { "定海", "dhq" }, { "新城", "xcq" }, { "普陀", "ptq" } };
	/** Used for the image URLs when a call did not come over HTTP with a Host header. */
	static final String DEFAULT_HOST = "203.0.113.10";

	static class Road {
		String name, kind, district, zone, xy;
		double free;
	}

	private final List<Road> roads = new ArrayList<>();
	private double centerX, centerY;
	/** report time "yyyy-MM-dd HH:mm:ss" -> speed of each road (same order as roads) */
	private final TreeMap<String, double[]> speeds = new TreeMap<>();
	private final AtomicInteger keepConn = new AtomicInteger();
	/** Host header of the HTTP request being answered, set by StubServer around each call. */
	final ThreadLocal<String> requestHost = new ThreadLocal<>();

	public TrafficService() {
		try (InputStream in = TrafficService.class.getResourceAsStream("roads.txt")) {
			if (in == null) {
				throw new IllegalStateException("roads.txt not on the classpath");
			}
			load(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
			centre();
		} catch (IOException e) {
			throw new IllegalStateException("cannot read roads.txt", e);
		}
	}

	private void load(BufferedReader reader) throws IOException {
		Map<String, Integer> index = new HashMap<>();
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\|");
			if (f[0].equals("road")) {
				Road r = new Road();
				r.name = f[1];
				r.kind = f[2];
				r.district = f[3];
				r.zone = f[4];
				r.free = Double.parseDouble(f[5]);
				r.xy = f[6];
				index.put(r.name, roads.size());
				roads.add(r);
			} else if (f[0].equals("speed")) {
				Integer road = index.get(f[1]);
				if (road == null) {
					throw new IllegalStateException("roads.txt: speeds of an unknown road " + f[1]);
				}
				String[] values = f[3].split(",");
				for (int hour = 0; hour < values.length; hour++) {
					String time = String.format(Locale.ROOT, "%s %02d:00:00", f[2], hour);
					double[] at = speeds.computeIfAbsent(time, t -> new double[roads.size()]);
					at[road] = Double.parseDouble(values[hour]);
				}
			}
		}
		for (Map.Entry<String, double[]> e : speeds.entrySet()) {
			if (e.getValue().length != roads.size() || Arrays.stream(e.getValue()).anyMatch(v -> v <= 0)) {
				throw new IllegalStateException("roads.txt: a speed is missing at " + e.getKey());
			}
		}
	}

	// ---- the rules

	/** Traffic index (0-10) of a road from its free-flow and measured speed. */
	public static double tpi(double free, double speed) {
		double r = free / speed;
		if (r <= STEPS[0][0]) {
			return 0;
		}
		for (int i = 1; i < STEPS.length; i++) {
			if (r <= STEPS[i][0]) {
				double[] a = STEPS[i - 1], b = STEPS[i];
				return a[1] + (r - a[0]) / (b[0] - a[0]) * (b[1] - a[1]);
			}
		}
		return 10;
	}

	static int levelIndex(double tpi) {
		return Math.max(0, Math.min(4, (int) Math.floor(tpi / 2)));
	}

	public static String level(double tpi) {
		return LEVELS[levelIndex(tpi)];
	}

	/** 0xRRGGBB */
	public static int color(double tpi) {
		return COLORS[levelIndex(tpi)];
	}

	static double round1(double v) {
		return Math.round(v * 10) / 10.0;
	}

	// ---- figures at a report time

	public String now() {
		return speeds.lastKey();
	}

	public String previous() {
		return speeds.lowerKey(now());
	}

	double roadTpi(int road, String time) {
		return tpi(roads.get(road).free, speeds.get(time)[road]);
	}

	/** Network index: mean of all roads' TPI, rounded to one decimal. */
	public double networkTpi(String time) {
		double sum = 0;
		for (int i = 0; i < roads.size(); i++) {
			sum += roadTpi(i, time);
		}
		return round1(sum / roads.size());
	}

	/** A row of NAME, TPI, TPI_LEVEL, SPEED for the roads with the given indexes, at now. */
	private HashMap<String, Object> row(String name, List<Integer> group) {
		double tpiSum = 0, speedSum = 0;
		for (int i : group) {
			tpiSum += roadTpi(i, now());
			speedSum += speeds.get(now())[i];
		}
		double tpi = round1(tpiSum / group.size());
		HashMap<String, Object> row = new HashMap<>();
		row.put("NAME", name);
		row.put("TPI", tpi);
		row.put("TPI_LEVEL", level(tpi));
		row.put("SPEED", round1(speedSum / group.size()));
		return row;
	}

	private static ArrayList<HashMap<String, Object>> sorted(ArrayList<HashMap<String, Object>> rows) {
		rows.sort(Comparator.comparing((HashMap<String, Object> r) -> (Double) r.get("TPI")).reversed());
		return rows;
	}

	private String imageUrl(int width, int height) {
		String host = requestHost.get() != null ? requestHost.get() : DEFAULT_HOST;
		return String.format(Locale.ROOT, "http://%s/KlFcdService_ZS_2_0_v/getJtllImage.action?mapType=googleUtil"
				+ "&centerX=%.4f&centerY=%.4f&zoom=11&width=%d&height=%d",
				host, centerX, centerY, width, height);
	}

	/** The centre of all roads' bounding box, for the image URLs. */
	private void centre() {
		double minX = 180, maxX = -180, minY = 90, maxY = -90;
		for (Road r : roads) {
			String[] p = r.xy.split(",");
			for (int i = 0; i + 1 < p.length; i += 2) {
				double x = Double.parseDouble(p[i]), y = Double.parseDouble(p[i + 1]);
				minX = Math.min(minX, x);
				maxX = Math.max(maxX, x);
				minY = Math.min(minY, y);
				maxY = Math.max(maxY, y);
			}
		}
		centerX = (minX + maxX) / 2;
		centerY = (minY + maxY) / 2;
	}

	// ---- the calls

	@Override
	public Map getNetWorkTpiInfoMap_App() {
		double tpi = networkTpi(now());
		double before = networkTpi(previous());
		double speedSum = 0;
		for (double s : speeds.get(now())) {
			speedSum += s;
		}
		HashMap<String, Object> map = new HashMap<>();
		map.put("report_time", now());
		map.put("tpi", tpi);
		map.put("tpi_level", level(tpi));
		map.put("speed", round1(speedSum / roads.size()));
		map.put("trend", tpi > before ? "上升" : tpi < before ? "下降" : "持平");
		map.put("advice", ADVICE[levelIndex(tpi)]);
		map.put("min_img_url", imageUrl(320, 240));
		map.put("max_img_url", imageUrl(1138, 654));
		return map;
	}

	@Override
	public Map getNetWorkTpiChartMap_App() {
		String today = now().substring(0, 10);
		String dayBefore = LocalDate.parse(today).minusDays(1).toString();
		HashMap<String, Object> map = new HashMap<>();
		map.put("nowtpi_list", chart(today));
		map.put("pretpi_list", chart(dayBefore));
		return map;
	}

	private ArrayList<HashMap<String, Object>> chart(String day) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<>();
		for (String time : speeds.keySet()) {
			if (time.startsWith(day)) {
				HashMap<String, Object> point = new HashMap<>();
				point.put("REPORT_TIME", time);
				point.put("TPI", networkTpi(time));
				list.add(point);
			}
		}
		return list;
	}

	@Override
	public Map getAllTpiInfoMap_App() {
		HashMap<String, Object> map = new HashMap<>();
		for (String[] district : DISTRICTS) {
			Map<String, List<Integer>> zones = new LinkedHashMap<>();
			for (int i = 0; i < roads.size(); i++) {
				if (roads.get(i).district.equals(district[0])) {
					zones.computeIfAbsent(roads.get(i).zone, z -> new ArrayList<>()).add(i);
				}
			}
			ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
			zones.forEach((zone, group) -> rows.add(row(zone, group)));
			map.put(district[1] + "_zone_tpi_list", sorted(rows));
		}
		map.put("keysection_tpi_list", roadRows("路段"));
		map.put("intersection_tpi_list", roadRows("交叉口"));
		return map;
	}

	private ArrayList<HashMap<String, Object>> roadRows(String kind) {
		ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
		for (int i = 0; i < roads.size(); i++) {
			if (roads.get(i).kind.equals(kind)) {
				rows.add(row(roads.get(i).name, List.of(i)));
			}
		}
		return sorted(rows);
	}

	@Override
	public Map getSslkMap_App() {
		ArrayList<HashMap<String, Object>> lines = new ArrayList<>();
		for (int i = 0; i < roads.size(); i++) {
			HashMap<String, Object> line = new HashMap<>();
			line.put("XY", roads.get(i).xy);
			line.put("COLOR", String.format(Locale.ROOT, "0x%06X", color(round1(roadTpi(i, now())))));
			lines.add(line);
		}
		HashMap<String, Object> map = new HashMap<>();
		map.put("sslklist", lines);
		return map;
	}

	@Override
	public Map keepConnApp() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("time", now());
		map.put("count", keepConn.incrementAndGet());
		return map;
	}

	/** How many keepConnApp calls this service has answered. */
	public int keepConnCount() {
		return keepConn.get();
	}

	/** Colour (0xRRGGBB) of the network's level at now, for the stand-in images. */
	public int networkColor() {
		return color(networkTpi(now()));
	}

	@Override
	public Map getNetWorkTpiInfoMap() {
		throw new UnsupportedOperationException("getNetWorkTpiInfoMap");
	}

	@Override
	public Map getKeyRoadSectionTpiInfoMap() {
		throw new UnsupportedOperationException("getKeyRoadSectionTpiInfoMap");
	}

	@Override
	public Map getInterSectionTpiInfoMap() {
		throw new UnsupportedOperationException("getInterSectionTpiInfoMap");
	}

	@Override
	public Map getRegionZoneTpiInfoMap() {
		throw new UnsupportedOperationException("getRegionZoneTpiInfoMap");
	}

	@Override
	public Map getSslkMap() {
		throw new UnsupportedOperationException("getSslkMap");
	}

	@Override
	public Map getCompareTpiInfoMap(String tpid1, String tpid2) {
		throw new UnsupportedOperationException("getCompareTpiInfoMap");
	}
}
