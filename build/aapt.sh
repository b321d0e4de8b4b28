#!/usr/bin/env bash
# Makes R (for the app and every AAR package) and target/resources.ap_ with Debian's aapt, puts the
# AARs' classes on the classpath, and tells Robolectric where the resources and manifest are.
# Called by Maven (exec-maven-plugin) after the AARs are copied into target/aars.
set -euo pipefail
aapt=${1:-aapt}
framework=${2:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
top=$(pwd)
target=$top/target
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}
    if [ ! -d "$aar" ]; then
        mkdir -p "$aar" && (cd "$aar" && unzip -q -o "$file")
    fi
    # aapt v1 rejects <id name="x"/>: rewrite it to the older form
    if [ -f "$aar/res/values/values.xml" ]; then
        sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$aar/res/values/values.xml"
    fi
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
        [ -f "$jar" ] || continue
        stamp="$aar/.$(basename "$jar").unpacked"
        if [ ! -f "$stamp" ]; then
            (cd "$target/classes" && unzip -q -o "$jar")
            touch "$stamp"
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$top/src/main/res"
"$aapt" package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"
# the project keeps its own Manifest.java (the permission names), as it keeps BuildConfig.java
rm -f "$target/generated-sources/r/com/obmenix/fatriliftmanitenance/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.obmenix.fatriliftmanitenance
PROPS
