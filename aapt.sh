#!/bin/bash
# Run by Maven before compiling: unpacks the AARs in target/aar, puts their classes in
# target/classes, and links the app's and their resources with Debian's aapt into target/res.apk
# (read by Robolectric) and the libraries' R classes in target/r.
set -e
cd target
rm -rf aar-x r && mkdir -p aar-x r classes
res=() packages=()
for aar in aar/*.aar; do
    d=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
    if [ -s "$d/R.txt" ]; then
        # Debian's aapt rejects <id name="x"/> in values.
        if [ -d "$d/res" ]; then
            find "$d/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
            res+=(-S "$d/res")
        fi
        packages+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F res.apk -J r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app's own R.java is committed with its numbers; res/values/public.xml pins them.
rm -r r/eu
