#!/usr/bin/env bash
# generate-sources: AAR classes -> class path; aapt -> R.java + resources.apk; Robolectric test_config;
# the native stand-in libBBCameraLibs (stubs/native) built with gcc.
set -euo pipefail
BASE=$(cd "$1" && pwd); EXTRA=${2:-}
T=$BASE/target; AARS=$T/aars; TAARS=$T/test-aars
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-res.sh: needs Debian packages: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
rm -rf "$AARS" "$TAARS"; mkdir -p "$AARS" "$TAARS"
shopt -s nullglob
for f in "$T"/aar-files/main/*.aar; do unzip -qo "$f" -d "$AARS/$(basename "$f" .aar)"; done
for f in "$T"/aar-files/test/*.aar; do unzip -qo "$f" -d "$TAARS/$(basename "$f" .aar)"; done
# AAR res/ is written for aapt2; patch it for aapt 1 + framework-res API 29
for d in "$AARS"/*/res; do
  find "$d" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"\s*/>#<attr name="\1"/>#g'
  find "$d" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#="@id/#="@+id/#g'
done
unjar() { unzip -qo "$1" -d "$2"; rm -f "$2/module-info.class" "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA; }
for d in "$AARS"/*/; do
  case $(basename "$d") in com.android.support.*|android.arch.*) continue;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do unjar "$j" "$T/classes"; done
done
# the old support library after the rest, overwriting nothing: androidx core keeps some android.support.v4 classes
for d in "$AARS"/com.android.support.*/ "$AARS"/android.arch.*/; do unzip -qn "${d}classes.jar" -d "$T/classes"; done
for d in "$TAARS"/*/; do
  [ -d "$AARS/$(basename "$d")" ] && continue          # already on the main class path
  for j in "$d"classes.jar "$d"libs/*.jar; do unjar "$j" "$T/test-classes"; done
done
RES=(-S "$BASE/src/main/res")   # first -S wins on conflicts: app res first, then libraries
PKGS=()
for d in "$AARS"/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  case $p in android.support.*|android.arch.*)
    # the old support library: its res define androidx's attrs again in other formats ("already defined with
    # incompatible format"), so its classes only, and the R its classes use made from the androidx res of those names
    unzip -p "${d}classes.jar" | grep -ac "${p//.//}/R\\$" >/dev/null && PKGS+=("$p")
    continue;;
  esac
  [ -d "${d}res" ] && RES+=(-S "${d}res")
  [ -n "$p" ] && PKGS+=("$p")
done
IFS=: read -r -a EXTRA_ARR <<< "$EXTRA"
ALL=""
for p in $(printf '%s\n' "${PKGS[@]}" "${EXTRA_ARR[@]}" | grep -v '^$' | sort -u); do
  ALL=${ALL:+$ALL:}$p
done
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" ${ASSETS[@]+"${ASSETS[@]}"} \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "$ALL" \
  -F "$T/resources.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
PROPS
# the native device SDK stand-in (stubs/native), on java.library.path for every run
if [ -d "$BASE/stubs/native" ]; then
  JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  mkdir -p "$T/native"
  for c in "$BASE"/stubs/native/*.c; do gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" "$c" -o "$T/native/lib$(basename "$c" .c).so"; done
fi
# the first commit holds a decompiled androidx/recyclerview/R.java, left out by the compiler excludes, which apply to
# every source root: compile the generated one here so that RecyclerView finds its R
javac -nowarn -d "$T/classes" "$T/generated-sources/r/androidx/recyclerview/R.java"
rm -rf "$T/aar-files"   # copied afresh by the next build, so no stale version stays
echo "android-res.sh: $(ls "$AARS" | wc -l) AARs, R packages: $ALL"
