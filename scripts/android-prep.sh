#!/bin/bash
# Run by maven-antrun-plugin in the initialize phase, after dependency:copy-dependencies.
#  1. unpack each AAR in target/aar-files/{main,test} into target/aar/<name>/
#  2. extract classes.jar (+ libs/*.jar) of main AARs into target/classes, of test-only AARs
#     into target/test-classes: Maven's compile/test class paths start with these folders
#  3. aapt (Debian, v1): app res + every AAR's res -> target/resources.ap_ and R.java for the
#     app package and every AAR package (target/generated-sources/r)
#     and compile those R.java into target/classes
#  4. write Robolectric's com/android/tools/test_config.properties into target/test-classes
# Usage: android-prep.sh <basedir> <app-package> [<further R packages, :-joined>]
set -euo pipefail
B=$(cd "$1" && pwd); APP_PKG=$2; MORE_PKGS=${3:-}; T=$B/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/r
rm -rf "$T/aar" "$GEN"
mkdir -p "$T/aar" "$GEN" "$T/assets" "$T/classes" "$T/test-classes/com/android/tools"

unpack() {  # $1 = aar file, $2 = classes destination
  local a=$1 dest=$2 d j
  d=$T/aar/$(basename "$a" .aar)
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
  done
}
shopt -s nullglob
for a in "$T"/aar-files/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aar-files/test/*.aar; do unpack "$a" "$T/test-classes"; done
rm -f "$T"/classes/META-INF/MANIFEST.MF "$T"/test-classes/META-INF/MANIFEST.MF

if [ ! -f "$B/src/main/AndroidManifest.xml" ]; then
  echo "android-prep: no src/main/AndroidManifest.xml, aapt skipped"; exit 0
fi
args=()
[ -d "$B/src/main/res" ] && args+=(-S "$B/src/main/res")
resdirs=()
for a in "$T"/aar-files/main/*.aar; do
  d=$T/aar/$(basename "$a" .aar); [ -d "$d/res" ] && resdirs+=("$d/res")
done
python3 "$B/scripts/sanitize-res.py" "$FW" "$T/aar/zz-aapt1-compat/res" "${resdirs[@]}"
args+=(-S "$T/aar/zz-aapt1-compat/res")
pkgs=()
for a in "$T"/aar-files/main/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  fi
done
[ -n "$MORE_PKGS" ] && pkgs+=(${MORE_PKGS//:/ })
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${args[@]}" -A "$T/assets" \
  -I "$FW" -J "$GEN" --extra-packages "$extra" -F "$T/resources.ap_"

# R classes (each holds every resource id: ~45k lines apiece) are compiled here once, with no
# annotation processing, straight into target/classes; kotlinc and javac then find them there.
find "$GEN" -name R.java > "$T/r-sources.txt"
javac -proc:none -nowarn -encoding UTF-8 -d "$T/classes" @"$T/r-sources.txt"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prep: $(ls "$T"/aar-files/main/*.aar | wc -l) main AARs, $(ls "$T"/aar-files/test/*.aar 2>/dev/null | wc -l) test AARs, $(find "$GEN" -name R.java | wc -l) R.java"
