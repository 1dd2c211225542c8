#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): puts each unpacked AAR's classes on the
# class path, links the app's and the AARs' resources with aapt into target/resources.ap_, writes the
# R classes, and writes the config that Robolectric reads to find them.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
target=$PWD/target
package=com.icontact.icalldialerpad.phonecall
res_args=() extra=com.peltenex.wallpaper.theme
for file in "$target"/aar-files/*.aar; do
  dir=$target/aars/$(basename "$file" .aar)
  [ -d "$dir" ] && [ "$dir" -nt "$file" ] || { rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$file" -d "$dir"; }
done
for aar in "$target"/aars/*/; do
  name=$(basename "$aar")
  classes=$target/classes
  [ "${name#androidx.test.}" != "$name" ] && classes=$target/test-classes
  mkdir -p "$classes"
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    # Exit code 11 only says that the jar has no META-INF to leave out.
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
  done
  [ "${name#androidx.test.}" != "$name" ] && continue
  if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
    # aapt rejects the short tag <id name="x"/> that some AARs use in values.
    find "$aar"res -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "${aar}res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)
    extra="$extra:$pkg"
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$package
PROPS
