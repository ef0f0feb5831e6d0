#!/usr/bin/env bash
# Called by Maven (arguments: basedir, build dir, app package, extra R packages, android-all jar)
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR of the (locked, flat) dependency list into target/aar/{main,test}/*.aar
# (compile+runtime scope -> main, test scope -> test).
#
#  0. unpack each AAR into target/aar/{main,test}/<name>/ (classes.jar, libs/, res/, assets/, manifest).
#  1. AAR classes: explode each AAR's classes.jar (+ libs/*.jar) into target/aar-classes/{main,test}
#     (handed to kotlinc/kapt with -classpath) and hard-link them into target/classes and
#     target/test-classes (which javac and surefire read anyway).
#  2. Framework resources for aapt: Debian's aapt 10 cannot open android-all jars (zip64) and the
#     API 29 framework-res.apk lacks attributes newer AndroidX uses (android:lStar ...), so pack
#     resources.arsc + res/ + AndroidManifest.xml of android-all 14 into a small APK it can read.
#  3. aapt: link app res (+ src/main/assets) + every AAR's res (+ assets) into target/android/resources.ap_, generate R.java for
#     the app package (all ids) + R.txt; then tools/gen-lib-r.py writes a small R.java for every
#     AAR package (androidx.appcompat.R ...) holding that AAR's own symbols (its R.txt).
#  4. Tell Robolectric where the packaged resources are: com/android/tools/test_config.properties.
set -euo pipefail

BASEDIR=${1:?basedir}
TARGET=${2:?build dir}
APP_PACKAGE=${3:?app package}
EXTRA_PACKAGES=${4:?packages that get a copy of the app R}
FRAMEWORK_JAR=${5:?android-all jar whose resources aapt links against}
OUT="$TARGET/android"
GEN="$TARGET/generated-sources/r"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"

command -v aapt >/dev/null || { echo "aapt not found: run build.sh (apt-get install aapt unzip zip)" >&2; exit 1; }
mkdir -p "$OUT" "$GEN" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

# -- 0. unpack the AARs ----------------------------------------------------------------------
fresh_res=()
for kind in main test; do
  [ -d "$TARGET/aar/$kind" ] || continue
  for f in "$TARGET/aar/$kind"/*.aar; do
    [ -e "$f" ] || continue
    d="${f%.aar}"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || [ $? -eq 11 ]
      [ -d "$d/res" ] && fresh_res+=("$d/res")
    fi
  done
done
# AAPT2-only syntax (<id>, <macro>, android: attrs with a format) -> AAPT1 syntax, in the copies
[ ${#fresh_res[@]} -gt 0 ] && python3 "$BASEDIR/tools/aapt1-compat.py" "${fresh_res[@]}"

# -- 1. classes of every AAR -----------------------------------------------------------------
# Exploded into target/aar-classes/{main,test} (what kotlinc/kapt get on their class path: never
# target/classes itself, whose stale app classes would make Hilt skip its root on a rebuild), then
# hard-linked into target/classes and target/test-classes, which javac and surefire already read.
# (Unpacked AAR folders are new when their AAR is; unzip keeps the archive's old file times.)
stamp="$OUT/classes.stamp"
if [ ! -f "$stamp" ] || [ -n "$(find "$TARGET/aar" -mindepth 2 -maxdepth 2 -type d -newer "$stamp" | head -1)" ]; then
  rm -rf "$TARGET/aar-classes"
  for kind in main test; do
    mkdir -p "$TARGET/aar-classes/$kind"
    [ -d "$TARGET/aar/$kind" ] || continue
    find "$TARGET/aar/$kind" \( -name classes.jar -o -path '*/libs/*.jar' \) -print0 |
      while IFS= read -r -d '' jar; do unzip -qo "$jar" -d "$TARGET/aar-classes/$kind"; done
  done
  touch "$stamp"
fi
cp -alf "$TARGET/aar-classes/main/." "$TARGET/classes/"
cp -alf "$TARGET/aar-classes/test/." "$TARGET/test-classes/"

# -- 2. framework resources aapt can read ----------------------------------------------------
FW="$OUT/framework-res.apk"
if [ ! -f "$FW" ] || [ "$FRAMEWORK_JAR" -nt "$FW" ]; then
  tmp=$(mktemp -d)
  unzip -q "$FRAMEWORK_JAR" 'resources.arsc' 'AndroidManifest.xml' 'res/*' -d "$tmp"
  (cd "$tmp" && rm -f "$FW" && zip -q -r -0 "$FW" AndroidManifest.xml resources.arsc res)
  rm -rf "$tmp"
fi

# -- 3. aapt: resources.ap_ + R.java for the app; small R.java per library package -----------
res_args=()
[ -d "$BASEDIR/src/main/res" ] && res_args+=(-S "$BASEDIR/src/main/res")
asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args+=(-A "$BASEDIR/src/main/assets")
aar_dirs=()
for kind in main test; do
  [ -d "$TARGET/aar/$kind" ] || continue
  for aar in $(ls -d "$TARGET/aar/$kind"/*/ | sort); do
    aar=${aar%/}
    # The pre-AndroidX support library is there for Parse's classes only; its attributes clash with androidx.core's.
    case "$aar" in */com.android.support.*) continue ;; esac
    aar_dirs+=("$aar")
    [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res_args+=(-S "$aar/res")
    [ -d "$aar/assets" ] && asset_args+=(-A "$aar/assets")
  done
done

rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  --custom-package "$APP_PACKAGE" --extra-packages "$EXTRA_PACKAGES" --output-text-symbols "$OUT" \
  -J "$GEN" -F "$OUT/resources.ap_"
python3 "$BASEDIR/tools/gen-lib-r.py" "$OUT/R.txt" "$GEN" "${aar_dirs[@]}"
cp "$MANIFEST" "$OUT/AndroidManifest.xml"

# -- 4. Robolectric: binary resources from our APK --------------------------------------------
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-res: $(( ${#res_args[@]} / 2 )) res dirs linked into $OUT/resources.ap_"
