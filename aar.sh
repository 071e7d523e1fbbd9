#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:build-classpath has
# listed every AAR dependency in target/aars.txt. Maven puts no AAR on a class path, so this:
#  1. unzips each AAR's classes.jar (and libs/*.jar) into target/classes, which kotlinc, javac
#     and surefire all have on their class paths;
#  2. packages src/main/res plus every AAR's res/ into target/resources.ap_ with aapt, linked
#     against Debian's framework-res.apk (Robolectric reads the .ap_ through
#     src/test/resources/com/android/tools/test_config.properties);
#  3. writes R.java, final ids, into target/generated-sources/r for the manifest's package, for
#     every AAR's package (an AAR's classes.jar holds no R class) and for the packages in
#     $R_PACKAGES (colon-separated).
# Needs: apt-get install aapt android-framework-res
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r $T/aar
res=(-S src/main/res -S $T/aar-extra)
mkdir -p $T/aar-extra/values
echo '<resources><attr name="android_lStar" format="float"/></resources>' > $T/aar-extra/values/lstar.xml
pkgs=(${R_PACKAGES//:/ })
for a in $(tr ':' '\n' < $T/aars.txt); do
  d=$T/aar/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d" >/dev/null 2>&1 || true
    if [ -d "$d/res" ]; then
      # aapt (v1) rejects three things that aapt2, which built these AARs, accepts:
      # <id name=".."/>, a format on an android: attr, and a reference to an id declared further down
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<attr name="android:lStar"/>#<attr name="android_lStar"/>#' {} +
      # android:lStar (API 31) is unknown to the API 29 framework-res that aapt links against: the
      # styleable keeps an app attr of that name instead, so the R field the classes read
      # (ColorStateListItem_android_lStar) still exists; it is declared once in $T/aar-extra
      find "$d/res" -name '*.xml' -exec sed -i -E 's#android:lStar="[^"]*"##g' {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  # the support library 28 is there for ARouter's calls into android.support classes only; its
  # resources clash with androidx's, so they are left out
  case "$d" in */support-compat-*|*/support-fragment-*|*/viewmodel-1.1.1) continue ;; esac
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkgs+=($(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
