#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources), run by exec-maven-plugin:
#  1. the classes of every unpacked AAR (classes.jar and libs/*.jar) go onto the class paths:
#     main AARs into target/classes, test AARs into target/test-classes;
#  2. Debian's aapt compiles src/main/res with each AAR's res/ and writes R.java for the app's
#     package, for every R package the code names that has no R.java of its own in src/main/java,
#     and for every AAR's package;
#  3. the linked resource package and the config Robolectric reads from the test class path.
set -euo pipefail
base=$1 target=$2 framework=$3
src=$base/src/main/java
manifest=$base/src/main/AndroidManifest.xml
gen=$target/generated-sources/r

unpack() { # $1: folder of AAR files, $2: where they are unpacked, $3: class output
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    dir=$2/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  done
  for jar in "$2"/*/classes.jar "$2"/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$3"
  done
  return 0
}
unpack "$target/aar-files/main" "$target/aar" "$target/classes"
unpack "$target/aar-files/test" "$target/test-aar" "$target/test-classes"

app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
res=(-S "$base/src/main/res")
pkgs=()
for aar in "$target"/aar/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res+=(-S "$aar/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && pkgs+=("$p")
done
# R packages the code names: imported ones, and the packages of files that use R unimported.
while read -r p; do pkgs+=("$p"); done < <(
  { grep -rhoE '^import ([a-z][A-Za-z0-9_]*\.)+R;' "$src" | sed -E 's/^import (.*)\.R;/\1/'
    grep -rLE '^import ([a-z][A-Za-z0-9_]*\.)+R;' --include=*.java --include=*.kt "$src" \
      | xargs grep -lE '(^|[^A-Za-z0-9_.])R\.(layout|id|string|drawable|color|dimen|style|styleable|mipmap|anim|array|attr|raw|xml|integer|bool)\.' \
      | xargs sed -n -E 's/^package ([A-Za-z0-9_.]+);?.*/\1/p'
  } | sort -u)
extra=()
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$app" ] && continue
  [ -f "$src/${p//.//}/R.java" ] && continue
  extra+=("$p")
done

rm -rf "$gen"
mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res[@]}" "${assets[@]}" -I "$framework" \
  -J "$gen" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$app
PROPS
