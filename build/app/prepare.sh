#!/usr/bin/env bash
# Runs before compiling: makes R and the resource apk with aapt over src/main/res and the AARs'
# res/, writes Robolectric's test config, and lays every source under src/main/java and stubs/
# but those on build/pending.txt in target/active.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target A=$PWD/../android/target/aar R=com.webizzy.shqipflixtv
cd ../..
res=(-S src/main/res) pkgs=()
for d in "$A"/*/; do
  if [ -d "$d"res ]; then res+=(-S "$d"res); fi
  if [ -s "$d"R.txt ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | cut -d'"' -f2)"); fi
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" >/dev/null
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" "$R" > "$T/test-classes/com/android/tools/test_config.properties"

rm -rf "$T/active" && mkdir -p "$T/active"
cp -rp src/main/java/. "$T/active/"
if [ -d stubs ]; then cp -rp stubs/. "$T/active/"; fi
{ grep -v '^#' build/pending.txt 2>/dev/null || true; } | while read -r f; do
  rm -f "$T/active/${f#src/main/java/}" "$T/active/${f#stubs/}"
done
exit 0
