#!/usr/bin/env bash
# Does what the Android Gradle plugin would do for this build, with Debian's aapt:
# unpacks each AAR that Maven copied to target/aars (its classes into target/classes; Robolectric's
# own test AARs into target/test-aars), runs aapt once over the app's and the AARs' resources into
# R classes for the app and every library package, and copies the app's R to R2 for ButterKnife.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
gen=$out/generated-sources/r
rm -rf "$out/aar" "$gen" && mkdir -p "$out/aar" "$out/classes" "$out/test-aars" "$gen"

res_args=()
packages=()
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar/$name
    unzip -qo "$aar" -d "$dir"
    case "$name" in
        monitor-*|espresso-idling-resource-*)
            cp "$dir/classes.jar" "$out/test-aars/${name%-*}.jar"
            continue ;;
    esac
    case "$name" in
        # Built against the old support library: renamed to AndroidX first, as jetifier would.
        refresh-*) java scripts/Jetify.java "$dir/classes.jar" "$dir/classes-androidx.jar"
                   mv "$dir/classes-androidx.jar" "$dir/classes.jar" ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes"
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" --extra-packages "$extra" -F "$out/app.ap_"

sed 's/^public final class R {/public final class R2 {/' "$gen/com/zallerex/reader/R.java" > "$gen/com/zallerex/reader/R2.java"
