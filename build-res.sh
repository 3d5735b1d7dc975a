#!/usr/bin/env bash
# Unpacks the support library AARs that Maven copied to target/aars, runs aapt over the app's
# resources and theirs (making com.tencent.qim.R and target/resources.ap_), and writes the
# test_config.properties through which Robolectric finds those resources.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res_args=() packages=()
for a in $T/aars/*.aar; do
    n=$(basename "$a" .aar)
    unzip -qo "$a" -d "$T/aar/$n"
    # androidx.test's classes serve the tests only
    case $n in androidx.test*) dest=$T/test-classes ;; *) dest=$T/classes ;; esac
    [ -f "$T/aar/$n/classes.jar" ] && unzip -qo "$T/aar/$n/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    if [ -d "$T/aar/$n/res" ] && [ "$dest" = $T/classes ]; then
        res_args+=(-S "$T/aar/$n/res")
        packages+=("$(grep -o 'package="[^"]*"' "$T/aar/$n/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.tencent.qim
PROPS
