#!/usr/bin/env bash
# unpack.sh AARS CLASSES OUT: unzips every AAR of AARS: classes.jar and libs/*.jar into CLASSES, the
# rest into OUT/<name> for aapt. aapt 1 reads neither <id name="x"/> in values nor format= on android:
# attributes, so the unpacked copies (never ~/.m2) are rewritten for it.
set -euo pipefail
shopt -s nullglob
A=$1 C=$2 O=$3
mkdir -p "$C" "$O"
for a in "$A"/*.aar; do
  d="$O/$(basename "$a" .aar)"
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$C"
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
  fi
done
exit 0
