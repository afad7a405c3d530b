#!/bin/bash -e
# Unzips the AARs; aapt makes R for them and the app, and target/app.apk.
cd target
mkdir -p r
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && res+=" -S $d/res"
  pkgs+=:$(grep -o 'package="[^"]*' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
aapt p -f -m -J r -F app.apk -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $res --auto-add-overlay --extra-packages ${pkgs:1}
