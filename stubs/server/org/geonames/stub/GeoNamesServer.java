/*
 * Stands in for the GeoNames time-zone web service (ws.geonames.org/timezone) that GPSLocation,
 * GPSLocationx and GoogleMapDisplay ask for the offset and country of a point. It answers
 * GET /timezone?lat=..&lng=.. in the service's XML shape, over http on port 80 and https on 443
 * with the ws.geonames.org certificate the build makes (target/geonames/ws.geonames.org.p12).
 * The zone of a point comes from timeshape, its offsets from java.time, its country from ICU.
 * It also answers GPSLocation's internet check, GET / on http://www.google.com, with a 200.
 * Both names reach this machine through -Djdk.net.hosts.file (see the README).
 */
package org.geonames.stub;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneRules;
import java.time.zone.ZoneRulesProvider;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.ibm.icu.util.TimeZone;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import net.iakovlev.timeshape.TimeZoneEngine;

public class GeoNamesServer {

	static final String KEYSTORE = "target/geonames/ws.geonames.org.p12";
	static final char[] PASSWORD = "changeit".toCharArray();

	private static TimeZoneEngine engine;

	/**
	 * Runs the server by hand; it keeps running until the JVM is stopped.
	 */
	public static void main(String[] args) throws Exception {
		start();
		System.out.println("GeoNames stand-in serving http://ws.geonames.org:80 and https://ws.geonames.org:443");
	}

	/**
	 * Starts the server once per JVM, for tests. Robolectric loads a copy of this class in each
	 * sandbox, so the start goes to the copy on the system class path.
	 */
	public static synchronized void ensureStarted() throws Exception {
		ClassLoader system = ClassLoader.getSystemClassLoader();
		if (GeoNamesServer.class.getClassLoader() != system)
			system.loadClass(GeoNamesServer.class.getName()).getMethod("ensureStarted").invoke(null);
		else if (engine == null)
			start();
	}

	static void start() throws Exception {
		TimeZoneEngine loaded = TimeZoneEngine.initialize();

		HttpServer http = HttpServer.create(new InetSocketAddress(80), 0);
		http.createContext("/timezone", GeoNamesServer::timezone);
		http.createContext("/", GeoNamesServer::online);

		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/timezone", GeoNamesServer::timezone);

		engine = loaded;
		http.start();
		https.start();
	}

	static void timezone(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		// Every parameter besides lat and lng, username included, is ignored, whereas GeoNames
		// answers an error status to a request without a valid username.
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		byte[] body = answer(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng")))
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** The internet check asks only for the status. */
	static void online(HttpExchange exchange) throws IOException {
		exchange.sendResponseHeaders(200, -1);
		exchange.close();
	}

	/**
	 * gmtOffset and dstOffset are the zone's offset in force now, rawOffset its standard offset,
	 * all in decimal hours (5.5); time is the local time now.
	 */
	static String answer(double lat, double lng) {
		Optional<ZoneId> found = engine.query(lat, lng);
		// Over open sea timeshape gives only a nautical zone (Etc/GMT+9 and the like).
		if (found.isEmpty() || found.get().getId().startsWith("Etc/"))
			return "<geonames><status message=\"no timezone information found for lat/lng\" value=\"15\"/></geonames>";
		ZoneId zone = found.get();
		ZoneRules rules = zone.getRules();
		Instant now = Instant.now();
		String code = TimeZone.getRegion(zone.getId());
		String country = new Locale("", code).getDisplayCountry(Locale.ENGLISH).replace("&", "&amp;");
		String version = ZoneRulesProvider.getVersions(zone.getId()).lastKey();
		String time = ZonedDateTime.ofInstant(now, zone).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
		// dstOffset and gmtOffset both carry the offset in force now, unlike GeoNames, which gives
		// the July and January offsets. For Vienna GeoNames answers 2.0 and 1.0 all year, while
		// this answers 2.0 for both in summer and 1.0 for both in winter. The sunrise and sunset
		// elements GeoNames includes are left out.
		return "<geonames><timezone tzversion=\"tzdata" + version + "\">"
				+ "<countryCode>" + code + "</countryCode>"
				+ "<countryName>" + country + "</countryName>"
				+ "<lat>" + lat + "</lat>"
				+ "<lng>" + lng + "</lng>"
				+ "<timezoneId>" + zone.getId() + "</timezoneId>"
				+ "<dstOffset>" + hours(rules.getOffset(now).getTotalSeconds()) + "</dstOffset>"
				+ "<gmtOffset>" + hours(rules.getOffset(now).getTotalSeconds()) + "</gmtOffset>"
				+ "<rawOffset>" + hours(rules.getStandardOffset(now).getTotalSeconds()) + "</rawOffset>"
				+ "<time>" + time + "</time>"
				+ "</timezone></geonames>";
	}

	static String hours(int seconds) {
		return String.valueOf(seconds / 3600.0);
	}
}
