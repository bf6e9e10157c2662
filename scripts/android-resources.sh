#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: unpacks the AARs that the
# maven-dependency-plugin copied into target/aar (their classes onto the class path, their res/ to
# aapt), generates R with Debian's aapt and writes the resource settings that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
# Packages whose code uses an R that it does not import.
packages=com.evtatec.nebo.common:com.evtatec.nebo.common.utils:com.evtatec.nebo.dms:com.evtatec.nebo.editing
packages=$packages:com.evtatec.nebo.penpanel:com.evtatec.nebo.tutorial:com.evtatec.nebo.tutorial.utils
packages=$packages:com.evtatec.nebo.sso:com.evtatec.nebo.rmc.ui:com.evtatec.edit_languages:com.evtatec.atk.ui

rm -rf "$target/aar-unpacked" "$target/generated-sources/r"
mkdir -p "$target/aar-unpacked" "$target/generated-sources/r" "$target/classes"
resources=()
[ ! -d src/main/assets ] || resources+=(-A src/main/assets)
for aar in "$target"/aar/*.aar; do
  dir="$target/aar-unpacked/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ ! -f "$jar" ] || unzip -q -o "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resources+=(-S "$dir/res")
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  packages=$packages:$package
done
rm -rf "$target/classes/META-INF"

# The merged manifest, as Android's build writes it: the package is the application id, with the
# version, that BuildConfig records; the R classes stay in the manifest's own package.
build_config=src/main/java/com/evtatec/nebo/BuildConfig.java
application_id=$(sed -n 's/.*APPLICATION_ID = "\(.*\)";/\1/p' "$build_config")
version_code=$(sed -n 's/.*VERSION_CODE = \(.*\);/\1/p' "$build_config")
version_name=$(sed -n 's/.*VERSION_NAME = "\(.*\)";/\1/p' "$build_config")
sed -e 's/="\.\([A-Za-z]\)/="com.evtatec.nebo.\1/g' \
  -e "s/package=\"com.evtatec.nebo\"/package=\"$application_id\" android:versionCode=\"$version_code\" android:versionName=\"$version_name\"/" \
  src/main/AndroidManifest.xml > "$target/AndroidManifest.xml"

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$target/AndroidManifest.xml" -S src/main/res "${resources[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/app.ap_" \
  --custom-package com.evtatec.nebo --extra-packages "$packages"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$PWD/$target/app.ap_
android_merged_manifest=$PWD/$target/AndroidManifest.xml
android_custom_package=com.evtatec.nebo
PROPERTIES
