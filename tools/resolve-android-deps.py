#!/usr/bin/env python3
"""Dev-time only: resolves the Android libraries Gradle-like (highest version wins over POM dependencies and
the .module dependencyConstraints of android/jvm variants) and rewrites the flat list between the
'resolved' markers of pom.xml. Fetches POM/.module files with `mvn dependency:get`. Usage: tools/resolve-android-deps.py"""
import json, os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

MAIN = """androidx.appcompat:appcompat:1.6.1 com.google.android.material:material:1.9.0
androidx.constraintlayout:constraintlayout:2.1.4 androidx.recyclerview:recyclerview:1.3.0 androidx.cardview:cardview:1.0.0
androidx.coordinatorlayout:coordinatorlayout:1.2.0 androidx.drawerlayout:drawerlayout:1.1.1
androidx.swiperefreshlayout:swiperefreshlayout:1.1.0 androidx.viewpager:viewpager:1.0.0 androidx.viewpager2:viewpager2:1.0.0
androidx.fragment:fragment:1.5.7 androidx.core:core:1.9.0 androidx.activity:activity:1.6.0 androidx.multidex:multidex:2.0.1
androidx.annotation:annotation:1.6.0 com.google.android.gms:play-services-tasks:18.0.2
com.google.android.gms:play-services-basement:18.2.0 com.google.android.gms:play-services-base:18.1.0
com.google.code.gson:gson:2.10.1 com.squareup.okhttp3:okhttp:3.14.9 com.loopj.android:android-async-http:1.4.9
cz.msebera.android:httpclient:4.3.6 com.android.volley:volley:1.2.1 com.github.bumptech.glide:glide:4.15.1
com.airbnb.android:lottie:6.0.0 com.makeramen:roundedimageview:2.3.0 com.nex3z:flow-layout:1.3.0
de.hdodenhof:circleimageview:3.1.0 com.nostra13.universalimageloader:universal-image-loader:1.9.5
com.facebook.shimmer:shimmer:0.5.0 ch.acra:acra:4.5.0 org.apache.commons:commons-lang3:3.12.0 org.jetbrains:annotations:23.0.0"""
TEST = "androidx.test:core:1.6.1 androidx.test.ext:junit:1.2.1 androidx.test.services:storage:1.5.0"
# left out: org.json is part of android-all; test-side duplicates of main classes; monitor comes with Robolectric
SKIP = {"org.json:json", "org.jetbrains.kotlinx:kotlinx-coroutines-core",
        "androidx.test:monitor"}
REPO = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)]


def path(g, a, v, ext):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.{ext}")


def fetch(gav_ext):
    g, a, v, ext = gav_ext
    p = path(g, a, v, ext)
    if not os.path.exists(p) and not os.path.exists(p + ".missing"):
        r = subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:{ext}", "-Dtransitive=false"],
                           capture_output=True, text=True)
        if r.returncode and ext == "module":
            os.makedirs(os.path.dirname(p), exist_ok=True)
            open(p + ".missing", "w").close()
    return os.path.exists(p)


def fetch_all(items):
    with ThreadPoolExecutor(6) as ex:
        return dict(zip(items, ex.map(fetch, items)))


def text(e, tag, d=None):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else d


pom_cache = {}


def pom(g, a, v):
    """(packaging, props, managed versions, deps) with parent chain applied."""
    if (g, a, v) in pom_cache:
        return pom_cache[(g, a, v)]
    if not fetch((g, a, v, "pom")):
        sys.exit(f"cannot fetch POM {g}:{a}:{v}")
    root = ET.parse(path(g, a, v, "pom")).getroot()
    props, managed = {}, {}
    par = root.find(NS + "parent")
    if par is not None:
        _, props, managed, _ = pom(text(par, "groupId"), text(par, "artifactId"), text(par, "version"))
        props, managed = dict(props), dict(managed)
    props.update({"project.version": v, "project.groupId": g, "pom.version": v})
    for p in root.find(NS + "properties") or []:
        props[p.tag.replace(NS, "")] = (p.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    dm = root.find(NS + "dependencyManagement")
    for d in (dm.find(NS + "dependencies") if dm is not None else None) or []:
        managed[(sub(text(d, "groupId")), text(d, "artifactId"))] = sub(text(d, "version"))
    deps = []
    for d in root.find(NS + "dependencies") or []:
        if text(d, "scope", "compile") in ("compile", "runtime") and text(d, "optional") != "true":
            dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
            dv = sub(text(d, "version")) or managed.get((dg, da))
            deps.append((dg, da, re.sub(r"[\[\]()]", "", dv).split(",")[0]))
    res = (text(root, "packaging", "jar"), props, managed, deps)
    pom_cache[(g, a, v)] = res
    return res


moved = set()  # Kotlin-multiplatform roots whose JVM variant lives in another module (available-at)


def constraints(g, a, v):
    """dependencyConstraints of the jvm/android variants; a JVM 'available-at' target counts as a constraint too"""
    p = path(g, a, v, "module")
    if not os.path.exists(p):
        return []
    out = []
    for var in json.load(open(p)).get("variants", []):
        at = var.get("attributes", {})
        if at.get("org.gradle.category") == "library" and at.get("org.jetbrains.kotlin.platform.type", "jvm") in ("jvm", "androidJvm"):
            if "available-at" in var:
                t = var["available-at"]
                out.append((t["group"], t["module"], t["version"], "dep"))
                moved.add((g, a))
            for c in var.get("dependencyConstraints", []):
                ver = c.get("version", {})
                ver = ver.get("strictly") or ver.get("requires")
                if ver:
                    out.append((c["group"], c["module"], ver))
    return out


def resolve(roots):
    floor = {}
    while True:
        seen, queue, cons = {}, list(roots), []
        while queue:
            todo = []
            for g, a, v in queue:
                k = (g, a)
                best = max([v, floor.get(k, v), seen.get(k, v)], key=vkey)
                if seen.get(k) != best:
                    seen[k] = best
                    todo.append((g, a, best))
            fetch_all([(g, a, v, e) for g, a, v in todo for e in ("pom", "module")])
            queue = []
            for g, a, v in todo:
                queue += pom(g, a, v)[3]
                for c in constraints(g, a, v):
                    (queue if len(c) > 3 else cons).append(c[:3])
        for g, a, v in cons:
            if (g, a) in seen and vkey(v) > vkey(seen[(g, a)]):
                seen[(g, a)] = v
        ks = seen.get(("org.jetbrains.kotlin", "kotlin-stdlib"))
        for a in ("kotlin-stdlib-jdk7", "kotlin-stdlib-jdk8", "kotlin-stdlib-common"):
            if ks and ("org.jetbrains.kotlin", a) in seen and vkey(ks) > vkey(seen[("org.jetbrains.kotlin", a)]):
                seen[("org.jetbrains.kotlin", a)] = ks
        if seen == floor:
            return seen
        floor = {k: max(v, floor.get(k, v), key=vkey) for k, v in seen.items()}


def parse(s):
    return [tuple(x.split(":")) for x in s.split()]


main = resolve(parse(MAIN))
test = {k: v for k, v in resolve(parse(MAIN) + parse(TEST)).items() if k not in main}
lines = []
for scope, deps in (("", main), ("test", test)):
    for (g, a), v in sorted(deps.items()):
        pk = pom(g, a, v)[0]
        if pk == "pom" or f"{g}:{a}" in SKIP or (g, a) in moved:
            continue
        typ = "<type>aar</type>" if pk == "aar" else ""
        sc = f"<scope>{scope}</scope>" if scope else ""
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}"
                     f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
print("\n".join(lines))
pf = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "pom.xml")
if os.path.exists(pf):
    s = open(pf).read()
    a, b = "<!-- resolved: tools/resolve-android-deps.py -->\n", "    <!-- end resolved -->"
    if a in s and b in s:
        s = s[:s.index(a) + len(a)] + "\n".join(lines) + "\n" + s[s.index(b):]
        open(pf, "w").write(s)
        print(f"pom.xml updated: {len(lines)} dependencies", file=sys.stderr)
