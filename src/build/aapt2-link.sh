#!/bin/bash
# Links the app's resources with the resources of every unpacked AAR (Debian aapt2,
# framework-res of API 29), writes R.java for the app and each library package, and
# tells Robolectric where the linked resources are (like Android Gradle's unit tests do).
# usage: aapt2-link.sh <project.basedir> <project.build.directory>
set -euo pipefail
BASE=$1 OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# Library packages whose R class is committed in src/main/java and used: no R.java is generated for them
# (com/google/android/gms/maps/R.java is committed too, but no maps library is linked).
NO_R=" androidx.cardview "
# Resource ids written as numbers in the app's code (the push sound of fcm/MyFirebaseMessagingService).
PINNED="raw/notification_sound = 0x7f110000"
AARS=$OUT/aars WORK=$OUT/aapt2 GEN=$OUT/generated-sources/r
mkdir -p "$WORK" "$GEN" "$OUT/classes"

overlays=() pkgs=()
for aar in "$AARS"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    # the AAR's code goes onto the compile and test class path
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$OUT/classes" -x 'META-INF/*'
    done
  fi
  manifest=$dir/AndroidManifest.xml
  pkg=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    flat=$WORK/${dir##*/}.zip
    [ -f "$flat" ] || aapt2 compile --dir "$dir/res" -o "$flat"
    overlays+=(-R "$flat")
  fi
  if [ -s "$dir/R.txt" ] && [[ "$NO_R" != *" $pkg "* ]]; then pkgs+=("$pkg"); fi
done

rm -f "$WORK/app.zip"
aapt2 compile --dir "$BASE/src/main/res" -o "$WORK/app.zip"
APP_PKG=$(grep -o 'package="[^"]*"' "$BASE/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
# Committed R classes keep their numbers: turn their fields into aapt2 --stable-ids lines
# ("app.pkg:type/name = 0x7f......"; R.java writes style names with '_' for '.').
: > "$WORK/stable-ids.txt"
for pkg in $NO_R; do
  r=$BASE/src/main/java/${pkg//.//}/R.java
  [ -f "$r" ] && awk -v app="$APP_PKG" '
    /class [a-z]+/ { match($0, /class [a-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
    type != "styleable" && match($0, /int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+)/) {
      split(substr($0, RSTART + 4, RLENGTH - 4), kv, / *= */)
      name = kv[1]; if (type == "style") gsub(/_/, ".", name)
      id = kv[2] ~ /^0x/ ? tolower(kv[2]) : sprintf("0x%08x", kv[2])
      printf "%s:%s/%s = %s\n", app, type, name, id
    }' "$r" >> "$WORK/stable-ids.txt"
done
echo "$APP_PKG:$PINNED" >> "$WORK/stable-ids.txt"
stable=()
[ -s "$WORK/stable-ids.txt" ] && stable=(--stable-ids "$WORK/stable-ids.txt")
aapt2 link -I "$FRAMEWORK" --manifest "$BASE/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${overlays[@]}" -R "$WORK/app.zip" "${stable[@]}" -A "$BASE/src/main/assets" \
  --java "$GEN" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  --emit-ids "$WORK/ids.txt" -o "$OUT/resources.ap_"
# every committed id must have come out unchanged
missing=$(grep -vxFf "$WORK/ids.txt" "$WORK/stable-ids.txt" || true)
[ -z "$missing" ] || { echo "aapt2 did not keep these committed resource ids:"; echo "$missing"; exit 1; } >&2

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
