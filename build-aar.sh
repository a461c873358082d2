#!/usr/bin/env bash
# Maven puts no AAR on a class path, so this unpacks the AARs that Maven copied under target/aar:
# their classes go into target/classes (the test-only ones into target/test-classes). It then
# links their resources and the app's own with Debian's aapt2, which writes the R classes into
# target/generated-sources/r and the resource apk that Robolectric reads, target/resources.apk.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes"
rm -rf "$t/aar-res" "$t/res-flat" "$t/generated-sources/r"
mkdir -p "$t/aar-res" "$t/res-flat" "$t/generated-sources/r"

unpack_classes() { # aar, folder for its classes
    (cd "$2" && jar xf "$1" classes.jar && jar xf classes.jar && rm -f classes.jar)
}

for aar in "$t"/aar/test/*.aar; do
    unpack_classes "$aar" "$t/test-classes"
done

overlays=()
packages=()
for aar in "$t"/aar/main/*.aar; do
    unpack_classes "$aar" "$t/classes"
    name=$(basename "$aar" .aar)
    mkdir -p "$t/aar-res/$name"
    (cd "$t/aar-res/$name" && jar xf "$aar" AndroidManifest.xml res)
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar-res/$name/AndroidManifest.xml" | head -n 1)
    # androidx.recyclerview.R is committed with fixed ids (see src/main/stable-ids.txt).
    [ "$package" != androidx.recyclerview ] && packages+=("$package")
    if [ -d "$t/aar-res/$name/res" ]; then
        aapt2 compile --dir "$t/aar-res/$name/res" -o "$t/res-flat/$name.zip"
        overlays+=(-R "$t/res-flat/$name.zip")
    fi
done

aapt2 compile --dir src/main/res -o "$t/res-flat/app.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
    "${overlays[@]}" -R "$t/res-flat/app.zip" \
    --manifest src/main/AndroidManifest.xml -A src/main/assets \
    --stable-ids src/main/stable-ids.txt \
    --java "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -o "$t/resources.apk"
