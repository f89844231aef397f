#!/usr/bin/env python3
"""Resolve an Android (Gradle-published) dependency closure for a plain Maven build.

Why: the POMs of androidx / Material / Koin / KMP libraries are written for Gradle:
many name AAR dependencies without <type>aar</type>, carry [x,x] version ranges,
and Kotlin-multiplatform roots (lifecycle-*, collection, annotation, compose, ...)
only point to their -android / -jvm artifacts through Gradle module metadata
(.module files).  Maven cannot resolve that graph by itself, so this script does
it once (Gradle rules: highest requested version wins, constraints count,
'available-at' redirects are followed, the Android/JVM runtime variant is used)
and prints a flat, fully pinned <dependencies> block: every entry has the right
<type> (aar/jar) and excludes all transitives, so Maven just downloads files.

Usage:  python3 tools/resolve-android-deps.py roots.txt [--scope compile] > deps.xml
roots.txt: one 'group:artifact:version' a line ('#' comments); a line
'force group:artifact:version' pins a module to that version.
Metadata is fetched with 'mvn dependency:get' into ~/.m2 (Maven Central only).
"""
import json, os, re, subprocess, sys, xml.etree.ElementTree as ET
from collections import defaultdict
from concurrent.futures import ThreadPoolExecutor

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))

def path(g, a, v, ext):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.{ext}")

_fetched = set()
def _mvn_get(i):
    g, a, v, ext = i
    subprocess.run(["mvn", "-B", "-q", "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get",
                    f"-Dartifact={g}:{a}:{v}:{ext}", "-Dtransitive=false"],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)

def _batch(items):
    """One mvn run for many files (unique group:artifact:ext each); False if any is missing."""
    import tempfile
    d = tempfile.mkdtemp()
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>{ext}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   f"</exclusion></exclusions></dependency>" for g, a, v, ext in items)
    open(os.path.join(d, "pom.xml"), "w").write(
        '<project><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId><artifactId>fetch</artifactId>'
        f'<version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"),
                        "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return r.returncode == 0

def fetch(items):
    """items: (g,a,v,ext) tuples; downloads the missing ones into ~/.m2 with mvn."""
    todo = [i for i in dict.fromkeys(items) if i not in _fetched and not os.path.exists(path(*i))]
    while todo:
        batch, rest, keys = [], [], set()
        for i in todo:
            k = (i[0], i[1], i[3])
            (rest if k in keys else batch).append(i)
            keys.add(k)
        if not _batch(batch):
            with ThreadPoolExecutor(6) as ex:   # something is missing: one by one
                list(ex.map(_mvn_get, [i for i in batch if not os.path.exists(path(*i))]))
        todo = rest
    _fetched.update(items)

def has_module(g, a, v):
    pom = path(g, a, v, "pom")
    return os.path.exists(pom) and "published-with-gradle-metadata" in open(pom, encoding="utf-8", errors="replace").read()

def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:
            m = re.match(r"([a-zA-Z]+)(\d*)", p)
            q = m.group(1).lower() if m else p
            rank = {"alpha": -4, "beta": -3, "rc": -2, "cr": -2}.get(q, -1)
            key.append((rank, int(m.group(2)) if m and m.group(2) else 0, q))
    # a release (no qualifier) sorts after its pre-releases
    key.append((1, 0, ""))
    return key

def vmax(vs):
    return max(vs, key=vkey)

def clean_version(v):
    v = v.strip()
    m = re.match(r"^[\[(]([^,\])]*)(,.*)?[\])]$", v)
    if m:
        return m.group(1) or v
    return v

PLAT_PREF = {"androidJvm": 3, "jvm": 2, None: 1}

def pick_variant(variants):
    best, bscore = None, None
    for var in variants:
        at = var.get("attributes", {})
        if at.get("org.gradle.category", "library") != "library":
            continue
        if at.get("org.gradle.docstype"):
            continue
        usage = at.get("org.gradle.usage", "")
        if usage not in ("java-runtime", "java-api", "kotlin-runtime", "kotlin-api"):
            continue
        plat = at.get("org.jetbrains.kotlin.platform.type")
        if plat not in PLAT_PREF:
            continue
        env = at.get("org.gradle.jvm.environment")
        score = (PLAT_PREF[plat], 1 if usage.endswith("runtime") else 0,
                 1 if env in (None, "android") else 0,
                 1 if at.get("com.android.build.api.attributes.BuildTypeAttr", "release") == "release" else 0)
        if bscore is None or score > bscore:
            best, bscore = var, score
    return best

class Node:
    def __init__(self):
        self.deps = []        # (g,a,version)
        self.constraints = []  # (g,a,version)
        self.ext = None       # file extension, None for a pure redirect/pom
        self.file = None

INTRANSITIVE = set()
_cache = {}
def load(g, a, v):
    key = (g, a, v)
    if key in _cache:
        return _cache[key]
    n = Node()
    mod = path(g, a, v, "module")
    if os.path.exists(mod):
        data = json.load(open(mod))
        var = pick_variant(data.get("variants", []))
        if var is None:
            sys.stderr.write(f"note: no JVM/Android variant in {g}:{a}:{v}, skipped\n")
        elif "available-at" in var:
            t = var["available-at"]
            n.deps.append((t["group"], t["module"], t["version"], ()))
        else:
            for d in var.get("dependencies", []):
                if d.get("attributes", {}).get("org.gradle.category") in ("platform", "enforced-platform"):
                    continue
                ver = d.get("version", {})
                vv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
                if not vv:
                    continue
                excl = tuple((e.get("group", "*"), e.get("module", "*")) for e in d.get("excludes", []))
                n.deps.append((d["group"], d["module"], clean_version(vv), excl))
            for d in var.get("dependencyConstraints", []):
                ver = d.get("version", {})
                vv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
                if vv:
                    n.constraints.append((d["group"], d["module"], clean_version(vv)))
            files = var.get("files", [])
            if files:
                n.file = files[0]["name"]
                n.ext = n.file.rsplit(".", 1)[1]
    else:
        pom = path(g, a, v, "pom")
        if not os.path.exists(pom):
            raise SystemExit(f"missing metadata for {g}:{a}:{v} (not served?)")
        n.ext, n.deps = parse_pom(pom, g, a, v)
        if n.ext:
            n.file = f"{a}-{v}.{n.ext}"
    if (g, a) in INTRANSITIVE:
        n.deps, n.constraints = [], []
    _cache[key] = n
    return n

def parse_pom(pom, g, a, v):
    txt = open(pom, encoding="utf-8").read()
    txt = re.sub(r'\sxmlns="[^"]+"', "", txt, count=1)
    root = ET.fromstring(txt)
    props = {"project.version": v, "project.groupId": g, "pom.version": v, "version": v}
    pe = root.find("properties")
    if pe is not None:
        for c in pe:
            props[c.tag] = (c.text or "").strip()
    def sub(s):
        return re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
    packaging = (root.findtext("packaging") or "jar").strip()
    ext = {"aar": "aar", "jar": "jar", "bundle": "jar", "pom": None}.get(packaging, "jar")
    deps = []
    for d in root.findall("dependencies/dependency"):
        scope = (d.findtext("scope") or "compile").strip()
        if scope not in ("compile", "runtime") or (d.findtext("optional") or "").strip() == "true":
            continue
        dv = sub(d.findtext("version"))
        if not dv or "${" in dv:
            sys.stderr.write(f"warning: {g}:{a}:{v}: no version for {d.findtext('groupId')}:{d.findtext('artifactId')}\n")
            continue
        excl = tuple((e.findtext("groupId"), e.findtext("artifactId")) for e in d.findall("exclusions/exclusion"))
        deps.append((sub(d.findtext("groupId")), sub(d.findtext("artifactId")), clean_version(dv), excl))
    return ext, deps

def excluded(ga, excls):
    return any((eg in ("*", ga[0])) and (ea in ("*", ga[1])) for eg, ea in excls)

def resolve(roots, forced):
    sel = {}
    for it in range(50):
        reqs = defaultdict(list)
        cons = defaultdict(list)
        parents = defaultdict(set)
        for (g, a, v) in roots:
            reqs[(g, a)].append(v)
        order = [((g, a), ()) for (g, a, v) in roots]
        seen = set()
        # breadth-first, fetching metadata a level at a time
        while order:
            level = []
            for ga, ex in order:
                if ga in seen:
                    continue
                seen.add(ga)
                v = forced.get(ga) or sel.get(ga) or vmax(reqs[ga])
                level.append((ga, v, ex))
            fetch([(ga[0], ga[1], v, "pom") for ga, v, ex in level])
            fetch([(ga[0], ga[1], v, "module") for ga, v, ex in level if has_module(ga[0], ga[1], v)])
            nxt = []
            for ga, v, ex in level:
                n = load(ga[0], ga[1], v)
                for (dg, da, dv, dex) in n.deps:
                    if excluded((dg, da), ex):
                        continue
                    reqs[(dg, da)].append(dv)
                    parents[(dg, da)].add(f"{ga[0]}:{ga[1]}:{v}")
                    nxt.append(((dg, da), tuple(ex) + tuple(dex)))
                for (cg, ca, cv) in n.constraints:
                    cons[(cg, ca)].append(cv)
            order = nxt
        new = {}
        for ga in seen:
            vs = reqs[ga] + cons.get(ga, [])
            new[ga] = forced.get(ga) or vmax(vs)
        if new == sel:
            return sel, parents
        sel = new
    raise SystemExit("no fixpoint")

def main():
    args = sys.argv[1:]
    roots, forced = [], {}
    for line in open(args[0]):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        if line.startswith("force "):
            g, a, v = line.split()[1].split(":")
            forced[(g, a)] = v
        elif line.startswith("intransitive "):
            g, a, v = line.split()[1].split(":")
            roots.append((g, a, v))
            INTRANSITIVE.add((g, a))
        else:
            g, a, v = line.split(":")
            roots.append((g, a, v))
    sel, parents = resolve(roots, forced)
    fetch([(g, a, v, load(g, a, v).ext) for (g, a), v in sel.items() if load(g, a, v).ext])
    out = []
    for (g, a), v in sorted(sel.items()):
        n = load(g, a, v)
        if not n.ext:
            continue  # KMP root / pom-only: its artifact is the redirect target
        ok = os.path.exists(path(g, a, v, n.ext))
        out.append((g, a, v, n.ext, ok))
    if "--list" in args:
        for g, a, v, ext, ok in out:
            print(f"{g}:{a}:{v}:{ext}" + ("" if ok else "   # MISSING"))
        return
    print("    <!-- generated by tools/resolve-android-deps.py: full closure, pinned, no transitives -->")
    for g, a, v, ext, ok in out:
        t = "<type>aar</type>" if ext == "aar" else ""
        miss = "" if ok else "<!-- MISSING -->"
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>{miss}")

if __name__ == "__main__":
    main()
