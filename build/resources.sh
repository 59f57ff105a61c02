#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res/ for aapt), then compiles
# the app's resources with Debian's aapt into target/resources.ap_ and the R classes.
# Called by Maven in generate-sources; $1 is framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=$1
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-unpacked

unpack() { # aar dir, class destination
  local aar=$1 dest=$2 name out
  name=$(basename "$aar" .aar)
  out=$T/aar-unpacked/$name
  if [ ! -d "$out" ]; then
    mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*'
    done
    if [ -d "$out/res" ]; then
      # aapt v1 fix-ups
      rm -rf "$out"/res/*-v3[0-9]* "$out"/res/*-v[4-9][0-9]*
      find "$out/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
      if [ -d "$out/res/layout" ]; then
        find "$out/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
      fi
    fi
  fi
}

for aar in $T/aars/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" $T/test-classes; done
RES=(-S src/main/res)
PKGS=()
for dir in $(ls -d $T/aar-unpacked/material-* 2>/dev/null) $(ls -d $T/aar-unpacked/* | grep -v '/material-'); do
  case "$dir" in *androidx.test*|*/monitor-*|*/espresso-*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES+=(-S "$dir/res")
  elif [ ! -s "$dir/R.txt" ]; then
    continue
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${RES[@]}" \
  --custom-package com.elratix.sp_lite --extra-packages "$EXTRA" \
  -J $T/generated-sources/r -F $T/resources.ap_
