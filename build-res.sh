#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resource package with Debian's aapt.
# Maven copies the AARs to $1/aar; aapt1 cannot read four things in their values files, rewritten here.
set -euo pipefail
T=${1:-target}
X=$T/aar/x
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=() pkgs=()
for f in "$T"/aar/*.aar; do
  d=$X/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  out=$T/classes
  case $d in */monitor-*) out=$T/test-classes;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  [ -d "$d/res" ] || continue
  for v in "$d"/res/values*/*.xml; do
    [ -f "$v" ] || continue
    perl -0pi -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
      s#<macro\b[^>]*/>##g; s#<macro\b.*?</macro>##gs;
      s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="$1"#g;
      s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="$1"#g;
      s#<attr name="android:lStar"\s*/>#<attr format="float" name="android_lStar"/>#g' "$v"
  done
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/colormixer.ap_"
