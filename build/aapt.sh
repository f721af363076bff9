#!/usr/bin/env bash
# Unpacks each AAR that Maven copied, puts its classes into the build's classes folder (Maven puts no
# AAR on a class path), and runs Debian's aapt over the app's resources and those of every AAR: it
# writes R for the app package, for com.jalvobex.views and for each library (all with the same ids)
# and the resource apk that Robolectric reads.
# Arguments: the folder of AARs, the build folder, framework-res.apk.
set -euo pipefail
aars=$1 target=$2 framework=$3
cd "$(dirname "$0")/.."
args=() packages=com.jalvobex.views
mkdir -p "$target/classes"
for file in "$aars"/*.aar; do
    dir=${file%.aar}
    if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$file")
        [ ! -f "$dir/classes.jar" ] || (cd "$target/classes" && jar xf "$dir/classes.jar")
        # aapt 1 rejects <id name="x"/>; the same id written as an item links.
        [ ! -d "$dir/res" ] || find "$dir/res" -path '*/values*' -name '*.xml' -exec \
            sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    packages+=:$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$packages"
