#!/usr/bin/env bash
# Runs at generate-sources (pom.xml): unpacks the AARs that Maven copied to target/aar-files, puts
# their classes on the class path (target/classes), makes R with Debian's aapt and tells
# Robolectric where the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/aapt"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/aapt" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=()
for f in "$t"/aar-files/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"
  done
  # AndroidX's res/ defines attrs that the support library defines too: its R classes come from
  # --extra-packages alone.
  case $(basename "$f") in androidx.*) ;; *) [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/aapt" -F "$t/resources.ap_"
# The app has its own com.dratavex.tuda.Manifest.
find "$t/generated-sources/aapt" -name Manifest.java -delete
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.dratavex.tuda
PROPS
