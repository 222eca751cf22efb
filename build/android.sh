#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# build's class path (target/classes), makes R for the app and each AAR's package with aapt, and
# writes the test config that tells Robolectric where the packaged resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/r.tmp"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/r.tmp" "$T/generated-sources"

res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # com.google.android.gms gets no generated R: src/main/java has its R$string, and a second one would clash.
    if [ -n "$pkg" ] && [ "$pkg" != com.google.android.gms ]; then packages+=("$pkg"); fi
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/r.tmp" -F "$T/app.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

rm -rf "$T/generated-sources/r" && mv "$T/r.tmp" "$T/generated-sources/r"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.brilavik.app.archivesdafriques
EOF
