#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies that Maven cannot put
# on a class path, patches their resources for aapt v1, and links the app's resources into
# target/pos.ap_ with R.java for the app and for every AAR package whose code reads its R.
# Arguments: the main AARs and the test-only AARs, each a ':'-separated list of paths.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack LIST CLASSDIR
    local list=$1 out=$2 aar name dir
    mkdir -p "$out"
    IFS=':' read -ra aars <<< "$list"
    for aar in "${aars[@]}"; do
        [ -n "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=$T/aars/$name
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null
        done
        echo "$dir"
    done
}

main_dirs=$(unpack "${1:-}" $T/classes)
unpack "${2:-}" $T/test-classes > /dev/null

res_args=()
packages=()
for dir in $main_dirs; do
    # The old support library (ARouter's) is used for its classes alone: its resources repeat
    # androidx core's with other formats.
    case $dir in */support-*) continue ;; esac
    if [ -d "$dir/res" ] && [ ! -f "$dir/.patched" ]; then
        # aapt v1 reads neither <id name=.../> nor a format on an android: attribute.
        find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g'
        touch "$dir/.patched"
    fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # Generate an R only for a package whose classes read it.
    if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] && \
        unzip -p "$dir/classes.jar" | grep -a "${pkg//.//}/R\\$" > /dev/null; then
        packages+=("$pkg")
    fi
done

mkdir -p $T/generated-sources/r
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]:-}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r ${extra:+--extra-packages "$extra"} \
    -F $T/pos.ap_
