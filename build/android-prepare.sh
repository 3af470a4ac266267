#!/usr/bin/env bash
# Android side of the build, run by Maven (exec-maven-plugin) in generate-sources:
#  1. puts the classes of every AAR on the class path: each AAR's classes.jar (and libs/*.jar)
#     is unpacked into target/classes, which every compile, test and run class path holds;
#  2. links src/main/res and src/main/AndroidManifest.xml, with the AARs' resources
#     (build/aar-res.py writes them the way aapt 1 reads them), with Debian's aapt into the
#     resource package that Robolectric reads (binary resources, named in
#     target/classes/com/android/tools/test_config.properties), and into R classes, compiled
#     into target/classes, for every package that the code imports R from and for each AAR.
# Usage: android-prepare.sh <target dir> <file holding the class path>
set -euo pipefail
shopt -s nullglob
target="$1"; classpath="$(cat "$2")"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aar"

# 1. AAR classes and resources
stamp="$target/aar/.unpacked"
aars=$(tr ':' '\n' <<<"$classpath" | grep '\.aar$' | sort || true)
if [ "$aars" != "$(cat "$stamp" 2>/dev/null)" ] || [ ! -d "$target/aar-res" ]; then
  rm -rf "$target/aar-res"
  for aar in $aars; do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes" >/dev/null 2>&1 || true
    done
  done
  command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
  aapt dump resources "$framework" | grep -oE 'spec resource 0x[0-9a-f]+ android:attr/[A-Za-z0-9_]+' \
    | sed 's|.*attr/||' | sort -u > "$target/aar/framework-attrs.txt"
  python3 "$base/build/aar-res.py" "$target/aar/framework-attrs.txt" "$target/aar-res" "$target"/aar/*/
  printf '%s' "$aars" > "$stamp"
fi

# 2. Resources, linked again only when they changed
res_stamp="$target/aar/.resources"
sum=$( (cat "$stamp"; find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" -type f -print0 | sort -z | xargs -0 sha1sum) | sha1sum)
if [ "$sum" != "$(cat "$res_stamp" 2>/dev/null)" ] || [ ! -f "$target/classes/com/wellarix/R.class" ]; then
  # the app's resources first: the first folder that holds a resource wins
  dirs=(-S "$base/src/main/res")
  packages="app:app.config:app.main:app.resources:localization:resources:com.bluelinelabs.conductor"
  for dir in "$target"/aar-res/material-*/ "$target"/aar-res/appcompat-[0-9]*/ "$target"/aar-res/*/; do
    case " ${dirs[*]} " in *" ${dir}res "*) continue ;; esac
    dirs+=(-S "${dir}res")
    manifest="$target/aar/$(basename "$dir")/AndroidManifest.xml"
    packages="$packages:$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)"
  done
  gen="$target/aar/r-src"
  rm -rf "$gen"; mkdir -p "$gen"
  aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${dirs[@]}" \
    -A "$base/src/main/assets" -I "$framework" -J "$gen" --extra-packages "$packages" -F "$target/resources.ap_"
  find "$gen" -name R.java > "$gen/files.txt"
  javac -nowarn -encoding UTF-8 -d "$target/classes" @"$gen/files.txt"
  mkdir -p "$target/classes/com/android/tools"
  cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.wellarix
PROPS
  echo "$sum" > "$res_stamp"
fi
