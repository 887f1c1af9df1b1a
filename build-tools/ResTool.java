/*
 * ResTool: the Android resource step of the Maven build (JDK 17 single-file program, no dependencies).
 *
 * Usage (all paths relative to the working directory):
 *   java build-tools/ResTool.java
 *       --aars DIR            folder of AAR files (flat, *.aar); may be missing or empty
 *       --manifest FILE       the app's AndroidManifest.xml
 *       --res DIR             the app's res folder (may be missing)
 *       [--assets DIR]        the app's assets folder (used only if it exists)
 *       --out DIR             work/output folder: resources.ap_, R.txt, libs/<aar>/res (filtered copies)
 *       --gen DIR             generated sources root for the R classes
 *       --packages a.b,c.d    app R packages (each gets every symbol; the manifest package is always added)
 *       [--aapt PATH]         default /usr/bin/aapt
 *       [--framework APK]     default /usr/share/android-framework-res/framework-res.apk
 *
 * Steps:
 *  1. Each AAR's res/, R.txt and manifest package are copied to OUT/libs/<aar-name>/ through an aapt1
 *     compatibility filter (Debian's aapt is Android 10 / API 29):
 *       - folders qualified above v29 and res/navigation are dropped;
 *       - <id name=..> becomes <item type="id" name=..>; <macro>s are inlined; fraction dimens (30%)
 *         become <item type="dimen" format="fraction">; attribute values "@id/x" become "@+id/x";
 *       - in declare-styleable: format= is stripped from android: attrs; an android: attr unknown to
 *         framework-res.apk becomes a local attr android_X (so R.styleable.Foo_android_X keeps its name);
 *       - style items and XML attributes using unknown android: attrs are dropped;
 *       - inline <aapt:attr> resources are extracted into files of their own (aapt_<file>_<n>.xml).
 *     An AAR whose size/mtime is unchanged since the last run is skipped (stamp files).
 *  2. aapt package -f -m --auto-add-overlay -M manifest -S appres -S libres... -I framework -A assets
 *     -F OUT/resources.ap_ --output-text-symbols OUT  (skipped when no input changed since the last run).
 *     Library -S order: libraries with larger R.txt first (a library's R.txt holds its dependencies'
 *     symbols, so dependents come before their dependencies and win on duplicate resources).
 *  3. R classes from OUT/R.txt with static final fields: every app package gets every symbol; each
 *     library package (manifest package of each AAR) gets the symbols of its own R.txt with the app's
 *     final values (a library symbol missing from the final table, e.g. one only in a dropped -v31 folder or a
 *     stale symbol of an older dependency, keeps its field with value 0 / an empty array so library code links).
 *     An R.java is rewritten only when its content changes; stale ones under GEN are removed.
 *     Per-AAR filter counts: OUT/libs/<aar>/filter-report.txt; aapt warnings: OUT/aapt-output.txt.
 *  Note: a numeric id kept through res/values/public.xml needs its resource defined in values too
 *     (e.g. <item type="id" name="x"/>): aapt1 checks public.xml before it sees "@+id/x" in layouts.
 * Exits non-zero with aapt's output on error.
 */

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class ResTool {
    static final String FILTER_VERSION = "8";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";
    static final int MAX_API = 29;

    static Set<String> knownAttrs;          // public framework attrs
    static Set<String> knownStyles = new HashSet<>(); // framework resources "type/name" (all)

    public static void main(String[] args) {
        try {
            run(args);
        } catch (Failure f) {
            System.err.println("ResTool: ERROR: " + f.getMessage());
            System.exit(1);
        } catch (Exception e) {
            System.err.println("ResTool: ERROR: " + e);
            e.printStackTrace();
            System.exit(1);
        }
    }

    static class Failure extends Exception { Failure(String m) { super(m); } }

    static void run(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        for (int i = 0; i < args.length; i++) {
            if (!args[i].startsWith("--") || i + 1 >= args.length) throw new Failure("bad argument " + args[i] + " (see the comment at the top of ResTool.java)");
            o.put(args[i].substring(2), args[++i]);
        }
        for (String k : List.of("manifest", "out", "gen")) if (!o.containsKey(k)) throw new Failure("missing --" + k);
        long t0 = System.currentTimeMillis();
        Path aarsDir = o.containsKey("aars") ? Paths.get(o.get("aars")) : null;
        Path manifest = Paths.get(o.get("manifest"));
        Path appRes = o.containsKey("res") ? Paths.get(o.get("res")) : null;
        Path assets = o.containsKey("assets") ? Paths.get(o.get("assets")) : null;
        Path out = Paths.get(o.get("out")).toAbsolutePath();
        Path gen = Paths.get(o.get("gen")).toAbsolutePath();
        String aapt = o.getOrDefault("aapt", "/usr/bin/aapt");
        Path framework = Paths.get(o.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
        if (!Files.isExecutable(Paths.get(aapt)))
            throw new Failure(aapt + " not found: apt-get update && apt-get install -y aapt android-framework-res");
        if (!Files.isRegularFile(framework))
            throw new Failure(framework + " not found: apt-get install -y android-framework-res");
        if (!Files.isRegularFile(manifest)) throw new Failure("manifest " + manifest + " not found");
        Files.createDirectories(out);
        Files.createDirectories(gen);

        loadFramework(aapt, framework, out);

        // 1. libraries
        Path libsDir = out.resolve("libs");
        Files.createDirectories(libsDir);
        List<Path> aars = new ArrayList<>();
        if (aarsDir != null && Files.isDirectory(aarsDir))
            try (Stream<Path> s = Files.list(aarsDir)) { s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add); }
        Set<String> names = new HashSet<>();
        for (Path a : aars) names.add(libName(a));
        // remove outputs of AARs no longer present
        try (Stream<Path> s = Files.list(libsDir)) {
            for (Path p : s.collect(Collectors.toList())) {
                String n = p.getFileName().toString();
                String base = n.endsWith(".stamp") ? n.substring(0, n.length() - 6) : n;
                if (!names.contains(base)) deleteTree(p);
            }
        }
        List<String> fwStamp = List.of(FILTER_VERSION, Long.toString(Files.size(framework)));
        int[] redone = {0};
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        List<Future<?>> fs = new ArrayList<>();
        for (Path a : aars) {
            fs.add(pool.submit(() -> {
                Path dir = libsDir.resolve(libName(a));
                Path stamp = libsDir.resolve(libName(a) + ".stamp");
                String want = String.join(":", fwStamp) + ":" + Files.size(a) + ":" + Files.getLastModifiedTime(a).toMillis();
                if (Files.isRegularFile(stamp) && Files.readString(stamp).equals(want) && Files.isDirectory(dir)) return null;
                deleteTree(dir);
                Files.deleteIfExists(stamp);
                extractAar(a, dir);
                Files.writeString(stamp, want);
                synchronized (redone) { redone[0]++; }
                return null;
            }));
        }
        pool.shutdown();
        for (Future<?> f : fs) {
            try { f.get(); } catch (ExecutionException e) {
                throw new Failure("processing an AAR failed: " + e.getCause());
            }
        }

        // libraries: package, symbols, res dir; order by R.txt size descending
        List<Lib> libs = new ArrayList<>();
        for (Path a : aars) {
            Path dir = libsDir.resolve(libName(a));
            Lib l = new Lib();
            l.name = libName(a);
            l.dir = dir;
            Path pf = dir.resolve("package.txt");
            l.pkg = Files.isRegularFile(pf) ? Files.readString(pf).trim() : "";
            Path rt = dir.resolve("R.txt");
            l.rtxt = Files.isRegularFile(rt) ? Files.readAllLines(rt) : List.of();
            l.res = dir.resolve("res");
            libs.add(l);
        }
        libs.sort(Comparator.comparingInt((Lib l) -> -l.rtxt.size()).thenComparing(l -> l.name));

        // 2. aapt
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toAbsolutePath().toString()));
        Path aaptJava = out.resolve("aapt-java");
        cmd.add("-J"); cmd.add(aaptJava.toString());
        if (appRes != null && Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toAbsolutePath().toString()); }
        for (Lib l : libs) if (Files.isDirectory(l.res)) { cmd.add("-S"); cmd.add(l.res.toString()); }
        cmd.add("-I"); cmd.add(framework.toAbsolutePath().toString());
        if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toAbsolutePath().toString()); }
        Path apk = out.resolve("resources.ap_");
        cmd.add("-F"); cmd.add(apk.toString());
        cmd.add("--output-text-symbols"); cmd.add(out.toString());

        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(String.join("\0", cmd).getBytes(StandardCharsets.UTF_8));
        md.update(Files.readAllBytes(manifest));
        if (appRes != null) digestTree(md, appRes);
        if (assets != null) digestTree(md, assets);
        for (Lib l : libs) md.update(Files.readAllBytes(libsDir.resolve(l.name + ".stamp")));
        String fp = HexFormat.of().formatHex(md.digest());
        Path aaptStamp = out.resolve("aapt.stamp");
        Path rTxt = out.resolve("R.txt");
        boolean ranAapt = false;
        if (!(Files.isRegularFile(aaptStamp) && Files.readString(aaptStamp).equals(fp) && Files.isRegularFile(apk) && Files.isRegularFile(rTxt))) {
            Files.deleteIfExists(aaptStamp);
            deleteTree(aaptJava);
            Files.createDirectories(aaptJava);
            ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
            Process p = pb.start();
            String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int rc = p.waitFor();
            if (rc != 0) {
                System.err.println(output);
                throw new Failure("aapt failed (exit " + rc + "); command: " + String.join(" ", cmd));
            }
            if (!output.isBlank()) {
                long warnings = output.lines().filter(s -> !s.isBlank()).count();
                Files.writeString(out.resolve("aapt-output.txt"), output);
                System.out.println("ResTool: aapt printed " + warnings + " lines (warnings), see " + out.resolve("aapt-output.txt"));
            }
            Files.writeString(aaptStamp, fp);
            ranAapt = true;
        }

        // 3. R classes
        Symbols all = Symbols.parse(Files.isRegularFile(rTxt) ? Files.readAllLines(rTxt) : List.of());
        int missing = 0;
        Map<String, Symbols> perPkg = new TreeMap<>();
        Set<String> appPkgs = new TreeSet<>();
        for (String s : o.getOrDefault("packages", "").split(",")) if (!s.isBlank()) appPkgs.add(s.trim());
        appPkgs.add(manifestPackage(Files.readString(manifest)));
        for (Lib l : libs) {
            if (l.pkg.isEmpty() || appPkgs.contains(l.pkg) || l.rtxt.isEmpty()) continue;
            Symbols ls = perPkg.computeIfAbsent(l.pkg, k -> new Symbols());
            for (String line : l.rtxt) {
                String[] t = line.trim().split("\\s+", 4);
                if (t.length < 3) continue;
                String[] v = all.get(t[1], t[2]);
                if (v == null) {
                    // dropped by the filter (e.g. only in -v31 folders) or a stale symbol of an older dependency:
                    // keep the field (library code reads it at run time) with value 0 / an empty array
                    missing++;
                    v = new String[]{t[0], t[0].equals("int[]") ? "{ }" : "0"};
                }
                ls.byType.computeIfAbsent(t[1], k -> new LinkedHashMap<>()).putIfAbsent(t[2], v);
            }
        }
        Set<Path> written = new HashSet<>();
        int changed = 0;
        String fullBody = all.javaBody();
        for (String p : appPkgs) changed += writeR(gen, p, fullBody, written);
        for (Map.Entry<String, Symbols> e : perPkg.entrySet()) changed += writeR(gen, e.getKey(), e.getValue().javaBody(), written);
        // remove stale R.java
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path p : s.filter(x -> x.getFileName().toString().equals("R.java")).collect(Collectors.toList()))
                if (!written.contains(p)) {
                    Files.delete(p);
                    changed++;
                    for (Path d = p.getParent(); !d.equals(gen) && isEmptyDir(d); d = d.getParent()) Files.delete(d);
                }
        }
        System.out.println("ResTool: " + aars.size() + " AARs (" + redone[0] + " re-extracted), aapt " + (ranAapt ? "ran" : "up to date")
                + ", " + written.size() + " R classes (" + changed + " changed)"
                + (missing > 0 ? ", " + missing + " library R.txt symbols not in the final R.txt (given value 0)" : "")
                + " in " + (System.currentTimeMillis() - t0) + " ms");
    }

    static class Lib { String name, pkg; Path dir, res; List<String> rtxt; }

    static String libName(Path aar) {
        String n = aar.getFileName().toString();
        return n.substring(0, n.length() - 4);
    }

    static int writeR(Path gen, String pkg, String body, Set<Path> written) throws IOException {
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        String src = "/* Generated by build-tools/ResTool.java from aapt's R.txt. Do not edit. */\npackage " + pkg + ";\n\n" + body;
        written.add(f);
        byte[] b = src.getBytes(StandardCharsets.UTF_8);
        if (Files.isRegularFile(f) && Arrays.equals(Files.readAllBytes(f), b)) return 0;
        Files.createDirectories(f.getParent());
        Files.write(f, b);
        return 1;
    }

    static class Symbols {
        // type -> name -> value ("0x7f..", or "{ ... }" for int[])
        final TreeMap<String, LinkedHashMap<String, String[]>> byType = new TreeMap<>();

        static Symbols parse(List<String> lines) {
            Symbols s = new Symbols();
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty()) continue;
                String[] t = line.split("\\s+", 4);
                if (t.length < 4) continue;
                s.byType.computeIfAbsent(t[1], k -> new LinkedHashMap<>()).put(t[2], new String[]{t[0], t[3]});
            }
            return s;
        }

        String[] get(String type, String name) {
            Map<String, String[]> m = byType.get(type);
            return m == null ? null : m.get(name);
        }

        String javaBody() {
            StringBuilder sb = new StringBuilder("public final class R {\n    private R() {}\n");
            for (Map.Entry<String, LinkedHashMap<String, String[]>> e : byType.entrySet()) {
                String type = e.getKey();
                StringBuilder inner = new StringBuilder();
                for (Map.Entry<String, String[]> f : e.getValue().entrySet()) {
                    String jt = f.getValue()[0], v = f.getValue()[1].trim();
                    if (jt.equals("int[]")) {
                        v = v.replace("{", "").replace("}", "").trim();
                        inner.append("        public static final int[] ").append(f.getKey()).append(" = { ").append(v).append(" };\n");
                    } else {
                        inner.append("        public static final int ").append(f.getKey()).append(" = ").append(v).append(";\n");
                    }
                }
                if (inner.length() == 0) continue;
                sb.append("    public static final class ").append(type).append(" {\n        private ").append(type).append("() {}\n")
                  .append(inner).append("    }\n");
            }
            return sb.append("}\n").toString();
        }
    }

    static String manifestPackage(String xml) throws Failure {
        Matcher m = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(xml);
        if (!m.find()) throw new Failure("no package attribute in manifest");
        return m.group(1);
    }

    static void digestTree(MessageDigest md, Path root) throws IOException {
        if (!Files.exists(root)) return;
        List<String> entries = new ArrayList<>();
        Files.walkFileTree(root, new SimpleFileVisitor<>() {
            @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) {
                entries.add(root.relativize(f) + ":" + a.size() + ":" + a.lastModifiedTime().toMillis());
                return FileVisitResult.CONTINUE;
            }
        });
        Collections.sort(entries);
        for (String e : entries) md.update((e + "\n").getBytes(StandardCharsets.UTF_8));
    }

    static boolean isEmptyDir(Path d) throws IOException {
        if (!Files.isDirectory(d)) return false;
        try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        if (!Files.isDirectory(p, LinkOption.NOFOLLOW_LINKS)) { Files.delete(p); return; }
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    // ---------------------------------------------------------------- framework
    static void loadFramework(String aapt, Path framework, Path out) throws Exception {
        Path cache = out.resolve("framework-resources.txt");
        String key = framework.toAbsolutePath() + ":" + Files.size(framework) + ":" + Files.getLastModifiedTime(framework).toMillis();
        List<String> lines = null;
        if (Files.isRegularFile(cache)) {
            List<String> c = Files.readAllLines(cache);
            if (!c.isEmpty() && c.get(0).equals(key)) lines = c.subList(1, c.size());
        }
        if (lines == null) {
            Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
            Pattern pat = Pattern.compile("^\\s*spec resource 0x[0-9a-f]+ android:([a-z]+)/(\\S+): flags=0x([0-9a-f]+)");
            List<String> res = new ArrayList<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = r.readLine()) != null) {
                    Matcher m = pat.matcher(line);
                    if (m.find()) {
                        boolean pub = (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0;
                        res.add(m.group(1) + "/" + m.group(2) + (pub ? "" : " private"));
                    }
                }
            }
            if (p.waitFor() != 0 || res.isEmpty()) throw new Failure("aapt dump resources " + framework + " failed");
            List<String> c = new ArrayList<>();
            c.add(key);
            c.addAll(res);
            Files.write(cache, c);
            lines = res;
        }
        knownAttrs = new HashSet<>();
        for (String l : lines) {
            boolean priv = l.endsWith(" private");
            String k = priv ? l.substring(0, l.length() - 8) : l;
            if (!priv && k.startsWith("attr/")) knownAttrs.add(k.substring(5));
            if (!priv) knownStyles.add(k);
        }
    }

    // ---------------------------------------------------------------- AAR extraction and filter
    static final Pattern API_Q = Pattern.compile("^v(\\d+)$");

    static void extractAar(Path aar, Path dir) throws Exception {
        Files.createDirectories(dir);
        Map<String, byte[]> resFiles = new TreeMap<>();
        Set<String> droppedFolders = new TreeSet<>();
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                if (e.isDirectory()) continue;
                String n = e.getName();
                if (n.equals("R.txt")) {
                    try (InputStream in = z.getInputStream(e)) { Files.write(dir.resolve("R.txt"), in.readAllBytes()); }
                } else if (n.equals("AndroidManifest.xml")) {
                    try (InputStream in = z.getInputStream(e)) {
                        String pkg = "";
                        try { pkg = manifestPackage(new String(in.readAllBytes(), StandardCharsets.UTF_8)); } catch (Failure f) { /* none */ }
                        Files.writeString(dir.resolve("package.txt"), pkg);
                    }
                } else if (n.startsWith("res/")) {
                    String[] parts = n.split("/");
                    if (parts.length != 3) continue;
                    if (!keepFolder(parts[1])) { droppedFolders.add(parts[1]); continue; }
                    try (InputStream in = z.getInputStream(e)) { resFiles.put(n.substring(4), in.readAllBytes()); }
                }
            }
        }
        Filter f = new Filter(dir.resolve("res"), aar.getFileName().toString());
        for (String d : droppedFolders) f.count("folder res/" + d + " dropped");
        // pass 1: macros
        for (Map.Entry<String, byte[]> e : resFiles.entrySet())
            if (e.getKey().startsWith("values") && e.getKey().endsWith(".xml") && new String(e.getValue(), StandardCharsets.UTF_8).contains("<macro"))
                f.collectMacros(parse(e.getValue(), e.getKey()));
        for (Map.Entry<String, byte[]> e : resFiles.entrySet()) f.process(e.getKey(), e.getValue());
        f.finish();
    }

    static boolean keepFolder(String folder) {
        String[] q = folder.split("-");
        if (q[0].equals("navigation")) return false;
        for (int i = 1; i < q.length; i++) {
            Matcher m = API_Q.matcher(q[i]);
            if (m.matches() && Integer.parseInt(m.group(1)) > MAX_API) return false;
        }
        return true;
    }

    static final ThreadLocal<DocumentBuilder> DB = ThreadLocal.withInitial(() -> {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setExpandEntityReferences(true);
            return f.newDocumentBuilder();
        } catch (Exception e) { throw new RuntimeException(e); }
    });

    static Document parse(byte[] b, String name) throws Exception {
        try {
            DocumentBuilder db = DB.get();
            db.setErrorHandler(null);
            return db.parse(new ByteArrayInputStream(b));
        } catch (Exception e) {
            throw new Exception("cannot parse " + name + ": " + e.getMessage(), e);
        }
    }

    static byte[] serialize(Document d) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        d.setXmlStandalone(true);
        t.transform(new DOMSource(d), new StreamResult(bo));
        return bo.toByteArray();
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
        return l;
    }

    static List<Element> descendants(Element e) {
        List<Element> l = new ArrayList<>();
        l.add(e);
        for (int i = 0; i < l.size(); i++) l.addAll(children(l.get(i)));
        return l;
    }

    static final String ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction";

    static class Filter {
        final Path res;
        final String aarName;
        final Map<String, String> macros = new HashMap<>();
        final Set<String> localAttrs = new TreeSet<>(); // android_X attrs to define
        final Map<String, Integer> counters = new HashMap<>();
        final Map<String, Integer> stats = new TreeMap<>();

        void count(String what) { synchronized (stats) { stats.merge(what, 1, Integer::sum); } }

        Filter(Path res, String aarName) { this.res = res; this.aarName = aarName; }

        void collectMacros(Document d) {
            for (Element e : children(d.getDocumentElement()))
                if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
        }

        String macro(String v) {
            for (int i = 0; i < 10 && v != null; i++) {
                String t = v.trim();
                if (!t.startsWith("@macro/")) return v;
                String r = macros.get(t.substring(7));
                if (r == null) return v;
                v = r;
            }
            return v;
        }

        void write(String rel, byte[] b) throws IOException {
            Path p = res.resolve(rel);
            Files.createDirectories(p.getParent());
            Files.write(p, b);
        }

        void process(String rel, byte[] data) throws Exception {
            String folder = rel.substring(0, rel.indexOf('/'));
            if (!rel.endsWith(".xml") || folder.startsWith("raw")) { write(rel, data); return; }
            String text = new String(data, StandardCharsets.UTF_8);
            Document d = parse(data, aarName + "!res/" + rel);
            boolean changed = folder.startsWith("values") ? values(d) : xmlFile(d, rel);
            if (!changed && !text.contains("@macro/")) { write(rel, data); return; }
            write(rel, serialize(d));
        }

        boolean attrValues(Element el) {
            boolean ch = false;
            NamedNodeMap am = el.getAttributes();
            for (int i = am.getLength() - 1; i >= 0; i--) {
                Attr a = (Attr) am.item(i);
                String v = a.getValue();
                if (v.startsWith("@id/")) { a.setValue("@+id/" + v.substring(4)); count("@id/ -> @+id/"); ch = true; }
                else if (v.startsWith("@macro/")) { a.setValue(macro(v)); count("@macro/ reference inlined"); ch = true; }
            }
            return ch;
        }

        boolean textMacro(Element el) {
            boolean ch = false;
            for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Text && n.getNodeValue().trim().startsWith("@macro/")) { n.setNodeValue(macro(n.getNodeValue())); count("@macro/ reference inlined"); ch = true; }
            return ch;
        }

        boolean values(Document d) {
            boolean ch = false;
            Element root = d.getDocumentElement();
            for (Element e : children(root)) {
                String tag = e.getTagName();
                switch (tag) {
                    case "macro": root.removeChild(e); count("<macro> inlined"); ch = true; continue;
                    case "overlayable": root.removeChild(e); count("<overlayable> dropped"); ch = true; continue;
                    case "id": {
                        Element n = (Element) d.renameNode(e, null, "item");
                        n.setAttribute("type", "id");
                        count("<id> -> <item type=id>");
                        ch = true;
                        continue;
                    }
                    case "dimen": {
                        String v = e.getTextContent().trim();
                        if (v.endsWith("%") || v.endsWith("%p")) {
                            Element n = (Element) d.renameNode(e, null, "item");
                            n.setAttribute("type", "dimen");
                            n.setAttribute("format", "fraction");
                            count("fraction dimen -> item");
                            ch = true;
                        }
                        break;
                    }
                    case "declare-styleable":
                        for (Element a : children(e)) {
                            if (!a.getTagName().equals("attr")) continue;
                            String n = a.getAttribute("name");
                            if (!n.startsWith("android:")) continue;
                            String x = n.substring(8);
                            if (a.hasAttribute("format")) { a.removeAttribute("format"); count("format= stripped from styleable android: attr"); ch = true; }
                            if (!knownAttrs.contains(x)) {
                                count("styleable attr android:" + x + " -> android_" + x);
                                a.setAttribute("name", "android_" + x);
                                if (children(a).isEmpty()) localAttrs.add(x);
                                ch = true;
                            }
                        }
                        break;
                    case "style":
                        for (Element it : children(e)) {
                            String n = it.getAttribute("name");
                            if (n.startsWith("android:") && !knownAttrs.contains(n.substring(8))) { e.removeChild(it); count("style item " + n + " dropped"); ch = true; continue; }
                            ch |= textMacro(it);
                        }
                        break;
                    case "attr":
                        if (e.getAttribute("name").startsWith("android:") && e.hasAttribute("format")) { e.removeAttribute("format"); ch = true; }
                        break;
                    default:
                }
                ch |= textMacro(e);
                for (Element c : descendants(e)) ch |= attrValues(c);
            }
            return ch;
        }

        boolean xmlFile(Document d, String rel) throws Exception {
            boolean ch = false;
            Element root = d.getDocumentElement();
            // extract <aapt:attr> (innermost first via recursion on the extracted docs)
            ch |= extractInline(d, rel);
            for (Element e : descendants(root)) {
                NamedNodeMap am = e.getAttributes();
                for (int i = am.getLength() - 1; i >= 0; i--) {
                    Attr a = (Attr) am.item(i);
                    if (ANDROID_NS.equals(a.getNamespaceURI()) && !knownAttrs.contains(a.getLocalName())) {
                        e.removeAttributeNode(a);
                        count("XML attribute android:" + a.getLocalName() + " dropped");
                        ch = true;
                    }
                }
                ch |= attrValues(e);
                ch |= textMacro(e);
            }
            return ch;
        }

        boolean extractInline(Document d, String rel) throws Exception {
            Element root = d.getDocumentElement();
            List<Element> inl = new ArrayList<>();
            for (Element e : descendants(root))
                if (AAPT_NS.equals(e.getNamespaceURI()) && "attr".equals(e.getLocalName())) inl.add(e);
            if (inl.isEmpty()) return false;
            String folder = rel.substring(0, rel.indexOf('/'));
            String quals = folder.contains("-") ? folder.substring(folder.indexOf('-')) : "";
            String base = rel.substring(rel.indexOf('/') + 1, rel.length() - 4);
            // namespace declarations in scope at the root
            Map<String, String> nsDecl = new LinkedHashMap<>();
            NamedNodeMap ram = root.getAttributes();
            for (int i = 0; i < ram.getLength(); i++) {
                Attr a = (Attr) ram.item(i);
                if (XMLNS_NS.equals(a.getNamespaceURI())) nsDecl.put(a.getName(), a.getValue());
            }
            // process outermost only: nested ones are handled when the extracted doc is processed
            for (Element e : inl) {
                boolean nested = false;
                for (Node p = e.getParentNode(); p instanceof Element; p = p.getParentNode())
                    if (inl.contains(p)) nested = true;
                if (nested) continue;
                Element parent = (Element) e.getParentNode();
                String attrName = e.getAttribute("name");
                Element content = children(e).isEmpty() ? null : children(e).get(0);
                parent.removeChild(e);
                if (content == null) continue;
                String type = inlineType(attrName, content.getTagName());
                int n;
                synchronized (counters) { n = counters.merge(base, 1, Integer::sum) - 1; }
                String name = "aapt_" + base + "_" + n;
                Document nd = DB.get().newDocument();
                Element nr = (Element) nd.importNode(content, true);
                nd.appendChild(nr);
                for (Map.Entry<String, String> ns : nsDecl.entrySet())
                    if (!nr.hasAttribute(ns.getKey())) nr.setAttributeNS(XMLNS_NS, ns.getKey(), ns.getValue());
                String nrel = type + quals + "/" + name + ".xml";
                count("<aapt:attr> extracted to its own file");
                xmlFile(nd, nrel);
                write(nrel, serialize(nd));
                String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
                String local = prefix == null ? attrName : attrName.substring(prefix.length() + 1);
                String uri = prefix == null ? null : e.lookupNamespaceURI(prefix);
                if (uri == null && prefix != null) uri = nsDecl.get("xmlns:" + prefix);
                if (uri == null) parent.setAttribute(local, "@" + type + "/" + name);
                else parent.setAttributeNS(uri, attrName, "@" + type + "/" + name);
            }
            return true;
        }

        static String inlineType(String attr, String tag) {
            String a = attr.contains(":") ? attr.substring(attr.indexOf(':') + 1) : attr;
            switch (a) {
                case "drawable": case "src": case "background": case "foreground": return "drawable";
                case "animation": case "stateListAnimator": return "animator";
                case "interpolator": return "interpolator";
                case "fillColor": case "strokeColor": case "color": case "textColor": case "tint": return "color";
                default:
            }
            switch (tag) {
                case "objectAnimator": case "animator": case "set": case "propertyValuesHolder": return "animator";
                case "pathInterpolator": case "linearInterpolator": case "accelerateInterpolator":
                case "decelerateInterpolator": case "accelerateDecelerateInterpolator": return "interpolator";
                case "gradient": return "color";
                default: return "drawable";
            }
        }

        void finish() throws Exception {
            StringBuilder rep = new StringBuilder();
            for (Map.Entry<String, Integer> e : stats.entrySet()) rep.append(e.getValue()).append("\t").append(e.getKey()).append('\n');
            Files.writeString(res.getParent().resolve("filter-report.txt"), rep.toString());
            if (localAttrs.isEmpty()) return;
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- ResTool: framework attrs unknown to API " + MAX_API + ", as local attrs -->\n<resources>\n");
            for (String x : localAttrs) sb.append("    <attr name=\"android_").append(x).append("\" format=\"").append(ANY_FORMAT).append("\"/>\n");
            sb.append("</resources>\n");
            write("values/restool_android_attrs.xml", sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
