#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, links the app's resources with theirs through Debian's aapt2,
# and writes what Robolectric reads. Called by the pom as: android-build.sh BASEDIR BUILDDIR ADDRESS
set -euo pipefail
base=$1; out=$2; addr=$3
fw=/usr/share/android-framework-res/framework-res.apk
cd "$out"
mkdir -p classes test-classes/com/android/tools res-flat generated-sources/r
unpack() { # unpack AAR dirs under $1, their classes into $2
  for d in "$1"/*/; do
    aar=$(ls "$d"*.aar 2>/dev/null | head -1) || true
    [ -n "$aar" ] || continue
    [ -e "$d/AndroidManifest.xml" ] || unzip -q -o "$aar" -d "$d"
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then
        unzip -qq -o "$j" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' -d "$2" 2>/dev/null
      fi
    done
  done
}
unpack aars classes
unpack test-aars test-classes
pkgs=()
for d in aars/*/; do
  n=$(basename "$d")
  [ -d "$d/res" ] || continue
  [ -f "res-flat/$n.flata" ] || aapt2 compile --dir "$d/res" -o "res-flat/$n.flata"
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt2 compile --dir "$base/src/main/res" -o app.flata
rflags=(); for f in res-flat/*.flata; do rflags+=(-R "$f"); done
aapt2 link --auto-add-overlay --manifest "$base/src/main/AndroidManifest.xml" -A "$base/src/main/assets" -I "$fw" "${rflags[@]}" -R app.flata \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --java generated-sources/r -o resources.ap_
# The app's R is src/main/java/com/example/egepie/R.java, whose ids res/values/public.xml pins.
rm -f generated-sources/r/com/example/egepie/R.java
cat > test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.example.egepie
P
# TLS files and hosts file for the server stand-in (stubs/server).
sh "$base/stubs/server/make-certs.sh" "$out/certs" "$addr" 2>/dev/null
