#!/usr/bin/env bash
# Runs from the pom (generate-sources): puts the classes of each AAR dependency on the class path
# and compiles the manifest, src/main/res, each AAR's res and src/main/assets with Debian's aapt
# into R sources and target/resources.ap_, the resource file that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
ex=$t/aar-exploded
rm -rf "$ex" "$t/generated-sources/r"
mkdir -p "$ex" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
pkgs=()
res=()
for scope in main test; do
  dest=$t/classes
  [ $scope = test ] && dest=$t/test-classes
  for aar in "$t/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$ex/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    [ $scope = main ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # androidx.cardview.R is committed with fixed ids (res/values/public.xml pins them)
    [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && pkgs+=("$pkg")
  done
done
# aapt v1 takes neither <id name="x"/> nor format= on a re-declared android: attr
find "$ex" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
