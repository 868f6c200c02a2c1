/*
 * Stand-in for the store's Open API server and its image host, which can't be had here: a small
 * HTTP server on 127.0.0.1 at a free port, serving the countries and product sets of
 * store-data.tsv beside it. A POST carries the request XML that OpenApiHelper writes and is
 * answered in the form the app's SAX handlers read; a GET of /img/<product ID>.png answers a small
 * PNG of one solid colour. Its caller starts and stops it and points the app at it through the
 * app's own staging switch (startForApp).
 */
package standin;

import com.sec.android.widgetapp.samsungapps.utils.DeviceInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StoreServer {

	public static final String DATA_FILE = "stubs/host/standin/store-data.tsv";
	public static final int ERROR_UNKNOWN_REQUEST = 4001;
	public static final int ERROR_UNKNOWN_PRODUCT_SET = 4002;
	public static final int ERROR_UNKNOWN_COUNTRY = 4003;

	private final HttpServer mServer;
	private final List<String[]> mCountries = new ArrayList<String[]>();
	private final Map<String, List<String[]>> mProductSets = new LinkedHashMap<String, List<String[]>>();
	private final List<String[]> mClickLogs = new CopyOnWriteArrayList<String[]>();
	private volatile boolean mImagesServed = true;

	public StoreServer() throws IOException {
		for (String line : Files.readAllLines(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
			String[] fields = line.split("\t");
			if ("country".equals(fields[0])) {
				mCountries.add(Arrays.copyOfRange(fields, 1, fields.length));
			} else if ("product".equals(fields[0])) {
				if (!mProductSets.containsKey(fields[1])) {
					mProductSets.put(fields[1], new ArrayList<String[]>());
				}
				mProductSets.get(fields[1]).add(Arrays.copyOfRange(fields, 2, fields.length));
			}
		}
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/", this::handle);
	}

	/** Starts a server and points the app at it through DeviceInfo's staging switch. */
	public static StoreServer startForApp() throws IOException {
		StoreServer server = new StoreServer();
		server.mServer.start();
		DeviceInfo.gIsStaging = true;
		DeviceInfo.gStagingDataHostUrl = server.url();
		return server;
	}

	public String url() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
	}

	public void stop() {
		mServer.stop(0);
	}

	/** The widgetClickLog requests received, each as { imei, logList }. */
	public List<String[]> clickLogs() {
		return mClickLogs;
	}

	/** While false, image requests are answered 404, as by an image host that lost its files. */
	public void setImagesServed(boolean served) {
		mImagesServed = served;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if ("GET".equals(exchange.getRequestMethod())) {
				if (mImagesServed && path.startsWith("/img/")) {
					reply(exchange, 200, "image/png", png(path));
				} else {
					reply(exchange, 404, "text/plain", new byte[0]);
				}
			} else {
				reply(exchange, 200, "text/xml", answer(exchange).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(exchange, 500, "text/plain", new byte[0]);
		}
	}

	private String answer(HttpExchange exchange) throws Exception {
		Element request = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(exchange.getRequestBody()).getElementsByTagName("request").item(0);
		String name = request.getAttribute("name");
		Map<String, String> params = new HashMap<String, String>();
		NodeList paramNodes = request.getElementsByTagName("param");
		for (int i = 0; i < paramNodes.getLength(); i++) {
			Element param = (Element) paramNodes.item(i);
			params.put(param.getAttribute("name"), param.getTextContent().trim());
		}

		List<String[][]> items = new ArrayList<String[][]>();
		if ("countrySearchEx".equals(name)) {
			String[] country = params.containsKey("latestCountryCode") ? null : mCountries.get(0);
			for (String[] candidate : mCountries) {
				if (candidate[0].equals(params.get("latestCountryCode"))) {
					country = candidate;
				}
			}
			if (country == null) {
				return error(request, ERROR_UNKNOWN_COUNTRY);
			}
			items.add(new String[][] { { "countryURL", url() }, { "mcc", country[0] },
					{ "countryCode", country[1] }, { "description", country[2] } });
			return response(request, items, 1, 1, 1);
		} else if ("curatedProductSetList2Notc".equals(name)) {
			List<String[]> products = mProductSets.get(params.get("productSetID"));
			if (products == null) {
				return error(request, ERROR_UNKNOWN_PRODUCT_SET);
			}
			int start = Integer.parseInt(params.get("startNum"));
			int end = Math.min(Integer.parseInt(params.get("endNum")), products.size());
			for (String[] product : products.subList(start - 1, end)) {
				items.add(new String[][] { { "productID", product[0] }, { "productName", product[1] },
						{ "GUID", product[2] }, { "curatedDescription", product[3] },
						{ "productImgUrl", url() + "img/" + product[0] + ".png" } });
			}
			return response(request, items, products.size(), start, end);
		} else if ("widgetClickLog".equals(name)) {
			mClickLogs.add(new String[] { params.get("imei"), params.get("logList") });
			return response(request, items, 0, 0, 0);
		}
		return error(request, ERROR_UNKNOWN_REQUEST);
	}

	private static String response(Element request, List<String[][]> items, int total, int start, int end) {
		StringBuilder xml = new StringBuilder(header(request, "0"))
				.append(" totalCount=\"").append(total).append("\" startNum=\"").append(start)
				.append("\" endNum=\"").append(end).append("\">\n");
		for (int i = 0; i < items.size(); i++) {
			xml.append("<list numValue=\"").append(i + 1).append("\">\n");
			for (String[] value : items.get(i)) {
				xml.append("<value name=\"").append(value[0]).append("\">").append(escape(value[1])).append("</value>\n");
			}
			xml.append("</list>\n");
		}
		return xml.append("</response>\n</SamsungProtocol>").toString();
	}

	private static String error(Element request, int errorCode) {
		return header(request, "1") + ">\n<errorInfo><errorString errorCode=\"" + errorCode
				+ "\">request failed</errorString></errorInfo>\n</response>\n</SamsungProtocol>";
	}

	private static String header(Element request, String returnCode) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
				+ "<SamsungProtocol version=\"5.0\" networkType=\"0\">\n<response id=\"" + escape(request.getAttribute("id"))
				+ "\" name=\"" + escape(request.getAttribute("name")) + "\" transactionId=\""
				+ escape(request.getAttribute("transactionId")) + "\" returnCode=\"" + returnCode + "\"";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** An 8x8 PNG whose colour comes from the image's path, so each product has its own. */
	private static byte[] png(String path) throws IOException {
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		Color color = new Color(path.hashCode() & 0x7F7F7F);
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
