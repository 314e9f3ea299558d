#!/usr/bin/env bash
# Builds the app outside Android's Gradle plugin:
#   1. Maven copies the AARs (mvn -Dprep initialize);
#   2. their classes.jar files are merged into target/aar-classes.jar (on the class path);
#   3. Debian's aapt compiles src/main/res with every AAR's res/ into target/resources.ap_ and
#      writes R for the app and for each library package;
#   4. Maven compiles and runs the given goals (default: test).
# Usage: ./build.sh [maven goals and flags...]
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mvn -q -B -Dprep initialize
rm -rf "$T/aar" "$T/aar-merged" "$T/generated-sources/r" "$T/generated-test-resources"
mkdir -p "$T/aar" "$T/aar-merged" "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools"
res_args=() packages=()
for aar in "$T"/aars/*.aar; do
    dir="$T/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/aar-merged" -x 'META-INF/*'
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d "$T/aar-merged" -x 'META-INF/*'; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
(cd "$T/aar-merged" && jar cf ../aar-classes.jar .)
# The data binding runtime reads its ids from these packages' R classes.
packages+=(com.android.databinding.library com.android.databinding.library.baseAdapters)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -F "$T/resources.ap_" -J "$T/generated-sources/r" \
    --extra-packages "$extra"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.melnomex.seekfunbook
PROPS
if [ $# -eq 0 ]; then set -- test; fi
mvn -B "$@"
