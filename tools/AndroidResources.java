import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource/AAR step of the plain-Maven build (run by exec-maven-plugin in generate-sources as
 * "java tools/AndroidResources.java key=value ...", JDK 11+ single-file launch, no dependencies).
 *
 *  1. AAR classes: classes.jar (+ libs/*.jar) of every AAR unpacked by maven-dependency-plugin under
 *     aarMain/ (compile scope) is extracted into target/classes, of every AAR under aarTest/ (test-only
 *     AARs such as androidx.test:monitor) into target/test-classes - both dirs are on Maven's class paths.
 *  2. Sanitizes the AARs' res/ for Debian's aapt (v1): inlines aapt2 <macro>s, <id> -> <item type="id">,
 *     drops format= on android: attrs inside declare-styleable, forward @id -> @+id in XML files,
 *     <dimen>NN%</dimen> -> <item type="dimen">.
 *  3. Builds target/android/framework-ext.apk: a package 'android' (id 0x01) holding the public resources that
 *     the android-all jar's android.R has but Debian's API-29 framework-res.apk lacks (android:lStar,
 *     @android:color/system_*, ...), with their real ids, so aapt can link newer AARs unchanged.
 *  4. Runs aapt package: R.java of the app, R.txt, and the resources APK (target/android/resources.ap_).
 *  5. Writes an R class for every AAR package (fields of the AAR's R.txt, values from the app's R.txt), and for
 *     every package:R.txt of the option libraryR (SDKs without an AAR, whose resources are in the app's res).
 *     Writes BuildConfig.java (the fields the code reads) beside the app's R.java.
 *  6. Writes target/test-classes/com/android/tools/test_config.properties for Robolectric's binary resources.
 */
public class AndroidResources {
    static Map<String, String> opt = new HashMap<>();
    static Path base;

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        base = Paths.get(opt.getOrDefault("basedir", ".")).toAbsolutePath().normalize();
        Path out = p("out", "target");
        Path work = out.resolve("android");
        Files.createDirectories(work);
        String aapt = opt.getOrDefault("aapt", "aapt");
        Path frameworkRes = Paths.get(opt.getOrDefault("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"));
        Path sourceManifest = p("manifest", "src/main/AndroidManifest.xml");
        // This is a debug build (BuildConfig.DEBUG): as the build tools do, its manifest marks the application debuggable.
        Path manifest = work.resolve("AndroidManifest.xml");
        Files.writeString(manifest, Files.readString(sourceManifest).replaceFirst("<application", "<application android:debuggable=\"true\""));
        Path appRes = p("res", "src/main/res");
        Path appAssets = p("assets", "src/main/assets");
        Path genSrc = p("genSrc", out.resolve("generated-sources/r").toString());
        Path classes = p("classes", out.resolve("classes").toString());
        Path testClasses = p("testClasses", out.resolve("test-classes").toString());
        String appPackage = manifestPackage(manifest);
        String customPackage = opt.getOrDefault("customPackage", appPackage);

        List<Path> mainAars = explode(p("aarMain", out.resolve("aar/main").toString()), work.resolve("aar"));
        List<Path> testAars = explode(p("aarTest", out.resolve("aar/test").toString()), work.resolve("aar"));
        Set<String> mainNames = mainAars.stream().map(x -> x.getFileName().toString()).collect(Collectors.toSet());
        testAars.removeIf(x -> mainNames.contains(x.getFileName().toString()));

        long t0 = System.currentTimeMillis();
        // 1. classes
        extractClasses(mainAars, classes, work.resolve("classes-main.stamp"));
        extractClasses(testAars, testClasses, work.resolve("classes-test.stamp"));

        // 2. sanitized resources (+ assets)
        Path sanRoot = work.resolve("aar-res");
        deleteTree(sanRoot);
        List<String> resDirs = new ArrayList<>();
        resDirs.add(appRes.toString());
        Map<String, String> macros = new HashMap<>();
        for (Path aar : mainAars) collectMacros(aar.resolve("res"), macros);
        List<String> warnings = new ArrayList<>();
        for (Path aar : mainAars) {
            Path res = aar.resolve("res");
            if (!Files.isDirectory(res) || isEmptyTree(res)) continue;
            Path dst = sanRoot.resolve(aar.getFileName().toString()).resolve("res");
            sanitize(res, dst, macros);
            resDirs.add(dst.toString());
        }
        Path assets = work.resolve("assets");
        deleteTree(assets);
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);
        for (Path aar : mainAars) if (Files.isDirectory(aar.resolve("assets"))) copyTree(aar.resolve("assets"), assets);

        // 3. framework extension
        Path ext = work.resolve("framework-ext.apk");
        String androidJar = opt.get("androidJar");
        if (androidJar != null && !androidJar.isEmpty()) {
            buildFrameworkExt(aapt, frameworkRes, Paths.get(androidJar), ext, work);
        }

        // 4. aapt package
        deleteTree(genSrc);
        Files.createDirectories(genSrc);
        Path apk = work.resolve("resources.ap_");
        Path rtxtDir = work.resolve("r-txt");
        Files.createDirectories(rtxtDir);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--no-crunch", "--auto-add-overlay",
                "-m", "-J", genSrc.toString(), "--output-text-symbols", rtxtDir.toString(),
                "-M", manifest.toString(), "-F", apk.toString(),
                "--min-sdk-version", opt.getOrDefault("minSdk", "21"),
                "--target-sdk-version", opt.getOrDefault("targetSdk", "35"),
                "-I", frameworkRes.toString()));
        if (Files.exists(ext)) cmd.addAll(List.of("-I", ext.toString()));
        if (!customPackage.equals(appPackage)) cmd.addAll(List.of("--custom-package", customPackage));
        if (Files.isDirectory(assets) && !isEmptyTree(assets)) cmd.addAll(List.of("-A", assets.toString()));
        for (String r : resDirs) cmd.addAll(List.of("-S", r));
        run(cmd, work.resolve("aapt.log"), true);

        // 5. R classes for the libraries
        Map<String, String> appSymbols = readRtxt(rtxtDir.resolve("R.txt"));
        Map<String, List<Path>> byPackage = new TreeMap<>();
        for (Path aar : mainAars) {
            Path m = aar.resolve("AndroidManifest.xml");
            if (!Files.exists(m) || !Files.exists(aar.resolve("R.txt"))) continue;
            String pkg = manifestPackage(m);
            if (pkg == null || pkg.equals(customPackage)) continue;
            byPackage.computeIfAbsent(pkg, k -> new ArrayList<>()).add(aar.resolve("R.txt"));
        }
        // SDKs that no AAR brings: libraryR=package:R.txt,... (their resources are in the app's res)
        for (String s : opt.getOrDefault("libraryR", "").split(",")) {
            if (s.isEmpty()) continue;
            String[] kv = s.split(":", 2);
            byPackage.computeIfAbsent(kv[0], k -> new ArrayList<>()).add(base.resolve(kv[1]));
        }
        int missing = 0;
        for (Map.Entry<String, List<Path>> e : byPackage.entrySet()) {
            missing += writeLibraryR(e.getKey(), e.getValue(), appSymbols, genSrc, warnings);
        }

        // BuildConfig: the fields that the code reads
        Path bc = genSrc.resolve(appPackage.replace('.', '/')).resolve("BuildConfig.java");
        Files.createDirectories(bc.getParent());
        Files.writeString(bc, "/* generated by tools/AndroidResources.java */\npackage " + appPackage
                + ";\n\npublic final class BuildConfig {\n    public static final String FLAVOR = \""
                + opt.getOrDefault("flavor", "") + "\";\n    public static final boolean DEBUG = true;\n}\n");

        // 6. Robolectric test config
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties pr = new Properties();
        pr.setProperty("android_merged_manifest", manifest.toString());
        pr.setProperty("android_resource_apk", apk.toString());
        pr.setProperty("android_custom_package", customPackage);
        try (Writer w = Files.newBufferedWriter(cfg)) { pr.store(w, "written by tools/AndroidResources.java"); }

        for (String w : warnings) System.out.println("[android] warning: " + w);
        System.out.printf("[android] %d AARs (+%d test-only), %d res dirs, R for %s + %d library packages (%d symbols missing), %s, %d ms%n",
                mainAars.size(), testAars.size(), resDirs.size(), customPackage, byPackage.size(), missing,
                base.relativize(apk), System.currentTimeMillis() - t0);
    }

    static Path p(String key, String def) {
        return base.resolve(opt.getOrDefault(key, def)).normalize();
    }

    /** Unzips every *.aar of dir (copied there by maven-dependency-plugin) into dest/<name>/, once. */
    static List<Path> explode(Path dir, Path dest) throws IOException {
        List<Path> result = new ArrayList<>();
        if (!Files.isDirectory(dir)) return result;
        List<Path> aars;
        try (Stream<Path> s = Files.list(dir)) {
            aars = s.filter(x -> x.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path d = dest.resolve(name);
            Path stamp = d.resolve(".exploded");
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(d);
                Files.createDirectories(d);
                try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
                    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                        Path t = d.resolve(e.getName()).normalize();
                        if (e.isDirectory() || !t.startsWith(d)) continue;
                        Files.createDirectories(t.getParent());
                        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                Files.writeString(stamp, "");
            }
            result.add(d);
        }
        return result;
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- classes
    static void extractClasses(List<Path> aars, Path dest, Path stamp) throws IOException {
        String key = aars.stream().map(Path::toString).collect(Collectors.joining("\n"));
        if (Files.exists(stamp) && Files.readString(stamp).equals(key) && Files.isDirectory(dest)) return;
        for (Path aar : aars) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
            if (Files.isDirectory(aar.resolve("libs")))
                try (Stream<Path> s = Files.list(aar.resolve("libs"))) {
                    s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            for (Path jar : jars) unzip(jar, dest);
        }
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, key);
    }

    static void unzip(Path jar, Path dest) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")
                        && !e.getName().startsWith("META-INF/services/")) continue;
                Path t = dest.resolve(e.getName()).normalize();
                if (!t.startsWith(dest)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- resources
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@(?:[A-Za-z0-9_.]+:)?macro/([A-Za-z0-9_.]+)");

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values")
                    && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String t = Files.readString(f);
                if (!t.contains("<macro")) continue;
                Matcher m = MACRO.matcher(t);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static String expandMacros(String t, Map<String, String> macros, int depth) {
        if (depth > 20 || !t.contains("macro/")) return t;
        Matcher m = MACRO_REF.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String v = macros.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? m.group(0) : expandMacros(v, macros, depth + 1)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void sanitize(Path src, Path dst, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path t = dst.resolve(src.relativize(f).toString());
                Files.createDirectories(t.getParent());
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                boolean values = f.getParent().getFileName().toString().startsWith("values");
                String x = Files.readString(f, StandardCharsets.UTF_8);
                x = MACRO.matcher(x).replaceAll("");
                x = expandMacros(x, macros, 0);
                if (values) {
                    x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    x = x.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
                    x = x.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
                    x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                } else {
                    x = x.replace("=\"@id/", "=\"@+id/");
                }
                Files.writeString(t, x, StandardCharsets.UTF_8);
            }
        }
    }

    // ---------------------------------------------------------------- framework extension
    static final String[] R_TYPES = {"attr", "color", "dimen", "string", "integer", "bool", "drawable", "id", "style",
            "array", "mipmap", "fraction", "plurals", "layout", "anim", "animator", "interpolator", "raw", "transition", "xml"};

    static void buildFrameworkExt(String aapt, Path frameworkRes, Path androidJar, Path ext, Path work) throws Exception {
        Path stamp = work.resolve("framework-ext.stamp");
        String key = androidJar + "\n" + frameworkRes + "\n" + Files.getLastModifiedTime(androidJar) + "\n" + Files.getLastModifiedTime(frameworkRes);
        if (Files.exists(ext) && Files.exists(stamp) && Files.readString(stamp).equals(key)) return;
        // names the old framework already has
        Path dump = work.resolve("framework-res.dump");
        run(List.of(aapt, "dump", "resources", frameworkRes.toString()), dump, false);
        Set<String> have = new HashSet<>();
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([^:]+):").matcher(Files.readString(dump));
        while (m.find()) have.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
        StringBuilder vals = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        int n = 0;
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidJar.toUri().toURL()}, null)) {
            for (String type : R_TYPES) {
                Class<?> c;
                try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
                // flagged (not yet final) APIs use other type ids: keep only the class's usual type byte
                Map<Integer, Integer> typeBytes = new HashMap<>();
                for (Field f : c.getDeclaredFields())
                    if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) {
                        f.setAccessible(true);
                        typeBytes.merge((f.getInt(null) >>> 16) & 0xff, 1, Integer::sum);
                    }
                int usualType = typeBytes.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(-1);
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                    String name = f.getName();
                    if (have.contains(type + "/" + name)) continue;
                    f.setAccessible(true);
                    int id = f.getInt(null);
                    if ((id >>> 24) != 0x01 || ((id >>> 16) & 0xff) != usualType) continue;
                    String decl;
                    switch (type) {
                        case "attr": decl = "<attr name=\"" + name + "\"/>"; break;
                        case "color": decl = "<color name=\"" + name + "\">#00000000</color>"; break;
                        case "dimen": decl = "<dimen name=\"" + name + "\">0dp</dimen>"; break;
                        case "string": decl = "<string name=\"" + name + "\"></string>"; break;
                        case "integer": decl = "<integer name=\"" + name + "\">0</integer>"; break;
                        case "bool": decl = "<bool name=\"" + name + "\">false</bool>"; break;
                        case "drawable": case "mipmap": decl = "<item type=\"" + type + "\" name=\"" + name + "\">#00000000</item>"; break;
                        case "id": decl = "<item type=\"id\" name=\"" + name + "\"/>"; break;
                        case "style": name = name.replace('_', '.'); decl = "<style name=\"" + name + "\" parent=\"\"/>"; break;
                        case "array": decl = "<array name=\"" + name + "\"/>"; break;
                        default: continue; // file-based types are never referenced by libraries' values
                    }
                    vals.append("  ").append(decl).append('\n');
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                    n++;
                }
            }
        }
        vals.append("</resources>\n");
        pub.append("</resources>\n");
        Path dir = work.resolve("framework-ext");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), vals);
        Files.writeString(dir.resolve("res/values/public.xml"), pub);
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", ext.toString()), work.resolve("framework-ext.log"), true);
        Files.writeString(stamp, key);
        System.out.println("[android] framework-ext.apk: " + n + " newer public framework resources");
    }

    // ---------------------------------------------------------------- R classes
    static Map<String, String> readRtxt(Path f) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String line : Files.readAllLines(f)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) map.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        return map;
    }

    static int writeLibraryR(String pkg, List<Path> rtxts, Map<String, String> app, Path genSrc, List<String> warnings) throws IOException {
        Map<String, Map<String, String>> types = new TreeMap<>();
        int missing = 0;
        for (Path rt : rtxts) {
            for (String line : Files.readAllLines(rt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                String v = app.get(p[1] + " " + p[2]);
                String kind = p[0];
                String value;
                if (v == null) {
                    missing++;
                    if (missing <= 5) warnings.add(pkg + ": " + p[1] + "/" + p[2] + " not in the app's R.txt");
                    value = kind.equals("int[]") ? "{ }" : "0";
                } else {
                    value = v.substring(v.indexOf(' ') + 1);
                    kind = v.substring(0, v.indexOf(' '));
                }
                types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], kind + "\u0000" + value);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("/* generated by tools/AndroidResources.java from the library's R.txt and the app's R.txt */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (Map.Entry<String, Map<String, String>> t : types.entrySet()) {
            sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ")
              .append(t.getKey()).append("() {}\n");
            for (Map.Entry<String, String> f : t.getValue().entrySet()) {
                String[] kv = f.getValue().split("\u0000", 2);
                sb.append("        public static final ").append(kv[0]).append(' ').append(f.getKey())
                  .append(" = ").append(kv[1]).append(";\n");
            }
            sb.append("    }\n");
        }
        sb.append("}\n");
        Path file = genSrc.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb);
        return missing;
    }

    // ---------------------------------------------------------------- utilities
    static void run(List<String> cmd, Path log, boolean failOnError) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile());
        int rc = pb.start().waitFor();
        if (rc != 0 && failOnError) {
            String text = Files.readString(log);
            System.err.println(text.lines().filter(l -> !l.isBlank() && !l.contains("ResourceType W"))
                    .limit(60).collect(Collectors.joining("\n")));
            throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed (rc=" + rc + "), see " + log);
        }
    }

    static boolean isEmptyTree(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.noneMatch(Files::isRegularFile); }
    }

    static void copyTree(Path src, Path dst) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path t = dst.resolve(src.relativize(f).toString());
                Files.createDirectories(t.getParent());
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
