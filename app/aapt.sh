#!/usr/bin/env bash
# aapt.sh ROOT TARGET AARS: makes R (for the app and for every library package whose classes read
# their own R) and the resource package target/resources.ap_ with Debian's aapt, from the app's
# manifest, res and assets and the res of each unpacked AAR in AARS.
set -euo pipefail
R=$1 T=$2 L=$3
res=(); pkgs=()
for d in "$L"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done
assets=(); [ -d "$R/src/main/assets" ] && assets=(-A "$R/src/main/assets")
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 \
  -M "$R/src/main/AndroidManifest.xml" -S "$R/src/main/res" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
