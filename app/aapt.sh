#!/bin/bash
# Run by the build (generate-sources): Debian's aapt compiles ../src/main/res with every AAR's res
# into target/resources.ap_ (the resource package Robolectric loads) and writes R.java for the app,
# for net.dravevio.pinlock, net.dravevio.android.lib.ui.phoneview and for each library package.
# It also opens the test-scope AARs (androidx.test) so that their classes reach the test class path.
set -eu
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
T=target; OUT=$T/generated-sources/r
rm -rf "$OUT" $T/resources.ap_; mkdir -p "$OUT" $T/test-aar-classes
SARGS=(-S ../src/main/res); PKGS=(net.dravevio.pinlock net.dravevio.android.lib.ui.phoneview)
for d in ../android-libs/target/aar/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then SARGS+=(-S "$d/res"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I "$FW" "${SARGS[@]}" \
  --extra-packages "$EXTRA" -J "$OUT" -F $T/resources.ap_
for a in $T/test-aar/*.aar; do
  [ -e "$a" ] || continue
  unzip -q -o -p "$a" classes.jar > $T/test-aar/classes.tmp.jar && unzip -q -o $T/test-aar/classes.tmp.jar -x 'META-INF/*' -d $T/test-aar-classes
done
rm -f $T/test-aar/classes.tmp.jar
