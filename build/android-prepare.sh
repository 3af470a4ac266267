#!/usr/bin/env bash
# Android side of the build, run by Maven (exec-maven-plugin) in generate-sources:
#  1. puts the classes of every AAR on the class path: each AAR's classes.jar (and libs/*.jar)
#     is unpacked into target/classes, which every compile, test and run class path holds;
#  2. compiles src/main/res and src/main/AndroidManifest.xml with Debian's aapt into R classes
#     for every package that the code imports R from, and into the resource package that
#     Robolectric reads (binary resources, target/classes/com/android/tools/test_config.properties).
# Usage: android-prepare.sh <target dir> <file holding the class path>
set -euo pipefail
target="$1"; classpath="$(cat "$2")"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aar"

# 1. AAR classes
stamp="$target/aar/.unpacked"
aars=$(tr ':' '\n' <<<"$classpath" | grep '\.aar$' | sort || true)
if [ "$aars" != "$(cat "$stamp" 2>/dev/null)" ]; then
  for aar in $aars; do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'R.txt' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes" >/dev/null 2>&1 || true
    done
  done
  printf '%s' "$aars" > "$stamp"
fi

# 2. Resources
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
packages="app:app.config:app.main:app.resources:localization:resources"
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  -I "$framework" -J "$gen" --extra-packages "$packages" \
  -F "$target/resources.ap_"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.wellarix
PROPS
