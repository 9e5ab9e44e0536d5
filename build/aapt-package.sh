#!/usr/bin/env bash
# Runs Debian's aapt (v1, API 29 framework-res) over the app's manifest/res/assets plus the res/ of
# every AAR, producing:
#   $OUT/aapt/resources.ap_                     resources apk (resources.arsc + compiled xml + assets)
#   $OUT/aapt/public-all.xml                    every assigned id as <public> (copy entries into
#                                               res/values/public.xml to freeze them)
#   $R_DIR/<pkg>/R.java                         R for the app package and every AAR package
#   $OUT/generated-test-resources/aapt/com/android/tools/test_config.properties  (Robolectric)
# Called by exec-maven-plugin in generate-sources, after antrun unzipped res/ and
# AndroidManifest.xml of every AAR next to it (target/aar*/<artifact>-<version>-aar/).
#
# Inputs (environment): MANIFEST APP_RES APP_ASSETS APP_PACKAGE AAR_DIRS OUT R_DIR
# Needs: apt-get install aapt android-framework-res
set -euo pipefail

: "${MANIFEST:?}" "${APP_RES:?}" "${APP_PACKAGE:?}" "${AAR_DIRS:?}" "${OUT:?}" "${R_DIR:?}"
APP_ASSETS=${APP_ASSETS:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v "$AAPT" >/dev/null || { echo "aapt-package.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "aapt-package.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

WORK="$OUT/aapt"
LIBRES="$WORK/lib-res"
rm -rf "$WORK" "$R_DIR"
mkdir -p "$LIBRES" "$R_DIR"
LOG="$WORK/filter.log"
: > "$LOG"

# 1. the android: attributes the API 29 framework-res knows (anything newer, e.g. lStar (API 31),
#    makes aapt v1 stop with "unable to find attribute android:X").
"$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null \
  | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' \
  | sort -u > "$WORK/framework-attrs.txt"

# 2. copy every AAR's res/ (sorted, so the build is reproducible) and collect the packages
RES_ARGS=()
PKGS=()
for base in $AAR_DIRS; do
  [ -d "$base" ] || continue
  for aar in "$base"/*/; do
    aar=${aar%/}
    name=$(basename "$aar")
    if [ -f "$aar/AndroidManifest.xml" ]; then
      pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
      [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && PKGS+=("$pkg")
    fi
    if [ -d "$aar/res" ] && [ -n "$(find "$aar/res" -type f -print -quit)" ]; then
      cp -r "$aar/res" "$LIBRES/$name"
      RES_ARGS+=(-S "$LIBRES/$name")
    fi
  done
done

# 3. filters, for aapt v1 only (the library files themselves are fine for aapt2)
#    a. aapt2 shorthand <id name="x"/> -> <item name="x" type="id"/>  (v1: "Found tag id where item is expected")
find "$LIBRES" -path '*/values*' -name '*.xml' -print0 | while IFS= read -r -d '' f; do
  if grep -q '<id name=' "$f"; then
    echo "rewrite <id name=.../> in ${f#$LIBRES/}" >> "$LOG"
    sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' "$f"
  fi
done
#    b. android:X attributes newer than API 29: drop <attr name="android:X"/> (declare-styleable),
#       <item name="android:X">..</item> (styles) and android:X="..." (xml files)
grep -rhoE 'android:[A-Za-z0-9_]+' "$LIBRES" 2>/dev/null | sed 's/^android://' | sort -u > "$WORK/used-android-names.txt" || true
# names that appear as android:X but are not attributes (@android:style/..., ?android:attr/...)
# are harmless: only drop those that occur as an attribute/attr/item name
comm -23 "$WORK/used-android-names.txt" "$WORK/framework-attrs.txt" > "$WORK/unknown-android-names.txt"
while IFS= read -r a; do
  [ -n "$a" ] || continue
  files=$(grep -rlE "<attr name=\"android:$a\"|<item name=\"android:$a\"| android:$a=\"" "$LIBRES" || true)
  for f in $files; do
    echo "drop android:$a in ${f#$LIBRES/}" >> "$LOG"
    sed -i -E \
      -e "/<attr name=\"android:$a\"[^>]*\/>/d" \
      -e "/<item name=\"android:$a\">.*<\/item>/d" \
      -e "s# android:$a=\"[^\"]*\"##g" "$f"
  done
done < "$WORK/unknown-android-names.txt"

# 4. aapt package. The app's res/ comes first (left-most -S wins); library dirs are overlays,
#    --auto-add-overlay lets them add new resources. res/values/public.xml pins app ids.
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSET_ARGS=()
[ -n "$APP_ASSETS" ] && [ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  --custom-package "$APP_PACKAGE" \
  --extra-packages "$EXTRA" \
  -J "$R_DIR" \
  -P "$WORK/public-all.xml" \
  -F "$WORK/resources.ap_"
{ set +x; } 2>/dev/null
# the app's R is the committed src/main/java/.../R.java (its ids pinned by res/values/public.xml)
rm -f "$R_DIR/${APP_PACKAGE//.//}/R.java"

# 5. Robolectric's build-system config (read by org.robolectric.internal.DefaultManifestFactory)
CFG="$OUT/generated-test-resources/aapt/com/android/tools"
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$WORK/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "aapt-package.sh: $(find "$R_DIR" -name R.java | wc -l) R.java, $(wc -l < "$LOG") filter actions (see $LOG)"
