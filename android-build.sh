#!/bin/bash
# Maven puts no AAR on a class path and has no aapt step: this unpacks the AARs that
# dependency:copy-dependencies left in target/aars (classes into target/classes, test ones into
# target/test-classes), then makes R and target/app.ap_ with Debian's aapt, and points
# Robolectric at that apk.
set -e
cd "$(dirname "$0")/target"
res=()
pkgs=()
for scope in compile test; do
    dest=classes
    [ $scope = test ] && dest=test-classes
    mkdir -p $dest
    for aar in aars/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=aar/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "../../$aar")
        [ -f "$dir/classes.jar" ] && (cd $dest && jar xf "../$dir/classes.jar")
        rm "$aar"
        if [ $scope = compile ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            # Debian's aapt rejects <id name=…> in values; the same id as an <item> is accepted.
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
            res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
echo "android_resource_apk=$PWD/app.ap_" > test-classes/com/android/tools/test_config.properties
