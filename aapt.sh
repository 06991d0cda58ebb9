#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that dependency:copy put in target/aar, mends what
# Debian's aapt 1 rejects in their resources, links them with src/main/res into target/resources.ap_
# (the resources Robolectric loads), writes the libraries' R classes, and unzips the libraries' classes
# into target/classes for the compile and test classpaths. The app's own R is the hand-written R.java.
set -euo pipefail
cd "$(dirname "$0")"
t=target gen=target/generated-sources/aapt
rm -rf $t/aar/*/ $gen && mkdir -p $gen $t/classes $t/test-classes/com/android/tools
shopt -s nullglob
for f in $t/aar/*.aar; do unzip -qo "$f" -d "${f%.aar}"; done
res=() pkgs=()
for d in $t/aar/*/res; do res+=(-S "$d"); done
for d in $t/aar/*/; do
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
for j in $t/aar/*.jar $t/aar/*/classes.jar $t/aar/*/libs/*.jar; do unzip -qo "$j" -d $t/classes -x 'META-INF/*.MF'; done
sed -i -E -e 's#<id name="([^"]+)"/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[a-z|]+" name="android:#<attr name="android:#g' $t/aar/*/res/values/values.xml
sed -i 's#"@id/#"@+id/#g' $t/aar/*/res/layout*/*.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $gen --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
rm $gen/com/draviza/inviterlatorahdansnotrevie/R.java
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.ap_" \
  "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
