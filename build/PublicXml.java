/*
 * Generates an aapt public.xml that pins resource ids to the values recorded in an existing
 * R.java. It first walks each resource root given after the first two arguments, recording the
 * names defined there (keyed as type/name with dots turned into underscores) and every @+id name
 * used in XML files. It then reads R.java line by line, taking the enclosing nested class as the
 * resource type, and emits a public entry with the R.java hex id for each int constant whose
 * type/name was recorded. Ids that exist only through @+id also get an item declaration.
 */
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 构建工具：按提交的 R.java 生成 values/public.xml，让 aapt 给 res 中定义的每个资源同样的 id。
 * 用法: java build/PublicXml.java R.java 输出文件 资源目录...
 */
public class PublicXml {

	private static final Pattern CLASS = Pattern.compile("public static final class (\\w+)");
	private static final Pattern ENTRY = Pattern.compile("public static final int (\\w+) = (0x[0-9a-fA-F]+);");
	private static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");
	/**
	 * Matches the opening tag of a value resource; group 1 is the tag name and group 2 its
	 * attribute text, searched later for name and type.
	 */
	private static final Pattern VALUE = Pattern.compile("<(string|color|dimen|bool|integer|style|attr|item|string-array|integer-array|array|plurals|declare-styleable|enum|flag)\\b([^>]*)>");
	private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
	private static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");

	public static void main(String[] args) throws Exception {
		// 资源目录中定义的资源：类型/规范名 -> 原名
		Map<String, String> defined = new LinkedHashMap<String, String>();
		TreeSet<String> newIds = new TreeSet<String>();
		// Arguments from index 2 on are resource roots; a root that is missing or not a directory
		// lists as null and is skipped.
		for (int i = 2; i < args.length; i++) {
			File[] dirs = new File(args[i]).listFiles();
			if (dirs == null) {
				continue;
			}
			for (File dir : dirs) {
				// The type is the folder name before any qualifier, e.g. "drawable-hdpi" gives
				// "drawable" and "values-zh" gives "values".
				String type = dir.getName().split("-")[0];
				File[] files = dir.listFiles();
				for (File file : files == null ? new File[0] : files) {
					// Non-XML files are read as empty text, so only their file name defines a
					// resource.
					String text = file.getName().endsWith(".xml") ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
					Matcher m = NEW_ID.matcher(text);
					while (m.find()) {
						newIds.add(m.group(1));
					}
					if (!"values".equals(type)) {
						// Strips the extension, including a nine-patch ".9", e.g. "bg.9.png"
						// becomes "bg".
						define(defined, type, file.getName().replaceAll("(\\.9)?\\.[a-z]+$", ""));
						continue;
					}
					m = VALUE.matcher(text);
					while (m.find()) {
						Matcher name = NAME.matcher(m.group(2));
						// Tags without a name, and names starting "android:", define nothing of
						// this app's own.
						if (!name.find() || name.group(1).startsWith("android:")) {
							continue;
						}
						String tag = m.group(1);
						Matcher t = TYPE.matcher(m.group(2));
						// An item tag takes its resource type from its type attribute; an item
						// with no type attribute is skipped.
						if ("item".equals(tag)) {
							if (!t.find()) {
								continue;
							}
							tag = t.group(1);
						}
						// string-array and integer-array share the array type, and enum and flag
						// values are ids.
						tag = tag.endsWith("-array") ? "array" : tag;
						tag = "enum".equals(tag) || "flag".equals(tag) ? "id" : tag;
						define(defined, tag, name.group(1));
					}
				}
			}
		}
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- 由 build/PublicXml.java 按 R.java 生成 -->\n<resources>\n");
		String type = null;
		for (String line : Files.readAllLines(new File(args[0]).toPath(), StandardCharsets.UTF_8)) {
			Matcher c = CLASS.matcher(line);
			if (c.find()) {
				type = c.group(1);
				continue;
			}
			Matcher e = ENTRY.matcher(line);
			// R.styleable constants are attribute indexes rather than resource ids, so they are
			// not pinned.
			if (!e.find() || "styleable".equals(type)) {
				continue;
			}
			String name = defined.get(type + "/" + e.group(1));
			// An id that is not defined in values but is created by @+id is declared as an item
			// first, so the public entry that follows has a resource to refer to.
			if (name == null && "id".equals(type) && newIds.contains(e.group(1))) {
				name = e.group(1);
				out.append("    <item type=\"id\" name=\"").append(name).append("\"/>\n");
			}
			if (name != null) {
				out.append("    <public type=\"").append(type).append("\" name=\"").append(name).append("\" id=\"").append(e.group(2)).append("\"/>\n");
			}
		}
		File target = new File(args[1]);
		target.getParentFile().mkdirs();
		Files.write(target.toPath(), out.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void define(Map<String, String> defined, String type, String name) {
		// The key uses the R field spelling while the stored value keeps the real name, e.g. style
		// "Theme.App" is keyed "style/Theme_App" and written back as "Theme.App".
		defined.put(type + "/" + name.replace('.', '_'), name);
	}
}
