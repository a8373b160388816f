#!/usr/bin/env python3
"""Does for Maven what the Android plugin does for Gradle: unpacks the AARs that
maven-dependency-plugin listed, puts their classes on the class path, links the app's and
the libraries' resources with Debian's aapt into R sources and target/resources.ap_, merges
the assets, and writes the config that Robolectric reads to find them."""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.company.myonlinetherapy.client"
# The bundled video-call SDK keeps its resources in the app and reads them through its own R.
SDK_PACKAGES = ["com.galrinex.sdk"]


def read_list(path):
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p]


# What Gradle's jetifier does for the one pre-AndroidX library here (compact-calendar-view): its
# references to the old support library point at the AndroidX classes instead.
JETIFIER = [(b"android/support/v4/view/GestureDetectorCompat", b"androidx/core/view/GestureDetectorCompat"),
            (b"android/support/annotation/", b"androidx/annotation/")]


def jetify(data):
    """Rewrites the UTF-8 constants of a class file that name old support-library classes."""
    if b"android/support/" not in data:
        return data
    count = int.from_bytes(data[8:10], "big")
    out, i, index = bytearray(data[:10]), 10, 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + length]
            for old, new in JETIFIER:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3,
                    17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[i:i + size]
            i += size
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def extract_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            if info.is_dir() or info.filename.upper() == "META-INF/MANIFEST.MF":
                continue
            out = os.path.join(dest, info.filename)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = z.read(info)
            if info.filename.endswith(".class"):
                data = jetify(data)
            with open(out, "wb") as dst:
                dst.write(data)


def fix_resources(res):
    """Rewrites the forms that newer AARs use and aapt1 rejects."""
    for name in os.listdir(res):
        m = re.match(r".*-v(\d+)$", name)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, name))
    for folder, _, names in os.walk(res):
        for n in names:
            if not n.endswith(".xml"):
                continue
            p = os.path.join(folder, n)
            text = open(p, encoding="utf-8").read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                         r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            if os.path.basename(folder).startswith("layout"):
                new = re.sub(r'"@id/', '"@+id/', new)
            new = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)',
                         lambda s: s.group(1) + re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"',
                                                       r'<attr name="\1"', s.group(2)) + s.group(3),
                         new, flags=re.S)
            new = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)',
                         lambda s: s.group(1) + re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"',
                                                       r'<attr name="\1"', s.group(2)) + s.group(3),
                         new, flags=re.S)
            if new != text:
                open(p, "w", encoding="utf-8").write(new)


def unpack(aar, root):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(root, name)
    if not os.path.exists(os.path.join(dest, ".done")):
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        if os.path.isdir(os.path.join(dest, "res")):
            fix_resources(os.path.join(dest, "res"))
        open(os.path.join(dest, ".done"), "w").close()
    return dest


def package_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


ANDROID = "http://schemas.android.com/apk/res/android"
TOOLS = "http://schemas.android.com/tools"


def merge_manifests(app_manifest, library_manifests, out):
    """What the Android manifest merger does, in its plainest form: the libraries' permissions and
    application components (activities, services, receivers, providers, meta-data) join the
    app's, each name once, the app's own first."""
    ET.register_namespace("android", ANDROID)
    ET.register_namespace("tools", TOOLS)
    root = ET.parse(app_manifest).getroot()
    application = root.find("application")
    name = "{%s}name" % ANDROID
    permissions = {e.get(name) for e in root.findall("uses-permission")}
    components = {(e.tag, e.get(name)) for e in application}
    at = list(root).index(application)
    for path in library_manifests:
        text = open(path, encoding="utf-8").read().replace("${applicationId}", APP_PACKAGE)
        library = ET.fromstring(text)
        for permission in library.findall("uses-permission"):
            if permission.get(name) not in permissions:
                permissions.add(permission.get(name))
                root.insert(at, permission)
                at += 1
        library_application = library.find("application")
        if library_application is None:
            continue
        for component in library_application:
            key = (component.tag, component.get(name))
            if component.tag not in ("activity", "service", "receiver", "provider", "meta-data"):
                continue
            for attribute in [a for a in component.attrib if a.startswith("{%s}" % TOOLS)]:
                del component.attrib[attribute]
            if key not in components:
                components.add(key)
                application.append(component)
            else:
                # The same component named by several libraries: its children (the meta-data of
                # Firebase's component registrars, say) are joined.
                existing = next(e for e in application if (e.tag, e.get(name)) == key)
                names = {(c.tag, c.get(name)) for c in existing}
                for child in component:
                    if (child.tag, child.get(name)) not in names:
                        existing.append(child)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    ET.ElementTree(root).write(out, encoding="utf-8", xml_declaration=True)


def copy_tree(src, dst):
    for folder, _, names in os.walk(src):
        for n in names:
            s = os.path.join(folder, n)
            d = os.path.join(dst, os.path.relpath(s, src))
            if not os.path.exists(d):
                os.makedirs(os.path.dirname(d), exist_ok=True)
                shutil.copyfile(s, d)


def main(base):
    target = os.path.join(base, "target")
    runtime = read_list(os.path.join(target, "aars-runtime.txt"))
    test_only = [a for a in read_list(os.path.join(target, "aars-test.txt")) if a not in runtime]
    aar_root = os.path.join(target, "aars")
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    res_dirs, packages, manifests = [], list(SDK_PACKAGES), []
    assets = os.path.join(target, "merged-assets")
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    if os.path.isdir(os.path.join(base, "src/main/assets")):
        copy_tree(os.path.join(base, "src/main/assets"), assets)
    for aar, out in [(a, classes) for a in runtime] + [(a, test_classes) for a in test_only]:
        dest = unpack(aar, aar_root)
        stamp = os.path.join(out, ".aar-" + os.path.basename(dest))
        if not os.path.exists(stamp):
            jars = [os.path.join(dest, "classes.jar")]
            libs = os.path.join(dest, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    extract_jar(jar, out)
            os.makedirs(out, exist_ok=True)
            open(stamp, "w").close()
        if out is test_classes:
            continue
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        manifests.append(os.path.join(dest, "AndroidManifest.xml"))
        pkg = package_of(os.path.join(dest, "AndroidManifest.xml"))
        if pkg and pkg != APP_PACKAGE and pkg not in packages:
            packages.append(pkg)
        if os.path.isdir(os.path.join(dest, "assets")):
            copy_tree(os.path.join(dest, "assets"), assets)

    gen = os.path.join(target, "r-tmp")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(target, "merged-manifest", "AndroidManifest.xml")
    merge_manifests(os.path.join(base, "src/main/AndroidManifest.xml"), manifests, manifest)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-S", os.path.join(base, "src/main/res")]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["-A", assets, "-I", FRAMEWORK, "-J", gen, "-F", apk]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")

    # Copy an R source only when it changed, so javac does not recompile everything.
    r_dir = os.path.join(target, "generated-sources", "r")
    for folder, _, names in os.walk(gen):
        for n in names:
            s = os.path.join(folder, n)
            d = os.path.join(r_dir, os.path.relpath(s, gen))
            if not os.path.exists(d) or open(d, "rb").read() != open(s, "rb").read():
                os.makedirs(os.path.dirname(d), exist_ok=True)
                shutil.copyfile(s, d)

    config = os.path.join(test_classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main(os.path.abspath(sys.argv[1]))
