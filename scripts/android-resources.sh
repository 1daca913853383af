#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes), generates R with aapt from src/main/res and the AARs' res folders,
# and writes Robolectric's test_config.properties.
set -e
framework=$1
aar=target/aar
gen=target/generated-sources/r
mkdir -p "$gen" target/classes target/test-classes/com/android/tools
res="-S src/main/res"
packages=vn.dalnodor.library
for f in "$aar"/*.aar; do
    d=${f%.aar}
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -qo "$f" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*'
        for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes -x 'META-INF/*'; done
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res="$res -S $d/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml $res --auto-add-overlay \
    -I "$framework" --extra-packages "$packages" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/target/resources.ap_
android_custom_package=com.prilanor.susapost
PROPS
