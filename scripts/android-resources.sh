#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR libraries that the dependency plugin
# copied to target/aars (classes into target/classes, resources beside), then runs Debian's aapt
# once to make the resource package target/app.ap_ and the R classes of the app and of each library,
# and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p "$T"; T=$(cd "$T" && pwd)
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=(); pkgs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d="$T/aar/$name"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$T/classes"; fi
  for jar in "$d"/libs/*.jar; do if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes"; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 rejects <id name="x"/> inside values files, and a format given again to an android: attr
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"( /|/)>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    # aapt v1 wants an id declared before a layout reads it as @id/x: declare every @+id up front
    mkdir -p "$d/res/values"
    { echo '<resources>'; { grep -rhoE '@\+id/[A-Za-z0-9_]+' "$d/res" || true; } | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'; echo '</resources>'; } > "$d/res/values/zz_ids.xml"
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/app.ap_"
# The source tree as the compilers see it: links to src/main/java, less the .kt files that the
# pom's excludes list leaves out
rm -rf "$T/src"; mkdir -p "$T/src"
cp -rs "$PWD/src/main/java/." "$T/src/"
(cd src/main/java && find . -name '*.kt') | while read -r f; do
  f=${f#./}
  if grep -q "<exclude>$f</exclude>" pom.xml; then rm "$T/src/$f"; fi
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.branovex.mobile
PROPS
