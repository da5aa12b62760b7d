#!/usr/bin/env bash
# Android steps Maven has no plugin for. Run by exec-maven-plugin in generate-sources, right
# after maven-dependency-plugin wrote target/aars.txt (':'-separated paths of every resolved .aar).
#   - copies the sources that compile (all but not-yet-built.txt) to target/build-src/
#   - unpacks each AAR to target/aars/<file>/
#   - extracts its classes.jar and libs/*.jar into target/classes  (=> on javac/kotlinc/surefire class paths)
#   - aapt (v1, Debian package `aapt`): compiles src/main/res + every AAR's res/ against API 29
#     framework-res.apk, writes R.java for com.dh.auction and every AAR package to
#     target/generated-sources/r, and the resource APK target/app.ap_ (read by Robolectric through
#     src/test/resources/com/android/tools/test_config.properties)
# Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
STAMP=$T/android-prep.stamp

command -v aapt >/dev/null && [[ -f $FW ]] ||
  { echo "android-prep: needs 'aapt' and $FW: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# The sources that the build compiles: src/main/java and stubs/java, less each path in not-yet-built.txt.
rm -rf $T/build-src && mkdir -p $T/build-src
cp -a src/main/java/. $T/build-src/
if [[ -d stubs/java ]]; then cp -a stubs/java/. $T/build-src/; fi
{ grep -v '^[[:space:]]*\(#\|$\)' not-yet-built.txt || true; } | sed "s#^src/main/java/#$T/build-src/#" | xargs -r rm -f

# Incremental: nothing to do if no input is newer than the last successful run.
if [[ -f $STAMP && -d $T/classes && -z $(find src/main/res $MANIFEST $T/aars.txt "$0" -newer $STAMP -print -quit) ]]; then
  exit 0
fi

rm -rf $T/aars $T/aapt-ids $T/generated-sources/r
mkdir -p $T/aars $T/classes $T/generated-sources/r $T/aapt-ids/res/values
res=() assets=()
if [[ -d src/main/assets ]]; then assets=(-A src/main/assets); fi
declare -A rtxt   # AAR package -> its R.txt files
IFS=: read -r -a aars < $T/aars.txt || true   # file has no trailing newline
for aar in "${aars[@]}"; do
  d=$T/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [[ -f $jar ]]; then unzip -qo "$jar" -d $T/classes; fi
  done
  if [[ -d $d/res ]]; then
    res+=(-S "$d/res")
    # aapt v1 rejects two things newer AGP writes into AAR values (same meaning, older spelling):
    #   <id name="x"/> (lifecycle, savedstate) and format="..." on an android: attr (constraintlayout)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' {} +
  fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [[ -n $pkg && -s $d/R.txt ]]; then rtxt[$pkg]+=" $d/R.txt"; fi
done

# aapt v1 fails on forward references (@id/x used above its @+id/x); aapt2 doesn't. Pre-declare every id.
{ echo '<resources>'
  grep -rhoE --include='*.xml' '"@\+?id/[A-Za-z0-9_]+' src/main/res $T/aars/*/res 2>/dev/null |
    sed 's#.*/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > $T/aapt-ids/res/values/ids.xml

# App res first: for duplicate names the first -S wins; --auto-add-overlay adds the rest.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $MANIFEST -I "$FW" -S src/main/res "${res[@]}" -S $T/aapt-ids/res "${assets[@]}" \
  -J $T/generated-sources/r --output-text-symbols $T -F $T/app.ap_

# R for each AAR package: only the symbols in the AAR's R.txt, with the final values from the app's
# R.txt (what AGP does; aapt --extra-packages would write the full R into every package: ~110 MB here).
for pkg in "${!rtxt[@]}"; do
  out=$T/generated-sources/r/${pkg//.//}/R.java
  mkdir -p "${out%/*}"
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; arr[$2 " " $3] = ($1 == "int[]"); next }
    !(($2 " " $3) in val) || (($2 " " $3) in done) { next }
    { k = $2 " " $3; done[k] = 1; if (!($2 in body)) types[++n] = $2
      body[$2] = body[$2] "    public static final int" (arr[k] ? "[] " : " ") $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
          print "}" }' $T/R.txt ${rtxt[$pkg]} > "$out"
done
touch $STAMP
echo "android-prep: ${#aars[@]} AARs, R.java for com.dh.auction + ${#rtxt[@]} AAR packages, $T/app.ap_"
