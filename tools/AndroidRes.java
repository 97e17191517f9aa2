/*
 * Links Android resources for a Maven build: main hashes two SHA-256 fingerprints, one over this
 * tool's source plus the AAR names and sizes, one over that hash plus listings of the app's res,
 * assets and manifest, and stops early when the second matches the stored one. When the AAR
 * fingerprint changed, extract unpacks library jars into target/classes or test-classes, copies
 * library res and assets under target/android, patches them through fixRes and saves
 * package-to-R-type lists in lib-r.txt; otherwise that list is reread. aapt then links everything,
 * the app R is made extendable and a small R per library package is written. fwAttrs caches
 * framework attribute names that fixRes and styleable consult.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/** generate-sources step of pom.xml (JDK source launcher): puts the AARs of target/aars on the class paths,
 *  links app + library resources with aapt1 and writes the R classes and Robolectric's test_config.
 *  Args: basedir targetdir */
public class AndroidRes {
    /**
     * Passed to aapt as the -I include when linking and dumped by fwAttrs to learn which android:
     * attributes exist.
     */
    static final String FW = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target, work;
    /**
     * fwAttrs stays null until the first fwAttrs() call; renamed holds android attribute names
     * already given a format by styleable, so each private replacement is declared with a format
     * once per run, not once per library.
     */
    static Set<String> fwAttrs, renamed = new HashSet<>();

    public static void main(String[] a) throws Exception {
        base = Path.of(a[0]).toAbsolutePath();
        target = Path.of(a[1]).toAbsolutePath();
        work = Files.createDirectories(target.resolve("android"));
        classpath();
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), res = base.resolve("src/main/res"), assets = base.resolve("src/main/assets");
        String appPkg = attr(Files.readString(manifest), "package");
        List<Path> aars;
        try (Stream<Path> s = Files.walk(target.resolve("aars"))) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted(Comparator.comparing(Path::getFileName)).toList(); }
        // The tool's own source is part of fp1, so editing it forces re-extraction; each AAR adds
        // its path relative to target followed by its byte size, so adding, removing, renaming or
        // resizing an AAR changes fp1.
        StringBuilder f1 = new StringBuilder(Files.readString(base.resolve("tools/AndroidRes.java")));
        for (Path p : aars) f1.append(target.relativize(p)).append(Files.size(p)).append('\n');
        // fp2 includes fp1, so any AAR change also forces relinking; tree adds path, size and
        // modification time of every file.
        String fp1 = hash(f1.toString()), fp2 = hash(fp1 + tree(res) + tree(assets) + tree(manifest));
        Path gen = target.resolve("generated-sources/r"), ap = work.resolve("resources.ap_");
        // Written before the up-to-date check so the test config exists on runs that skip linking
        // too.
        writeTestConfig(manifest, ap, appPkg);
        // Both the matching fingerprint and an existing resources.ap_ are required; a deleted
        // package forces a relink.
        if (fp2.equals(read(work.resolve("fingerprint"))) && Files.exists(ap)) { System.out.println("android-res: up to date"); return; }
        Map<String, Set<String>> libTypes = new TreeMap<>();
        if (!fp1.equals(read(work.resolve("fingerprint-aars")))) extract(aars, libTypes);
        else for (String l : Files.readAllLines(work.resolve("lib-r.txt"))) libTypes.put(l.split(" ")[0], new TreeSet<>(List.of(l.substring(l.indexOf(' ') + 1).split(" "))));
        // Reached only after extract returns, so a failed extraction keeps the old fingerprint and
        // is retried next run.
        Files.writeString(work.resolve("fingerprint-aars"), fp1);
        // link
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-M", manifest.toString()));
        if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        for (Path p : dirs(work.resolve("res"))) cmd.addAll(List.of("-S", p.resolve("res").toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        for (Path p : dirs(work.resolve("assets"))) cmd.addAll(List.of("-A", p.toString()));
        // Cleared so R files of library packages that no longer exist don't survive.
        deleteTree(gen);
        Files.createDirectories(gen);
        cmd.addAll(List.of("-I", FW, "-J", gen.toString(), "-F", ap.toString()));
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Removing the fingerprint makes the next run relink instead of trusting a stale
        // resources.ap_.
        if (pr.waitFor() != 0) {
            System.err.println("android-res: AAPT FAILED (exit " + pr.exitValue() + "):\n" + out + "\nandroid-res: command: " + String.join(" ", cmd));
            Files.deleteIfExists(work.resolve("fingerprint"));
            System.exit(1);
        }
        if (!out.isBlank()) System.out.println(out.strip());
        // R: app nested classes non-final, one small R per library package extending them
        Path appR = gen.resolve(appPkg.replace('.', '/') + "/R.java");
        // Only nested class declarations lose final so library R classes can extend them; fields
        // keep their modifiers.
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        Set<String> appTypes = new HashSet<>();
        // Collects nested type names such as attr, id or string.
        for (Matcher m = Pattern.compile("public static class (\\w+)").matcher(r); m.find(); ) appTypes.add(m.group(1));
        for (var e : libTypes.entrySet()) {
            // That package's R.java is the one aapt just wrote.
            if (e.getKey().equals(appPkg)) continue;
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            // A subclass is emitted only for types the app R has, since the superclass must exist;
            // library code naming lib.R.id.x then reaches the static field inherited from the app
            // R, so both packages share one set of ids.
            for (String t : e.getValue()) if (appTypes.contains(t)) sb.append("    public static final class ").append(t).append(" extends ").append(appPkg).append(".R.").append(t).append(" {}\n");
            Path p = gen.resolve(e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(p.getParent());
            Files.writeString(p, sb.append("}\n").toString());
        }
        // Written last so any earlier exception leaves the old fingerprint and the next run
        // repeats the work.
        Files.writeString(work.resolve("fingerprint"), fp2);
        System.out.println("android-res: linked " + dirs(work.resolve("res")).size() + " library res dirs, R for " + libTypes.size() + " library packages");
    }

    /** target/classpath.txt and test-classpath.txt: the compile and test class paths, for compiling files privately */
    static void classpath() throws IOException {
        // The empty prefix produces classpath.txt, "test-" produces test-classpath.txt.
        for (String s : new String[] {"", "test-"}) {
            Path deps = work.resolve(s + "deps-classpath.txt");
            // A missing deps file yields one empty entry, which the .jar filter drops; each jar
            // carries its own leading separator so it can be appended directly after the classes
            // directory.
            String jars = Arrays.stream((Files.exists(deps) ? Files.readString(deps).strip() : "").split(File.pathSeparator))
                .filter(j -> j.endsWith(".jar")).map(j -> File.pathSeparator + j).collect(Collectors.joining());
            // Test path order: test-classes, classes, then jars.
            Files.writeString(target.resolve(s + "classpath.txt"), (s.isEmpty() ? "" : target.resolve("test-classes") + File.pathSeparator) + target.resolve("classes") + jars + "\n");
        }
    }

    static void writeTestConfig(Path manifest, Path ap, String pkg) throws IOException {
        Path p = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(p.getParent());
        Files.writeString(p, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + ap + "\nandroid_custom_package=" + pkg + "\n");
    }

    /** classes.jar + libs/*.jar into target/(test-)classes; res, assets, package and R types of each AAR */
    static void extract(List<Path> aars, Map<String, Set<String>> libTypes) throws Exception {
        Path rec = work.resolve("extracted-classes.txt");
        // Deletes every file unpacked last time so classes from a removed AAR don't linger in
        // target/classes.
        if (Files.exists(rec)) for (String l : Files.readAllLines(rec)) Files.deleteIfExists(Path.of(l));
        deleteTree(work.resolve("res"));
        deleteTree(work.resolve("assets"));
        List<String> written = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // AARs whose parent directory is named "test" unpack into test-classes; all others
            // into classes.
            Path dest = target.resolve(aar.getParent().getFileName().toString().equals("test") ? "test-classes" : "classes");
            // Only main AARs contribute resources, assets and R types to the link.
            boolean main = !dest.endsWith("test-classes");
            String pkg = null, rtxt = "";
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) {
                        try (InputStream in = z.getInputStream(e)) { unjar(new ZipInputStream(in), dest, written); }
                    } else if (main && (n.startsWith("res/") || n.startsWith("assets/"))) {
                        // Resources land in res/<aar>/res/..., matching main's p.resolve("res");
                        // assets drop their 7-character "assets/" prefix.
                        Path p = work.resolve(n.startsWith("res/") ? "res/" + name + "/" + n : "assets/" + name + "/" + n.substring(7));
                        Files.createDirectories(p.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.equals("AndroidManifest.xml")) {
                        pkg = attr(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8), "package");
                    } else if (n.equals("R.txt")) rtxt = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            if (main && pkg != null && !rtxt.isBlank())
                for (String l : rtxt.split("\n")) if (l.split(" ").length > 2) libTypes.computeIfAbsent(pkg, k -> new TreeSet<>()).add(l.split(" ")[1]);
            Path res = work.resolve("res/" + name + "/res");
            // Patched per AAR right after its files are copied, while name still identifies it in
            // the log.
            if (Files.isDirectory(res)) fixRes(res, name);
        }
        // The list lets the next extraction delete exactly these files.
        Files.write(rec, written);
        Files.write(work.resolve("lib-r.txt"), libTypes.entrySet().stream().map(e -> e.getKey() + " " + String.join(" ", e.getValue())).toList());
        System.out.println("android-res: extracted " + aars.size() + " AARs (" + written.size() + " files)");
    }

    static void unjar(ZipInputStream in, Path dest, List<String> written) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            // Manifests, signature files and module-info are skipped because every jar carries
            // them under the same path in the shared output directory.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)") || n.endsWith("module-info.class")) continue;
            Path p = dest.resolve(n);
            Files.createDirectories(p.getParent());
            // Copying from the ZipInputStream reads only the current entry.
            Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            written.add(p.toString());
        }
    }

    // ---- making library res acceptable to aapt1 linking against API-29 framework-res ----
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL),
        ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)"),
        FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[\\d.]+%p?)\\s*</dimen>"),
        STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL),
        ATTR = Pattern.compile("<attr(\\s[^>]*?)(/>|>.*?</attr>)", Pattern.DOTALL),
        ITEM = Pattern.compile("\\s*<item\\s+name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL),
        XATTR = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");

    static void fixRes(Path res, String lib) throws Exception {
        List<String> notes = new ArrayList<>();
        for (Path d : dirs(res))
            if (Arrays.stream(d.getFileName().toString().split("-")).anyMatch(q -> q.matches("v\\d+") && Integer.parseInt(q.substring(1)) > 29)) {
                deleteTree(d);
                notes.add("dropped " + d.getFileName());
            }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).toList(); }
        Map<String, String> macros = new HashMap<>();
        // All macro definitions are gathered and their tags removed first, so references in any
        // file, values or not, can be expanded in the second pass.
        for (Path f : files) if (f.getParent().getFileName().toString().startsWith("values")) {
            String t = Files.readString(f);
            Matcher m = MACRO.matcher(t);
            boolean any = false;
            while (m.find()) { macros.put(m.group(1), m.group(2).trim()); any = true; }
            if (any) Files.writeString(f, MACRO.matcher(t).replaceAll(""));
        }
        if (!macros.isEmpty()) notes.add(macros.size() + " macros inlined");
        int[] n = new int[6];
        for (Path f : files) {
            if (!Files.exists(f)) continue;
            String t = Files.readString(f), o = t;
            // Up to five rounds expand macros that refer to other macros; unknown names are left
            // as written.
            for (int i = 0; i < 5 && t.contains("@macro/"); i++)
                t = Pattern.compile("@macro/([\\w.]+)").matcher(t).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // Counter slots 0 to 5 line up with the what array below; e.g. <id name="x"/>
                // becomes <item name="x" type="id"/> and bumps n[0].
                t = count(ID, t, m -> "<item name=\"" + m.group(1) + "\" type=\"id\"/>", n, 0);
                // E.g. <dimen name="w">50%p</dimen> becomes an item of type dimen with format
                // fraction holding 50%p.
                t = count(FRACTION, t, m -> "<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>", n, 1);
                t = STYLEABLE.matcher(t).replaceAll(m -> Matcher.quoteReplacement(m.group(1) + styleable(m.group(2), n) + m.group(3)));
                // Style items setting android: attributes absent from the framework are removed;
                // known ones are kept unchanged and not counted.
                t = count(ITEM, t, m -> fwAttrs().contains(m.group(1)) ? m.group() : "", n, 4);
            } else {
                // In layouts and other non-values XML, @id/ references become @+id/ so an id used
                // but never declared is created.
                t = t.replace("\"@id/", "\"@+id/");
                t = count(XATTR, t, m -> fwAttrs().contains(m.group(1)) ? m.group() : "", n, 5);
            }
            if (!t.equals(o)) Files.writeString(f, t);
        }
        String[] what = {"<id> rewritten", "fractions", "styleable android: attrs stripped", "new android: attrs made private", "new android: style items dropped", "new android: XML attributes dropped"};
        for (int i = 0; i < n.length; i++) if (n[i] > 0) notes.add(n[i] + " " + what[i]);
        if (!notes.isEmpty()) System.out.println("android-res: " + lib + ": " + String.join(", ", notes));
    }

    static String styleable(String body, int[] n) {
        Set<String> seen = new HashSet<>();
        return ATTR.matcher(body).replaceAll(m -> {
            String a = attr(m.group(1), "name");
            // A repeated attr inside one styleable is removed, keeping the first.
            if (!seen.add(a)) return "";
            if (!a.startsWith("android:")) return Matcher.quoteReplacement(m.group());
            String x = a.substring(8);
            if (fwAttrs().contains(x)) {
                // A known framework attribute is reduced to a bare reference; it is counted only
                // when a format or body was stripped.
                if (!m.group().equals("<attr name=\"" + a + "\"/>")) n[2]++;
                return "<attr name=\"" + a + "\"/>";
            }
            n[3]++;
            // An unknown android attribute becomes the app attribute android_<name>, given a broad
            // format only the first time it is seen.
            return "<attr name=\"android_" + x + "\"" + (renamed.add(x) ? " format=\"reference|string|color|dimension|boolean|integer|float|fraction\"" : "") + "/>";
        });
    }

    /**
     * Counts matches whose replacement differs from the matched text; quoteReplacement keeps $ and
     * \ literal.
     */
    static String count(Pattern p, String t, java.util.function.Function<MatchResult, String> f, int[] n, int i) {
        return p.matcher(t).replaceAll(m -> {
            String r = f.apply(m);
            if (!r.equals(m.group())) n[i]++;
            return Matcher.quoteReplacement(r);
        });
    }

    static Set<String> fwAttrs() {
        if (fwAttrs == null) try {
            Process p = new ProcessBuilder("aapt", "dump", "resources", FW).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            fwAttrs = new HashSet<>();
            // Keeps names from spec lines for android:attr whose flags field equals exactly that
            // value.
            Matcher m = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+): flags=0x40000000").matcher(new String(p.getInputStream().readAllBytes()));
            while (m.find()) fwAttrs.add(m.group(1));
            p.waitFor();
        } catch (Exception e) { throw new RuntimeException(e); }
        return fwAttrs;
    }

    // ---- small helpers ----
    static String attr(String xml, String name) {
        // Requires whitespace before the name, so asking for "name" does not match android:name;
        // returns the first value or null.
        Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*\"([^\"]+)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    static List<Path> dirs(Path d) throws IOException {
        if (!Files.isDirectory(d)) return List.of();
        // Sorted so -S and -A arguments keep a stable order between runs.
        try (Stream<Path> s = Files.list(d)) { return s.filter(Files::isDirectory).sorted().toList(); }
    }

    static String tree(Path d) throws IOException {
        if (!Files.exists(d)) return "";
        try (Stream<Path> s = Files.walk(d)) {
            // Modification time is included so an edit that keeps the size still changes the
            // fingerprint.
            return s.filter(Files::isRegularFile).sorted().map(p -> { try { return p + " " + Files.size(p) + " " + Files.getLastModifiedTime(p) + "\n"; } catch (IOException e) { throw new UncheckedIOException(e); } }).collect(Collectors.joining());
        }
    }

    static String hash(String s) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    static String read(Path p) throws IOException { return Files.exists(p) ? Files.readString(p) : ""; }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        // Reverse order deletes children before their directories.
        try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p); }
    }
}
