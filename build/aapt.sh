#!/bin/bash
# Unpacks the aars that Maven copied to target/aars, puts their classes in target/classes and runs
# Debian's aapt over the app's and the aars' resources: R classes in target/generated-sources/r and
# the resource package target/extendstudy.ap_ that Robolectric reads; Robolectric's own aars give
# their classes to target/test-classes.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
res_args=(); pkgs=()
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$a" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -qn "$d/classes.jar" -d $T/classes -x 'META-INF/*'

  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
# Robolectric's own aars only bring classes, for the tests.
for a in $T/test-aars/*.aar; do
  mkdir -p $T/test-classes && unzip -p "$a" classes.jar > $T/test-aar.jar && unzip -qn $T/test-aar.jar -d $T/test-classes
done
rm -f $T/test-aar.jar
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/extendstudy.ap_
