#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar, puts
# their classes on the class path, links the app's res with theirs using Debian's aapt v1, swaps the
# attr/anim type ids (see SwapTypes.java), compiles the libraries' R classes, checks the linked ids
# against the committed R.java, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
X=$T/aarx
G=$T/res-gen
rm -rf "$X" "$G"
mkdir -p "$X" "$G/src" "$G/assets" "$G/res" "$T/classes" "$T/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$T"/aar/test/*.aar; do
  n=$(basename "$aar" .aar)
  d=$X/$n
  unzip -qo "$aar" -d "$d"
  out=$T/classes
  [ -f "$T/aar/main/$n.aar" ] || out=$T/test-classes
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$G/assets/"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# The app's anim type is linked at 0x02 (aapt v1 keeps 0x01 for attr) and swapped back below.
cp -r src/main/res/. "$G/res/"
sed -i '/type="anim"/s/0x7f01/0x7f02/' "$G/res/values/public.xml"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S "$G/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$G/src" --output-text-symbols "$G" -F "$G/linked.ap_"
java tools/SwapTypes.java "$G/linked.ap_" "$G/resources.ap_" 0x01 0x02
sed -i 's/0x7f01/0x7fXX/g; s/0x7f02/0x7f01/g; s/0x7fXX/0x7f02/g' "$G/R.txt" $(find "$G/src" -name R.java)
rm "$G/src/com/android/machine/smartbox/R.java"
# Every id that the committed R.java gives and the APK has must be the linked one.
awk '/class [a-z_]+ *\{/ { for (i = 1; i <= NF; i++) if ($i == "class") type = $(i + 1) }
     /public static final int [A-Za-z_0-9]+ = [0-9]+;/ { gsub(";", "", $7); printf "%s %s 0x%08x\n", type, $5, $7 }' \
  src/main/java/com/android/machine/smartbox/R.java | awk '{ print $1 "/" $2, $3 }' | sort > "$G/committed.txt"
awk '$1 == "int" { print $2 "/" $3, $4 }' "$G/R.txt" | sort > "$G/linked.txt"
bad=$(join "$G/committed.txt" "$G/linked.txt" | awk '$2 != $3')
if [ -n "$bad" ]; then
  echo "Resource ids differ from the committed R.java (name committed linked):"; echo "$bad"; exit 1
fi
find "$G/src" -name R.java > "$G/rfiles"
javac -nowarn -d "$T/classes" @"$G/rfiles"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$G/assets
android_resource_apk=$G/resources.ap_
android_custom_package=com.android.machine.smartbox
EOF
