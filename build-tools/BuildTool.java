// Build steps that Maven has no plugin for, run as `java build-tools/BuildTool.java <step> ...` (JDK only).
//   aars <aarDir> <classesDir>           unpack each AAR's classes.jar and libs/*.jar into classesDir (fails when two
//                                         AARs hold the same class; removes what it unpacked last time)
//   services <outDir> <srcDir>...        write META-INF/services files for the @AutoService classes in the sources
//                                         (what the auto-service annotation processor would write, for Java and Kotlin)
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class BuildTool {
    /**
     * Dispatches on args[0], so running with no arguments fails with
     * ArrayIndexOutOfBoundsException; "noop" does nothing.
     */
    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "aars" -> aars(Path.of(args[1]), Path.of(args[2]));
            // Every argument after the output folder goes to services as a path, including an
            // optional "--app=<prefix>" entry, which services separates out itself.
            case "services" -> services(Path.of(args[1]), Arrays.stream(args, 2, args.length).map(Path::of).toList());
            case "noop" -> { }
            default -> throw new IllegalArgumentException("unknown step " + args[0]);
        }
    }

    /**
     * The record sits beside classesDir and is named after the AAR folder: for aarDir "deps/aars"
     * and classes "target/classes" it is "target/.aars-unpacked.txt". It holds the stamp lines, a
     * "--" line, then every entry name written.
     */
    static void aars(Path aarDir, Path classes) throws IOException {
        Files.createDirectories(classes);
        Path record = classes.getParent().resolve("." + aarDir.getFileName() + "-unpacked.txt");
        List<Path> aarFiles = new ArrayList<>();
        if (Files.isDirectory(aarDir)) try (var s = Files.list(aarDir)) {
            s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aarFiles::add);
        }
        StringBuilder stamp = new StringBuilder();
        // The stamp is one "name size" line per AAR in sorted order, for example "x.aar 1200\n".
        for (Path p : aarFiles) stamp.append(p.getFileName()).append(' ').append(Files.size(p)).append('\n');
        // Blank lines are dropped here, so the trailing newline of the record never becomes an
        // entry.
        List<String> old = Files.exists(record) ? Files.readAllLines(record).stream().filter(l -> !l.isEmpty()).toList() : List.of();
        int sep = old.indexOf("--");
        // Each old stamp line gets its "\n" back before comparing. Work is skipped only when the
        // stamp matches and every recorded output still exists.
        if (sep >= 0 && String.join("", old.subList(0, sep).stream().map(l -> l + "\n").toList()).equals(stamp.toString())
                && old.subList(sep + 1, old.size()).stream().allMatch(f -> Files.exists(classes.resolve(f)))) {
            return;
        }
        // Removes the previous run's outputs before unpacking. With no record, or no "--" line,
        // nothing is deleted.
        for (String f : sep >= 0 ? old.subList(sep + 1, old.size()) : List.<String>of()) Files.deleteIfExists(classes.resolve(f));
        // Maps each entry name to the first AAR, in sorted order, that supplied it. As a TreeMap,
        // it makes the record list sorted.
        Map<String, String> owner = new TreeMap<>();
        List<String> clashes = new ArrayList<>();
        for (Path aar : aarFiles) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // Only classes.jar and jars under libs/ are unpacked. Resources and other AAR
                    // content are ignored.
                    if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
                    // The inner jar is read as a stream straight from the AAR, without a temporary
                    // copy.
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            String cn = c.getName();
                            // Skips directories, module descriptors, manifests and signature
                            // files, which many jars carry and which would otherwise count as
                            // duplicates.
                            if (c.isDirectory() || cn.endsWith("module-info.class") || cn.startsWith("META-INF/MANIFEST")
                                    || cn.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                            String prev = owner.putIfAbsent(cn, aar.getFileName().toString());
                            // The first copy of an entry wins. A repeated .class is a clash even
                            // when classes.jar and a libs jar of the same AAR both hold it. Other
                            // repeated files keep the first copy silently.
                            if (prev != null) {
                                if (cn.endsWith(".class")) clashes.add(cn + ": " + prev + " and " + aar.getFileName());
                                continue;
                            }
                            Path out = classes.resolve(cn);
                            Files.createDirectories(out.getParent());
                            // Copying from the ZipInputStream writes only the current entry's
                            // bytes.
                            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
        // Clashes are checked after unpacking, so all of them are reported together, and the
        // record is not written.
        if (!clashes.isEmpty()) {
            throw new IllegalStateException("classes held by two AARs:\n" + String.join("\n", clashes));
        }
        Files.writeString(record, stamp + "--\n" + String.join("\n", owner.keySet()) + "\n");
    }

    /**
     * Group 1 is the annotation's argument text up to the first ')', with or without the package
     * prefix.
     */
    static final Pattern AUTO = Pattern.compile("@(?:com\\.google\\.auto\\.service\\.)?AutoService\\s*\\(([^)]*)\\)");
    /**
     * Gives the simple name of the first class or object declared after the annotation.
     */
    static final Pattern CLASS = Pattern.compile("\\b(?:class|object)\\s+(\\w+)");
    /**
     * Finds each X.class (Java) or X::class (Kotlin) in the annotation arguments; group 1 is the
     * dotted name.
     */
    static final Pattern TYPE = Pattern.compile("([\\w.]+)\\s*(?:\\.class|::class)");

    static void services(Path outDir, List<Path> srcDirs) throws IOException {
        // the app module's own implementations come first, as in an APK, which lists the app's service entries before
        // those of its library modules
        String app = srcDirs.stream().map(Path::toString).filter(a -> a.startsWith("--app=")).map(a -> a.substring(6)).findFirst().orElse("");
        srcDirs = srcDirs.stream().filter(d -> !d.toString().startsWith("--app=")).toList();
        // false sorts before true, so implementations under the app prefix come first. With app
        // "com.a", "com.a.Z" precedes "aa.B".
        Comparator<String> order = Comparator.<String, Boolean>comparing(c -> app.isEmpty() || !c.startsWith(app)).thenComparing(c -> c);
        Map<String, Set<String>> services = new TreeMap<>();
        for (Path dir : srcDirs) {
            if (!Files.isDirectory(dir)) continue;
            List<Path> files;
            try (var s = Files.walk(dir)) {
                files = s.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).toList();
            }
            for (Path f : files) {
                String src = Files.readString(f);
                // A cheap text check before the regex work.
                if (!src.contains("AutoService")) continue;
                // Block comments and whole-line // comments are removed, so commented-out
                // annotations or imports are ignored.
                String code = src.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("(?m)^\\s*//.*$", "");
                Matcher pm = Pattern.compile("(?m)^\\s*package\\s+([\\w.]+)").matcher(code);
                String pkg = pm.find() ? pm.group(1) : "";
                Map<String, String> imports = new HashMap<>();
                // A Kotlin alias ("import a.B as C") maps C to a.B; otherwise the key is the last
                // segment.
                Matcher im = Pattern.compile("(?m)^\\s*import\\s+([\\w.]+)(?:\\s+as\\s+(\\w+))?").matcher(code);
                while (im.find()) {
                    String fq = im.group(1);
                    imports.put(im.group(2) != null ? im.group(2) : fq.substring(fq.lastIndexOf('.') + 1), fq);
                }
                Matcher am = AUTO.matcher(code);
                while (am.find()) {
                    Matcher cm = CLASS.matcher(code);
                    // Searching from the annotation's end binds it to the next declared class. An
                    // annotation with none after it is skipped.
                    if (!cm.find(am.end())) continue;
                    String impl = pkg.isEmpty() ? cm.group(1) : pkg + "." + cm.group(1);
                    Matcher tm = TYPE.matcher(am.group(1));
                    while (tm.find()) {
                        String t = tm.group(1);
                        // Resolution order: an imported head is replaced by its import, so
                        // "Foo.Bar" with import a.b.Foo becomes "a.b.Foo.Bar". A lowercase dotted
                        // name is taken as already qualified. Anything else is in the file's
                        // package.
                        String head = t.contains(".") ? t.substring(0, t.indexOf('.')) : t;
                        String fq;
                        if (imports.containsKey(head)) fq = imports.get(head) + t.substring(head.length());
                        else if (Character.isLowerCase(t.charAt(0)) && t.contains(".")) fq = t;
                        else fq = pkg.isEmpty() ? t : pkg + "." + t;
                        services.computeIfAbsent(binaryName(fq, srcDirs), k -> new TreeSet<>(order)).add(impl);
                    }
                }
            }
        }
        // Files for services no longer found are deleted, so a removed annotation also drops its
        // service file.
        Files.createDirectories(outDir);
        try (var s = Files.list(outDir)) {
            for (Path p : s.toList()) if (!services.containsKey(p.getFileName().toString())) Files.delete(p);
        }
        for (var e : services.entrySet()) {
            String text = String.join("\n", e.getValue()) + "\n";
            Path p = outDir.resolve(e.getKey());
            // A file is rewritten only when its text differs, so unchanged files keep their
            // timestamps.
            if (!Files.exists(p) || !Files.readString(p).equals(text)) Files.writeString(p, text);
        }
    }

    /** a.b.Outer.Inner -> a.b.Outer$Inner, judged by which prefix is a source file. */
    static String binaryName(String fq, List<Path> srcDirs) {
        String[] parts = fq.split("\\.");
        // Tries the longest prefix first. For a.b.Outer.Inner with a/b/Outer.java present, the
        // result is a.b.Outer$Inner. A name with no matching source file, such as a library type,
        // is returned unchanged.
        for (int i = parts.length; i > 0; i--) {
            String rel = String.join("/", Arrays.copyOf(parts, i));
            for (Path d : srcDirs) {
                if (Files.exists(d.resolve(rel + ".java")) || Files.exists(d.resolve(rel + ".kt"))) {
                    return String.join(".", Arrays.copyOf(parts, i))
                            + (i < parts.length ? "$" + String.join("$", Arrays.copyOfRange(parts, i, parts.length)) : "");
                }
            }
        }
        return fq;
    }
}
