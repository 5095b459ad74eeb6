/*
 * 后台服务替身（stand-in）：代替本应用的各个后台服务器——Volley 接口（服务名 "ElveVex" 的 /elvevex/<方法> 与默认服务的 /api/<方法>）、
 * HZ 账户/银行卡接口（/hz/...）、注册验证码主机（/wcode/...）、H5 页面与图片主机、收银台与绑卡页面以及 APK 下载。
 * 只用 JDK（com.sun.net.httpserver）与 org.json；状态保存在内存中，初始数据来自 seed.json；端口取自类路径上的 lk-http.properties（standin.port）。
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * All state is the JSON parsed from seed.json plus the in-memory maps below, and nothing is
 * written back. Every change is lost when the JVM exits or when reset() starts the server again
 * from the seed data, which a backend that stores its records would not do.
 */
public class StandInServer {

	private static final BigDecimal WAN = new BigDecimal(10000);
	private static final String[] GLYPHS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
			"111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

	private static HttpServer server;
	private static String base;
	private static JSONObject db;
	private static PrivateKey rsaKey;
	private static int seq = 1000;
	private static final SecureRandom random = new SecureRandom();
	/** 会话 SID -> member_id */
	private static final Map<String, String> sessions = new HashMap<>();
	/** 手机号|用途 -> {验证码, 过期时间} */
	private static final Map<String, Object[]> codes = new HashMap<>();
	private static final Map<String, String> lastCodes = new HashMap<>();
	/** 手机号 -> 图形验证码 */
	private static final Map<String, String> captchas = new HashMap<>();
	/** 换手机令牌 -> {member_id, 过期时间} */
	private static final Map<String, Object[]> tokens = new HashMap<>();
	/** 绑卡会话 -> member_id */
	private static final Map<String, String> bindings = new HashMap<>();

	private static class Fail extends RuntimeException {
		Fail(String message) {
			super(message);
		}
	}

	/**
	 * 启动服务（每个 JVM 只启动一次）
	 */
	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			Properties props = new Properties();
			try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("lk-http.properties")) {
				props.load(in);
			}
			int port = Integer.parseInt(props.getProperty("standin.port").trim());
			base = "http://127.0.0.1:" + port;
			String seed;
			try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
				seed = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
						: new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
			}
			db = new JSONObject(seed);
			rsaKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(db.getString("rsaPrivateKey"))));
			JSONObject defaults = db.getJSONObject("financingDefaults");
			for (JSONObject f : list("financings")) {
				for (Iterator<String> it = defaults.keys(); it.hasNext(); ) {
					String k = it.next();
					if (!f.has(k)) {
						f.put(k, defaults.get(k));
					}
				}
			}
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			s.createContext("/", StandInServer::handle);
			// 在守护线程中启动，使分发线程也是守护线程，不阻止 JVM 退出
			Thread t = new Thread(s::start);
			t.setDaemon(true);
			t.start();
			t.join();
			server = s;
			System.out.println("[stand-in] server on " + base);
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server failed to start", e);
		}
	}

	/** 测试用：放弃所有改动，按种子数据重新启动（每个测试开始时调用） */
	public static void reset() {
		HttpServer old;
		synchronized (StandInServer.class) {
			old = server;
			server = null;
		}
		// 不持锁停服：停服要等分发线程，而它可能正在处理上一个测试迟到的请求（handle 要这把锁）
		if (old != null) {
			old.stop(0);
		}
		start();
	}

	/** 测试用：最近一次发给该手机号的短信验证码（任何用途） */
	public static synchronized String lastCode(String phone) {
		return lastCodes.get(phone);
	}

	/** 测试用：该手机号当前的图形验证码 */
	public static synchronized String lastCaptcha(String phone) {
		return captchas.get(phone);
	}

	/** 测试用：改变版本记录 */
	public static synchronized void setVersion(String lastVersion, String forceUpdate) {
		put(obj("appVersion"), "lastVersion", lastVersion, "forceUpdate", forceUpdate);
	}

	/** 测试用：内存中的数据，测试可直接改动（如清空一个列表） */
	public static synchronized JSONObject data() {
		return db;
	}

	private static synchronized void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = query(ex.getRequestURI().getRawQuery());
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
			if (path.startsWith("/elvevex/") || path.startsWith("/api/")) {
				p.putAll(body.startsWith("{") ? params(body) : query(body));
				JSONObject r = new JSONObject();
				try {
					put(r, "code", 0, "info", "", "datas", volley(path.substring(path.indexOf('/', 1) + 1), p));
				} catch (Fail f) {
					r = put(new JSONObject(), "code", 10001, "info", f.getMessage());
				}
				send(ex, 200, "application/json;charset=UTF-8", r.toString());
			} else if (path.startsWith("/hz/") || path.startsWith("/wcode/") || path.equals("/cashier/pay") || path.equals("/bankcard/bind")) {
				JSONObject data = new JSONObject();
				JSONObject r = new JSONObject();
				try {
					String message = path.startsWith("/hz/") ? hz(ex, path.substring(3), p, data) : domain(path, p, data);
					put(r, "success", true, "message", message);
				} catch (Fail f) {
					put(r, "success", false, "message", f.getMessage());
				}
				if (path.equals("/wcode/getUserShow.php") && r.getBoolean("success")) {
					r.put("data", data.getBoolean("show"));
				} else {
					r.put("data", data);
				}
				send(ex, 200, "application/json;charset=UTF-8", r.toString());
			} else if (path.endsWith(".html") || path.equals("/cashier/page") || path.equals("/bankcard/page")) {
				// 应用以 POST 打开的页面把查询串放在请求体里
				p.putAll(query(body));
				send(ex, 200, "text/html;charset=UTF-8", page(path, p));
			} else if (path.endsWith(".png")) {
				// No stored image is looked up. Each .png path gets a generated 64x64
				// single-colour picture whose colour comes from the path's hash, with each channel
				// kept between 0x40 and 0x7f, so the same path always gives the same colour.
				send(ex, 200, "image/png", png(64, 64, path.hashCode() & 0x7f7f7f | 0x404040, ""));
			} else if (path.endsWith(".apk")) {
				// Every .apk path returns the same 12 bytes of plain text rather than a ZIP-based
				// Android package, so an installer given this download cannot install it.
				send(ex, 200, "application/vnd.android.package-archive", "stand-in apk".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain", "not found");
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain", String.valueOf(e));
			} catch (Exception ignored) {
			}
		}
	}

	// ---------------------------------------------------------------- Volley 接口

	private static Object volley(String m, Map<String, String> p) throws Exception {
		String uid = p.getOrDefault("unifyUserId", p.getOrDefault("userId", ""));
		switch (m) {
			case "getAppVersion":
				return out(obj("appVersion"));
			case "getAppInfo":
				return out(obj("appInfo"));
			case "commitFeedback": {
				String content = p.getOrDefault("content", "");
				if (content.trim().isEmpty() || p.getOrDefault("contact", "").trim().isEmpty()) {
					throw new Fail("请填写反馈内容和联系方式");
				}
				JSONObject f = put(new JSONObject(), "unifyUserId", uid, "content", content, "contact", p.get("contact"), "currentAppVersion",
						p.getOrDefault("currentAppVersion", ""), "platform", p.getOrDefault("platform", ""), "appName", p.getOrDefault("appName", ""), "time", now());
				db.getJSONArray("feedbacks").put(f);
				return new JSONObject();
			}
			case "getBannerListTop5":
				return arr(first(list("banners"), 5), "img", "bType", "url");
			case "getNewCarListTop3":
				return arr(first(list("newCars"), 3), "title", "dayRepayment", "applyCnts", "img", "url");
			case "getNewCarPage": {
				String brand = p.getOrDefault("carBrand", "");
				String range = p.getOrDefault("dayRepayment", "");
				List<JSONObject> rows = where("newCars", c -> (brand.isEmpty() || brand.equals(c.optString("brandId"))) && inRange(num(c.optString("dayRepayment")), range));
				if ("1".equals(p.get("orderType"))) {
					rows.sort(Comparator.comparing(c -> c.optString("brandId")));
				} else if ("2".equals(p.get("orderType"))) {
					rows.sort(Comparator.comparing(c -> num(c.optString("dayRepayment"))));
				}
				return page(rows, p, "title", "dayRepayment", "applyCnts", "img", "url");
			}
			case "getFinancingListTop2":
				return arr(first(where("financings", f -> "1".equals(f.optString("bStatus"))), 2));
			case "getFinancingPage":
				return page(list("financings"), p);
			case "getFinancingDetail":
				return out(product(p.get("bId")));
			case "getInvestPage": {
				List<JSONObject> rows = new ArrayList<>();
				for (JSONObject i : where("investments", i -> i.optString("financingId").equals(p.get("bId")) && !"pending".equals(i.optString("status")))) {
					rows.add(0, put(new JSONObject(), "bId", i.optString("bId"), "cellphone", mask(i.optString("cellphone")), "investTime", i.optString("investTime"),
							"investAmount", i.optString("amount")));
				}
				return page(rows, p);
			}
			case "financingPay": {
				JSONObject u = user(uid);
				checkMd5(p, uid + p.get("orderTime") + p.get("financingId"));
				JSONObject f = product(p.get("financingId"));
				if (!"1".equals(f.optString("bStatus")) || LocalDateTime.parse(f.optString("finishTime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).isBefore(LocalDateTime.now())) {
					throw new Fail("该产品当前不可购买");
				}
				int cnt = integer(p.get("cnt"));
				if (cnt < 1 || cnt > Math.min(integer(f.optString("buyLimitNum")), integer(f.optString("remainingNum")))) {
					throw new Fail("购买份数超出可购份数");
				}
				String id = "I" + (++seq);
				db.getJSONArray("investments").put(put(new JSONObject(), "bId", id, "userId", u.optString("member_id"), "cellphone", p.getOrDefault("cellphone", ""),
						"financingId", f.optString("bId"), "cnt", String.valueOf(cnt), "amount", money(num(f.optString("investmentAmount")).multiply(new BigDecimal(cnt))),
						"orderTime", p.getOrDefault("orderTime", ""), "investTime", "", "status", "pending"));
				return put(new JSONObject(), "cashierUrl", base + "/cashier/page?order=" + id);
			}
			case "getMyFinancingAmount": {
				BigDecimal total = BigDecimal.ZERO, predict = BigDecimal.ZERO, earned = BigDecimal.ZERO;
				for (JSONObject i : where("investments", i -> i.optString("userId").equals(uid))) {
					if ("holding".equals(i.optString("status"))) {
						total = total.add(num(i.optString("amount")));
						predict = predict.add(num(holding(i).optString("predictIncome")));
					} else if ("finished".equals(i.optString("status"))) {
						earned = earned.add(num(holding(i).optString("predictIncome")));
					}
				}
				return put(new JSONObject(), "totalAmount", money(total), "predictIncome", money(predict), "discountIncome", money(earned));
			}
			case "getMyFinancingPage": {
				String status = "1".equals(p.get("bStatus")) ? "holding" : "finished";
				List<JSONObject> rows = new ArrayList<>();
				for (JSONObject i : where("investments", i -> i.optString("userId").equals(uid) && status.equals(i.optString("status")))) {
					rows.add(holding(i));
				}
				return page(rows, p);
			}
			case "getCarBrandList": {
				JSONObject letters = new JSONObject();
				for (JSONObject b : list("brands")) {
					if (!letters.has(b.optString("letter"))) {
						letters.put(b.optString("letter"), new JSONArray());
					}
					letters.getJSONArray(b.optString("letter")).put(out(b, "bId", "title", "img"));
				}
				return letters;
			}
			case "getCarSeriesList":
				return arr(where("series", s -> s.optString("brandId").equals(p.get("brandId"))), "title", "bId");
			case "getCarModelList":
				return arr(where("models", s -> s.optString("seriesId").equals(p.get("seriesId"))), "title", "bId");
			case "addMyNewCar": {
				JSONObject u = user(uid);
				JSONObject brand = find("brands", b -> b.optString("bId").equals(p.get("carBrand")));
				JSONObject series = find("series", s -> s.optString("bId").equals(p.get("carSerise")) && s.optString("brandId").equals(p.get("carBrand")));
				JSONObject model = find("models", s -> s.optString("bId").equals(p.get("carModel")) && s.optString("seriesId").equals(p.get("carSerise")));
				if (brand == null || series == null || model == null) {
					throw new Fail("请选择车型");
				}
				String plateArea = p.getOrDefault("plateArea", ""), plateCity = p.getOrDefault("plateCity", "").toUpperCase(), number = p.getOrDefault("plateNumber", "").toUpperCase();
				if (plateArea.isEmpty() || !plateCity.matches("[A-Z]") || !number.matches("[A-Z0-9]{5}")) {
					throw new Fail("车牌号码不正确");
				}
				if (!p.getOrDefault("engineNumber", "").matches("[A-Za-z0-9]{6,20}")) {
					throw new Fail("发动机号不正确");
				}
				String plate = plateArea + plateCity + number;
				List<JSONObject> mine = where("cars", c -> c.optString("userId").equals(uid));
				for (JSONObject c : mine) {
					if (c.optString("plateNumber").equals(plate)) {
						throw new Fail("该车辆已添加");
					}
				}
				db.getJSONArray("cars").put(put(new JSONObject(), "bId", "C" + (++seq), "userId", u.optString("member_id"), "plateArea", plateArea, "plateCity", plateCity,
						"plateNumber", plate, "engineNumber", p.get("engineNumber"), "brandId", brand.optString("bId"), "seriesId", series.optString("bId"),
						"modelId", model.optString("bId"), "carRemark", brand.optString("title") + "=>" + series.optString("title") + " " + model.optString("title"),
						"defaultCar", mine.isEmpty() ? "1" : "0"));
				return new JSONObject();
			}
			case "getMyCarList":
				return arr(where("cars", c -> c.optString("userId").equals(uid)), "bId", "plateNumber", "carRemark", "defaultCar");
			case "setMyDefaultCar": {
				List<JSONObject> mine = where("cars", c -> c.optString("userId").equals(uid));
				if (find("cars", c -> c.optString("userId").equals(uid) && c.optString("bId").equals(p.get("carId"))) == null) {
					throw new Fail("车辆不存在");
				}
				for (JSONObject c : mine) {
					c.put("defaultCar", c.optString("bId").equals(p.get("carId")) ? "1" : "0");
				}
				return new JSONObject();
			}
			case "getUpkeepCarInfo":
				return out(obj("upkeepInfo"));
			case "getDriverLessonListTop2":
				return arr(first(list("lessons"), 2));
			case "getDriverLessonPage":
				return page(list("lessons"), p);
			case "getAreaList": {
				String city = p.getOrDefault("cityCode", "");
				String c = city.contains("市") ? city.substring(0, city.indexOf("市")) : city;
				return arr(where("areas", a -> a.optString("cityCode").equals(c)), "title", "bId");
			}
			case "getStorePage": {
				String type = p.getOrDefault("bType", ""), area = p.getOrDefault("areaId", ""), brand = p.getOrDefault("brandId", "");
				List<JSONObject> rows = new ArrayList<>();
				for (JSONObject s : where("stores", s -> (type.isEmpty() || s.optJSONArray("bTypes").toString().matches(".*\\b" + type + "\\b.*"))
						&& (area.isEmpty() || area.equals(s.optString("areaId"))) && (brand.isEmpty() || s.optJSONArray("brandIds").toString().contains("\"" + brand + "\"")))) {
					JSONObject svc = find("services", v -> v.optString("storeId").equals(s.optString("bId")) && v.optString("bType").equals(type));
					rows.add(put(out(s, "storeName", "img", "address", "bId", "longitude", "latitude", "openingHours", "phone"),
							"distance", distance(s, p.get("longitude"), p.get("latitude")), "price", svc == null ? "" : svc.optString("price"),
							"discountPrice", svc == null ? "" : svc.optString("discountPrice")));
				}
				rows.sort(Comparator.comparing(r -> r.optString("distance").isEmpty() ? 0 : Double.parseDouble(r.optString("distance"))));
				return page(rows, p);
			}
			case "getStoreServiceList":
				return arr(where("services", v -> v.optString("storeId").equals(p.get("storeId"))), "title", "bId", "bType", "price", "discountPrice", "remark");
			case "getMyKeepCarRechargeList":
				return arr(balances(uid), "rechargeDate", "rechargeAmount", "surplusAmount", "yieldRate");
			case "keepCarPay": {
				JSONObject u = user(uid);
				checkMd5(p, uid + p.get("cellphone") + p.get("payAmount") + p.get("payType"));
				JSONObject svc = find("services", v -> v.optString("bId").equals(p.get("serviceId")) && v.optString("storeId").equals(p.get("storeId")));
				if (svc == null) {
					throw new Fail("服务不存在");
				}
				BigDecimal amount = num(p.get("payAmount")).divide(WAN);
				if (amount.signum() <= 0) {
					throw new Fail("支付金额不正确");
				}
				// 与客户端 DCCJCalculator 相同的算法：按列表顺序扣减，余额连同其收益可用
				BigDecimal rest = amount, yield = BigDecimal.ZERO;
				List<JSONObject> recs = balances(uid);
				List<BigDecimal> left = new ArrayList<>();
				for (JSONObject r : recs) {
					if (rest.signum() == 0) {
						break;
					}
					BigDecimal rate = num(r.optString("yieldRate")).multiply(new BigDecimal(Math.min(365, ChronoUnit.DAYS.between(LocalDate.parse(r.optString("rechargeDate")), LocalDate.now()))))
							.divide(new BigDecimal(36500), 8, RoundingMode.CEILING);
					BigDecimal surplus = num(r.optString("surplusAmount"));
					BigDecimal real = surplus.add(surplus.multiply(rate));
					if (real.compareTo(rest) >= 0) {
						BigDecimal principal = rest.divide(rate.add(BigDecimal.ONE), 2, RoundingMode.HALF_UP);
						yield = yield.add(rest.subtract(principal));
						left.add(surplus.subtract(principal).max(BigDecimal.ZERO));
						rest = BigDecimal.ZERO;
					} else {
						yield = yield.add(real.subtract(surplus));
						left.add(BigDecimal.ZERO);
						rest = rest.subtract(real);
					}
				}
				if (rest.signum() > 0) {
					throw new Fail("余额不足，请先充值");
				}
				for (int i = 0; i < left.size(); i++) {
					recs.get(i).put("surplusAmount", money(left.get(i)));
				}
				BigDecimal price = num(svc.optString("price"));
				db.getJSONArray("consumptions").put(put(new JSONObject(), "bId", "P" + (++seq), "userId", u.optString("member_id"), "storeId", p.get("storeId"),
						"serviceId", p.get("serviceId"), "bType", svc.optString("bType"), "amount", money(amount), "payTime", now(),
						"licencePlate", p.getOrDefault("licencePlate", ""), "status", "pending", "yieldAmount", money(yield),
						"discount", money(price.subtract(amount).max(BigDecimal.ZERO))));
				return new JSONObject();
			}
			case "keepCarRecharge": {
				JSONObject u = user(uid);
				checkMd5(p, uid + p.get("cellphone") + p.get("rechargeAmount") + p.get("rechargeType"));
				JSONObject info = obj("upkeepInfo");
				BigDecimal amount = num(p.get("rechargeAmount")).divide(WAN);
				BigDecimal min = num(info.optString("minAmount"));
				if (amount.signum() <= 0 || amount.remainder(min).signum() != 0) {
					throw new Fail("充值金额须为" + min + "元的整数倍");
				}
				String type = p.getOrDefault("rechargeType", "");
				if (!type.equals("0") && !type.equals("1")) {
					throw new Fail("充值方式不正确");
				}
				if (type.equals("1") && p.getOrDefault("serviceManagerCellphone", "").trim().isEmpty()) {
					throw new Fail("请填写服务经理手机号");
				}
				String today = LocalDate.now().toString();
				if (today.compareTo(info.optString("startDate")) < 0 || today.compareTo(info.optString("endDate")) > 0) {
					throw new Fail("不在充值活动期内");
				}
				String id = "R" + (++seq);
				db.getJSONArray("recharges").put(put(new JSONObject(), "bId", id, "userId", u.optString("member_id"), "rechargeType", type, "rechargeAmount", money(amount),
						"surplusAmount", "0.00", "yieldRate", info.optString("consumeRate"), "rechargeDate", today, "status", "pending",
						"serviceManagerCellphone", p.getOrDefault("serviceManagerCellphone", "")));
				return type.equals("0") ? put(new JSONObject(), "cashierUrl", base + "/cashier/page?order=" + id) : new JSONObject();
			}
			case "getMyKeepCarAmount": {
				BigDecimal amount = BigDecimal.ZERO, income = BigDecimal.ZERO, discount = BigDecimal.ZERO;
				for (JSONObject r : balances(uid)) {
					amount = amount.add(num(r.optString("surplusAmount")));
					income = income.add(accrued(r, false));
				}
				for (JSONObject c : where("consumptions", c -> c.optString("userId").equals(uid))) {
					income = income.add(num(c.optString("yieldAmount")));
					discount = discount.add(num(c.optString("discount")));
				}
				return put(new JSONObject(), "amount", money(amount), "income", money(income), "discountIncome", money(discount));
			}
			case "getMyKeepCarOrderPage": {
				boolean current = "1".equals(p.get("bStatus"));
				List<JSONObject> rows = new ArrayList<>();
				for (JSONObject r : where("recharges", r -> r.optString("userId").equals(uid)
						&& current == ("pending".equals(r.optString("status")) || num(r.optString("surplusAmount")).signum() > 0))) {
					BigDecimal surplus = num(r.optString("surplusAmount"));
					boolean pending = "pending".equals(r.optString("status"));
					rows.add(put(new JSONObject(), "title", ("0".equals(r.optString("rechargeType")) ? "在线充值 " : "门店充值 ") + r.optString("rechargeDate") + (pending ? "（待确认）" : ""),
							"amount", money(pending ? BigDecimal.ZERO : num(r.optString("rechargeAmount")).subtract(surplus)), "remainingAmount", money(surplus),
							"predictIncome", money(accrued(r, true))));
				}
				return page(rows, p);
			}
			case "getMyKeepCarList":
			case "getMyAllKeepCarList": {
				boolean month = m.equals("getMyKeepCarList");
				String prefix = month ? String.format("%s-%02d", p.getOrDefault("year", ""), integer(p.get("month"))) : "";
				Map<String, JSONArray> groups = new LinkedHashMap<>();
				List<JSONObject> rows = where("consumptions", c -> c.optString("userId").equals(uid) && c.optString("payTime").startsWith(prefix));
				rows.sort(Comparator.comparing((JSONObject c) -> c.optString("payTime")).reversed());
				for (JSONObject c : rows) {
					groups.computeIfAbsent(c.optString("payTime").substring(0, month ? 10 : 7), k -> new JSONArray()).put(out(c, "bType", "amount", "payTime"));
				}
				JSONArray result = new JSONArray();
				for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
					result.put(put(new JSONObject(), "tagName", g.getKey(), "list", g.getValue()));
				}
				return result;
			}
			case "getMyCouponPage":
				return page(where("coupons", c -> c.optString("userId").equals(uid) && c.optString("bStatus").equals(p.get("bStatus"))), p, "title", "indate", "bCode", "remarks");
			case "getMyLoanList":
				return arr(where("loans", l -> l.optString("userId").equals(uid)), "bId", "title", "bStatus", "amount", "applyDate", "carModel", "storeName", "rejectReason");
			default:
				throw new Fail("未知的接口：" + m);
		}
	}

	// ---------------------------------------------------------------- HZ 接口（会话 cookie）

	private static String hz(HttpExchange ex, String sub, Map<String, String> p, JSONObject data) throws Exception {
		if (sub.equals("/dclogin")) {
			// 登录名或（改过的）手机号都可登录
			JSONObject u = find("users", x -> x.optString("login_name").equals(p.get("login_name")) || x.optString("verify_mobile").equals(p.get("login_name")));
			if (u == null || !u.optString("login_pwd").equals(rsa(p.get("login_pwd")))) {
				throw new Fail("用户名或密码错误");
			}
			String sid = hex(16);
			sessions.put(sid, u.optString("member_id"));
			ex.getResponseHeaders().add("Set-Cookie", "SID=" + sid + "; Path=/");
			put(data, "token", u.optString("token"), "member_id", u.optString("member_id"), "login_name", u.optString("login_name"),
					"head_img", abs(u.optString("head_img")), "verify_mobile", u.optString("verify_mobile"), "name", u.optString("name"),
					"idcard_no", u.optString("idcard_no"), "real_name_level", u.optString("real_name_level"));
			return "登录成功";
		}
		if (sub.equals("/dcregister")) {
			String phone = p.getOrDefault("login_name", "");
			if (!phone.matches("1\\d{10}")) {
				throw new Fail("手机号码格式不正确");
			}
			if (registered(phone)) {
				throw new Fail("该手机号已注册");
			}
			String pwd = rsa(p.get("login_pwd"));
			useCode(phone, "register", p.get("code"));
			String id = String.valueOf(++seq + 10000);
			// 新用户的交易密码初始等于登录密码
			db.getJSONArray("users").put(put(new JSONObject(), "member_id", id, "login_name", phone, "login_pwd", pwd, "pay_pwd", pwd, "token", "TK" + id + hex(4),
					"head_img", "", "verify_mobile", phone, "name", "", "idcard_no", "", "real_name_level", "0", "invit_code", p.getOrDefault("invit_code", ""), "showFlag", false));
			return "注册成功，请登录";
		}
		if (sub.equals("/loginpwd/find/sendcode") || sub.equals("/loginpwd/find/reset")) {
			String phone = p.getOrDefault("login_name", "");
			JSONObject u = find("users", x -> x.optString("login_name").equals(phone));
			if (u == null) {
				throw new Fail("该手机号未注册");
			}
			if (sub.endsWith("sendcode")) {
				sendCode(phone, "findLogin");
				return "验证码已发送至" + mask(phone);
			}
			String pwd = rsa(p.get("new_login_pwd"));
			useCode(phone, "findLogin", p.get("code"));
			u.put("login_pwd", pwd);
			return "登录密码已重置，请重新登录";
		}
		String sid = null;
		for (String c : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
			for (String kv : c.split(";")) {
				if (kv.trim().startsWith("SID=")) {
					sid = kv.trim().substring(4);
				}
			}
		}
		String uid = sid == null ? null : sessions.get(sid);
		if (uid == null) {
			throw new Fail("登录已失效，请重新登录");
		}
		JSONObject u = user(uid);
		switch (sub) {
			case "/loginpwd/modify/do":
			case "/paypwd/modify/do": {
				String key = sub.startsWith("/login") ? "login_pwd" : "pay_pwd";
				String old = rsa(p.get("old_" + key)), pwd = rsa(p.get("new_" + key));
				if (!old.equals(u.optString(key))) {
					throw new Fail(key.equals("login_pwd") ? "原登录密码不正确" : "原交易密码不正确");
				}
				if (!pwd.equals(rsa(p.get("renew_" + key)))) {
					throw new Fail("两次输入的新密码不一致");
				}
				u.put(key, pwd);
				return key.equals("login_pwd") ? "登录密码修改成功" : "交易密码修改成功";
			}
			case "/paypwd/find/sendcode":
				sendCode(u.optString("verify_mobile"), "findPay");
				return "验证码已发送至" + mask(u.optString("verify_mobile"));
			case "/paypwd/find/reset": {
				if (!u.optString("idcard_no").isEmpty() && !u.optString("idcard_no").equalsIgnoreCase(p.getOrDefault("idcard_no", ""))) {
					throw new Fail("身份证号码不正确");
				}
				String pwd = rsa(p.get("pay_pwd"));
				useCode(u.optString("verify_mobile"), "findPay", p.get("code"));
				u.put("pay_pwd", pwd);
				return "交易密码设置成功";
			}
			case "/phone/modify/sendcode": {
				String phone = p.getOrDefault("verify_mobile", "");
				if (phone.equals(u.optString("verify_mobile"))) {
					sendCode(phone, "phoneOld");
				} else {
					if (!phone.matches("1\\d{10}")) {
						throw new Fail("手机号码格式不正确");
					}
					if (registered(phone)) {
						throw new Fail("该手机号已被使用");
					}
					sendCode(phone, "phoneNew");
				}
				return "验证码已发送至" + mask(phone);
			}
			case "/phone/modify/validoldphone":
			case "/phone/modify/valididcard": {
				if (sub.endsWith("validoldphone")) {
					useCode(u.optString("verify_mobile"), "phoneOld", p.get("code"));
				} else if (u.optString("idcard_no").isEmpty() || !u.optString("idcard_no").equalsIgnoreCase(p.getOrDefault("idcard_no", ""))) {
					throw new Fail("身份证号码不正确");
				}
				String token = hex(16);
				tokens.put(token, new Object[]{uid, Instant.now().plusSeconds(1800)});
				data.put("token", token);
				return "验证通过";
			}
			case "/phone/modify/do": {
				Object[] t = tokens.get(p.getOrDefault("token", ""));
				if (t == null || !t[0].equals(uid) || Instant.now().isAfter((Instant) t[1])) {
					throw new Fail("验证已过期，请重新验证");
				}
				String phone = p.getOrDefault("new_verify_mobile", "");
				if (registered(phone)) {
					throw new Fail("该手机号已被使用");
				}
				useCode(phone, "phoneNew", p.get("code"));
				tokens.remove(p.get("token"));
				u.put("verify_mobile", phone);
				return "手机号修改成功";
			}
			case "/bankcard/my/qpay":
				data.put("cardList", arr(where("bankcards", c -> c.optString("userId").equals(uid)), "bankCode", "bankName", "cardType", "bankAccountNumMask"));
				return "查询成功";
			case "/bankcard/add": {
				String session = hex(16);
				bindings.put(session, uid);
				data.put("redirect_url", base + "/bankcard/page?session=" + session);
				return "请在页面中完成绑卡";
			}
			default:
				throw new Fail("未知的接口：" + sub);
		}
	}

	// ---------------------------------------------------------------- 注册验证码主机、收银台与绑卡的完成地址

	private static String domain(String path, Map<String, String> p, JSONObject data) throws Exception {
		String phone = p.getOrDefault("phone", "");
		switch (path) {
			case "/wcode/code.php": {
				// The captcha is only four decimal digits drawn without distortion by png, and it
				// is also printed to standard output so tests can read it back through
				// lastCaptcha.
				String word = String.format("%04d", random.nextInt(10000));
				captchas.put(phone, word);
				System.out.println("[stand-in] captcha for " + phone + ": " + word);
				data.put("img", Base64.getEncoder().encodeToString(png(102, 42, 0xe8eef4, word)));
				return "获取成功";
			}
			case "/wcode/sendMobileVerifyCode.php": {
				String word = captchas.remove(phone);
				if (!phone.matches("1\\d{10}")) {
					throw new Fail("手机号码格式不正确");
				}
				if (word == null || !word.equalsIgnoreCase(p.getOrDefault("word", "").trim())) {
					throw new Fail("图形验证码错误，请重新获取");
				}
				if ("1".equals(p.get("type")) && registered(phone)) {
					throw new Fail("该手机号已注册");
				}
				sendCode(phone, "register");
				return "短信验证码已发送";
			}
			case "/wcode/getUserShow.php": {
				JSONObject u = find("users", x -> x.optString("verify_mobile").equals(phone));
				if (u == null) {
					throw new Fail("用户不存在");
				}
				data.put("show", u.optBoolean("showFlag"));
				return "success";
			}
			case "/cashier/pay": {
				JSONObject o = find("investments", i -> i.optString("bId").equals(p.get("order")));
				JSONObject r = o != null ? null : find("recharges", i -> i.optString("bId").equals(p.get("order")));
				if ((o == null && r == null) || !"pending".equals((o != null ? o : r).optString("status"))) {
					throw new Fail("订单不存在或已支付");
				}
				if (o != null) {
					JSONObject f = product(o.optString("financingId"));
					int cnt = integer(o.optString("cnt")), remaining = integer(f.optString("remainingNum"));
					if (cnt > remaining) {
						throw new Fail("剩余份数不足");
					}
					put(f, "remainingNum", String.valueOf(remaining - cnt), "remainingAmount", num(f.optString("remainingAmount")).subtract(num(o.optString("amount")).divide(WAN)).stripTrailingZeros().toPlainString());
					if (remaining == cnt) {
						f.put("bStatus", "2");
					}
					put(o, "status", "holding", "investTime", now());
				} else {
					put(r, "status", "paid", "surplusAmount", r.optString("rechargeAmount"), "rechargeDate", LocalDate.now().toString());
				}
				return "支付成功";
			}
			case "/bankcard/bind": {
				String uid = bindings.remove(p.getOrDefault("session", ""));
				if (uid == null) {
					throw new Fail("绑卡会话无效或已完成");
				}
				String bank = p.getOrDefault("bankCode", "icbc").toLowerCase();
				String[] names = {"icbc", "中国工商银行", "ccb", "中国建设银行", "abc", "中国农业银行", "boc", "中国银行", "cmb", "招商银行", "comm", "交通银行"};
				String name = null;
				for (int i = 0; i < names.length; i += 2) {
					if (names[i].equals(bank)) {
						name = names[i + 1];
					}
				}
				String card = p.getOrDefault("cardNo", "").replace(" ", "");
				if (card.isEmpty()) {
					// An empty card number is accepted and replaced by a random 16-digit number
					// beginning with 6222, and no bank is contacted to check the card.
					card = "6222" + String.format("%012d", Math.abs(random.nextLong()) % 1000000000000L);
				}
				if (name == null || !card.matches("\\d{12,19}")) {
					throw new Fail("银行卡信息不正确");
				}
				db.getJSONArray("bankcards").put(put(new JSONObject(), "userId", uid, "bankCode", bank, "bankName", name, "cardType", integer(p.getOrDefault("cardType", "1")),
						"bankAccountNumMask", card.substring(0, 4) + "*".repeat(card.length() - 8) + card.substring(card.length() - 4)));
				return "绑卡成功";
			}
			default:
				throw new Fail("未知的接口：" + path);
		}
	}

	// ---------------------------------------------------------------- 页面

	private static String page(String path, Map<String, String> p) {
		String script = "<script>function closeWin(){window.WebViewJavascriptBridge.callHandler('closeWin','');}\n"
				+ "function go(u){var x=new XMLHttpRequest();x.open('POST',u);x.onload=function(){document.getElementById('m').innerText=JSON.parse(x.responseText).message;closeWin();};x.send();}</script>";
		String body;
		if (path.equals("/cashier/page")) {
			JSONObject o = find("investments", i -> i.optString("bId").equals(p.get("order")));
			JSONObject r = find("recharges", i -> i.optString("bId").equals(p.get("order")));
			String amount = o != null ? o.optString("amount") : r != null ? r.optString("rechargeAmount") : "";
			body = "<h3>收银台</h3><p>订单：" + esc(p.get("order")) + "</p><p>金额：" + amount + " 元</p>"
					+ "<button id=\"pay\" onclick=\"go('/cashier/pay?order=" + esc(p.get("order")) + "')\">确认支付</button><p id=\"m\"></p>";
		} else if (path.equals("/bankcard/page")) {
			body = "<h3>绑定银行卡</h3><select id=\"b\"><option value=\"icbc\">中国工商银行</option><option value=\"ccb\">中国建设银行</option><option value=\"abc\">中国农业银行</option>"
					+ "<option value=\"boc\">中国银行</option><option value=\"cmb\">招商银行</option><option value=\"comm\">交通银行</option></select>"
					+ "<input id=\"c\" placeholder=\"银行卡号\"/><button id=\"bind\" onclick=\"go('/bankcard/bind?session=" + esc(p.get("session"))
					+ "&bankCode='+document.getElementById('b').value+'&cardNo='+document.getElementById('c').value)\">绑定</button><p id=\"m\"></p>";
		} else if (path.equals("/carInsurance/myLoan.html")) {
			StringBuilder sb = new StringBuilder("<h3>我的贷款</h3>");
			for (JSONObject l : where("loans", l -> l.optString("userId").equals(p.get("unifyUserId")))) {
				sb.append("<p>").append(l.optString("title")).append("：").append(l.optString("amount")).append(" 元，").append(l.optString("applyDate")).append("</p>");
			}
			body = sb.toString();
		} else {
			// Any other .html path, whatever its name, gets a page showing only its file name and
			// the parameters received, with no real page content.
			body = "<h3>" + esc(path.substring(path.lastIndexOf('/') + 1)) + "</h3><p>" + esc(p.toString()) + "</p>";
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>DCCJ</title>" + script + "</head><body>" + body + "</body></html>";
	}

	// ---------------------------------------------------------------- 帮助方法

	private static JSONObject obj(String name) {
		try {
			return db.getJSONObject(name);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static List<JSONObject> list(String name) {
		JSONArray a = db.optJSONArray(name);
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) {
			l.add(a.optJSONObject(i));
		}
		return l;
	}

	private static List<JSONObject> where(String name, Predicate<JSONObject> test) {
		List<JSONObject> l = list(name);
		l.removeIf(test.negate());
		return l;
	}

	private static JSONObject find(String name, Predicate<JSONObject> test) {
		List<JSONObject> l = where(name, test);
		return l.isEmpty() ? null : l.get(0);
	}

	private static List<JSONObject> first(List<JSONObject> l, int n) {
		return new ArrayList<>(l.subList(0, Math.min(n, l.size())));
	}

	private static JSONObject user(String id) {
		JSONObject u = find("users", x -> x.optString("member_id").equals(id));
		if (u == null) {
			throw new Fail("用户不存在，请重新登录");
		}
		return u;
	}

	private static boolean registered(String phone) {
		return find("users", x -> x.optString("login_name").equals(phone) || x.optString("verify_mobile").equals(phone)) != null;
	}

	private static JSONObject product(String bId) {
		JSONObject f = find("financings", x -> x.optString("bId").equals(bId));
		if (f == null) {
			throw new Fail("产品不存在");
		}
		return f;
	}

	/** 持有中的理财：本金、到期日、预期收益 */
	private static JSONObject holding(JSONObject i) {
		JSONObject f = product(i.optString("financingId"));
		int days = integer(f.optString("investmentHorizon")) * ("月".equals(f.optString("investmentHorizonUnit")) ? 30 : 1);
		String start = i.optString("investTime").isEmpty() ? LocalDate.now().toString() : i.optString("investTime").substring(0, 10);
		BigDecimal amount = num(i.optString("amount"));
		return put(new JSONObject(), "title", f.optString("title"), "principal", money(amount), "dueDate", LocalDate.parse(start).plusDays(days).toString(),
				"annualYield", f.optString("annualYield"), "predictIncome",
				money(amount.multiply(num(f.optString("annualYield"))).multiply(new BigDecimal(days)).divide(new BigDecimal(36500), 2, RoundingMode.HALF_UP)));
	}

	/** 已付款且有余额的充值记录（按列表顺序） */
	private static List<JSONObject> balances(String uid) {
		return where("recharges", r -> r.optString("userId").equals(uid) && "paid".equals(r.optString("status")) && num(r.optString("surplusAmount")).signum() > 0);
	}

	/** 充值余额的收益：至今（最多 365 天）或全年 */
	private static BigDecimal accrued(JSONObject r, boolean year) {
		long days = year ? 365 : Math.min(365, ChronoUnit.DAYS.between(LocalDate.parse(r.optString("rechargeDate")), LocalDate.now()));
		return num(r.optString("surplusAmount")).multiply(num(r.optString("yieldRate"))).multiply(new BigDecimal(days)).divide(new BigDecimal(36500), 2, RoundingMode.HALF_UP);
	}

	private static boolean inRange(BigDecimal v, String range) {
		switch (range) {
			case "1":
				return v.compareTo(new BigDecimal(100)) < 0;
			case "2":
				return v.compareTo(new BigDecimal(100)) >= 0 && v.compareTo(new BigDecimal(200)) < 0;
			case "3":
				return v.compareTo(new BigDecimal(200)) >= 0 && v.compareTo(new BigDecimal(300)) <= 0;
			case "4":
				return v.compareTo(new BigDecimal(300)) > 0;
			default:
				return true;
		}
	}

	private static String distance(JSONObject s, String lon, String lat) {
		try {
			double la1 = Math.toRadians(Double.parseDouble(lat)), la2 = Math.toRadians(Double.parseDouble(s.optString("latitude")));
			double dLon = Math.toRadians(Double.parseDouble(s.optString("longitude")) - Double.parseDouble(lon));
			double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLon / 2), 2);
			return String.format("%.1f", 6371 * 2 * Math.asin(Math.sqrt(a)));
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** 分页：{content, totalPages} */
	private static JSONObject page(List<JSONObject> rows, Map<String, String> p, String... keys) {
		int limit = Math.max(1, integer(p.getOrDefault("limit", "10"))), page = Math.max(1, integer(p.getOrDefault("page", "1")));
		int from = Math.min(rows.size(), (page - 1) * limit);
		return put(new JSONObject(), "content", arr(rows.subList(from, Math.min(rows.size(), from + limit)), keys), "totalPages", (rows.size() + limit - 1) / limit);
	}

	private static JSONArray arr(List<JSONObject> rows, String... keys) {
		JSONArray a = new JSONArray();
		for (JSONObject o : rows) {
			a.put(out(o, keys));
		}
		return a;
	}

	/** 复制对象（可只取 keys），以 "/" 开头的文本加上本服务地址 */
	private static JSONObject out(JSONObject o, String... keys) {
		JSONObject r = new JSONObject();
		List<String> names = new ArrayList<>(List.of(keys));
		if (names.isEmpty()) {
			o.keys().forEachRemaining(names::add);
		}
		for (String k : names) {
			Object v = o.opt(k);
			put(r, k, v == null || v == JSONObject.NULL ? "" : v instanceof String ? abs((String) v) : v);
		}
		return r;
	}

	private static String abs(String v) {
		return v.startsWith("/") ? base + v : v;
	}

	private static JSONObject put(JSONObject o, Object... kv) {
		try {
			for (int i = 0; i < kv.length; i += 2) {
				o.put((String) kv[i], kv[i + 1]);
			}
			return o;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static BigDecimal num(String s) {
		s = s == null ? "" : s.replace(",", "").trim();
		try {
			return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
		} catch (NumberFormatException e) {
			throw new Fail("数值不正确：" + s);
		}
	}

	private static int integer(String s) {
		return num(s).intValue();
	}

	private static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	private static String mask(String phone) {
		return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
	}

	private static String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x));
		}
		return sb.toString();
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	private static void sendCode(String phone, String purpose) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone + "|" + purpose, new Object[]{code, Instant.now().plusSeconds(600)});
		lastCodes.put(phone, code);
		// No SMS is sent, so no handset ever receives the code; it exists only in codes, lastCodes
		// and the console line below.
		System.out.println("[stand-in] SMS code for " + phone + " (" + purpose + "): " + code);
	}

	/** 校验验证码，正确则作废（一次有效） */
	private static void useCode(String phone, String purpose, String code) {
		Object[] c = codes.get(phone + "|" + purpose);
		if (c == null || Instant.now().isAfter((Instant) c[1]) || !c[0].equals(code == null ? "" : code.trim())) {
			throw new Fail("验证码错误或已过期");
		}
		codes.remove(phone + "|" + purpose);
	}

	private static void checkMd5(Map<String, String> p, String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b));
		}
		if (!sb.toString().equalsIgnoreCase(p.getOrDefault("verifyCode", ""))) {
			throw new Fail("校验码不正确");
		}
	}

	/** 解密 RSA/ECB/PKCS1Padding 的 Base64 密文 */
	private static String rsa(String base64) {
		if (base64 == null || base64.trim().isEmpty()) {
			throw new Fail("密码不能为空");
		}
		try {
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(javax.crypto.Cipher.DECRYPT_MODE, rsaKey);
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64.replace(' ', '+'))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new Fail("密码格式不正确");
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> m = new HashMap<>();
		if (raw != null && !raw.isEmpty()) {
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
				if (!k.isEmpty() && !k.equals("random")) {
					m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return m;
	}

	/** JSON 请求体 -> 参数文本（数字保留原文） */
	private static Map<String, String> params(String body) throws JSONException {
		StringBuilder sb = new StringBuilder();
		boolean inString = false;
		for (int i = 0; i < body.length(); i++) {
			char c = body.charAt(i);
			if (inString) {
				sb.append(c);
				if (c == '\\') {
					sb.append(body.charAt(++i));
				} else if (c == '"') {
					inString = false;
				}
			} else if (c == '"') {
				inString = true;
				sb.append(c);
			} else if (c == '-' || Character.isDigit(c)) {
				int j = i;
				while (j < body.length() && "+-.eE0123456789".indexOf(body.charAt(j)) >= 0) {
					j++;
				}
				sb.append('"').append(body, i, j).append('"');
				i = j - 1;
			} else {
				sb.append(c);
			}
		}
		JSONObject o = new JSONObject(sb.toString());
		Map<String, String> m = new HashMap<>();
		for (Iterator<String> it = o.keys(); it.hasNext(); ) {
			String k = it.next();
			m.put(k, o.isNull(k) ? "" : String.valueOf(o.get(k)));
		}
		return m;
	}

	private static void send(HttpExchange ex, int status, String type, Object body) throws Exception {
		byte[] bytes = body instanceof byte[] ? (byte[]) body : String.valueOf(body).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}

	/** 单色 PNG；text 中的数字以 3x5 点阵画出（图形验证码） */
	private static byte[] png(int w, int h, int rgb, String text) throws Exception {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			for (int x = 0; x < w; x++) {
				int d = (x - 6) / 24, gx = (x - 6) % 24 / 6, gy = (y - 6) / 6;
				boolean ink = x >= 6 && y >= 6 && d < text.length() && gx < 3 && gy < 5 && GLYPHS[text.charAt(d) - '0'].charAt(gy * 3 + gx) == '1';
				int c = ink ? 0x203040 : rgb;
				raw.write(c >> 16);
				raw.write(c >> 8 & 255);
				raw.write(c & 255);
			}
		}
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
			z.write(raw.toByteArray());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
		chunk(out, "IDAT", idat.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes(StandardCharsets.US_ASCII));
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
