#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs that the dependency plugin copied
# to target/aars, links the app's and the libraries' resources with aapt into R classes and the
# resource apk, and writes the test config from which Robolectric reads that apk.
# Usage: build/android-resources.sh FRAMEWORK_RES_APK
set -euo pipefail
framework=$1
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools

unpack() { # unpack AAR_DIR CLASSES_DIR
    for aar in "$1"/*.aar; do
        d=$t/aar/$(basename "$aar" .aar)
        [ -f "$d/.unpacked" ] && continue
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        # aapt1 reads neither <id name=...> nor a format on an android: attr in a declare-styleable.
        if [ -d "$d/res" ]; then
            find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e \
                's/<id name=/<item type="id" name=/g;
                  s/<attr format="[^"]*" (name="android:)/<attr $1/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g' {} +
            find "$d/res" -name '*.xml' -not -path '*/values*/*' -exec sed -i 's/"@id\//"@+id\//g' {} +
        fi
        touch "$d/.unpacked"
    done
}
unpack $t/aars/main $t/classes
unpack $t/aars/test $t/test-classes

apk=$t/resources.ap_
if [ ! -f "$apk" ] || [ -n "$(find pom.xml src/main/res src/main/assets src/main/AndroidManifest.xml -newer "$apk" | head -1)" ]; then
    res=() packages=()
    for d in $t/aar/*/; do
        [ -d "$d/res" ] || continue
        [ -f "$d/AndroidManifest.xml" ] || continue
        res+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    done
    rm -rf $t/r && mkdir -p $t/r
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
        -A src/main/assets -I "$framework" -J $t/r \
        --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $apk
    find $t/r -name R.java > $t/r-sources.txt
    javac -nowarn -encoding UTF-8 -d $t/classes @$t/r-sources.txt
fi

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.daltaren
PROPS
