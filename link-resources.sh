#!/bin/bash
# Links the app's resources with those of each AAR against Debian's framework-res.apk, writes and
# compiles R, puts each AAR's classes into target/classes and tells Robolectric where all is.
set -e
t=target; fw=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aarx $t/gen && mkdir -p $t/aarx $t/gen $t/classes $t/test-classes/com/android/tools
libs=(); pkgs=()
for aar in $t/aars/*.aar; do
  d=$t/aarx/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$d.zip"; libs+=("$d.zip")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
aapt2 compile --dir src/main/res -o $t/aarx/app.zip
aapt2 link -I $fw --manifest src/main/AndroidManifest.xml --auto-add-overlay "${libs[@]}" -R $t/aarx/app.zip \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --java $t/gen -o $t/resources.apk
javac -nowarn -d $t/classes $(find $t/gen -name '*.java')
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.cytaria.wifi.bigdipper\n' \
  "$PWD/$t/resources.apk" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
