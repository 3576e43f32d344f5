#!/bin/sh
# Run from the project base directory (Maven's antrun does that), after dependency:copy-dependencies
# has put every AAR in target/aars/. Unpacks the AARs, puts their classes on the class path by
# extracting them into target/classes, compiles app + AAR resources with Debian's aapt (v1) into
# target/resources.ap_ with the ids of the committed R.java, writes one R.java per library package
# to target/generated-sources/r and writes Robolectric's com/android/tools/test_config.properties.
set -e
T=target; GEN=$T/generated-sources/r; RES_DIR=src/main/res
R_JAVA=src/main/java/com/ai/artgenerator/R.java
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $GEN $T/res-public $T/r-unused && mkdir -p $T/aar $GEN $T/r-unused $T/res-public/values $T/classes
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  unzip -q -o "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
done
# aapt v1 does not know aapt2's <id name=".."/> shorthand, nor a format on an android: attr in a styleable
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's#<id name="\([^"]*\)"\( */\)>#<item type="id" name="\1"\2>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
# aapt v1 needs an id declared before an @id/ reference in another file: declare every @+id up front
grep -rhoE '@\+id/[A-Za-z0-9_]+' $RES_DIR $T/aar/*/res | sort -u | sed 's#@+id/##' > $T/ids.txt
{ echo '<resources>'; sed 's#.*#  <item type="id" name="&"/>#' $T/ids.txt; echo '</resources>'; } \
  > $T/res-public/values/ids.xml
# What src/main/res defines, as "type name" lines: values entries, files, and declared ids.
{ cat $RES_DIR/values*/*.xml | tr '\n' ' ' | grep -oE '<(string|color|dimen|style|string-array|array|item type="[a-z]+")[^>]* name="[^"]*"' \
    | sed -E 's/^<item type="([a-z]+)".* name="([^"]*)"$/\1 \2/; s/^<([a-z-]+)[^"]*( [^ ]+)? name="([^"]*)"$/\1 \3/; s/^string-array /array /'
  find $RES_DIR -type f ! -path '*/values*' | sed -E 's#^.*/([a-z]+)(-[^/]*)?/([^./]+)\..*$#\1 \3#'
  sed 's/^/id /' $T/ids.txt; } > $T/defined.txt
# public.xml pins every id of the committed R.java whose resource res/ defines (anim excepted: aapt v1
# aborts "First type is not attr!" unless type 0x01 is attr). Styles appear in R.java with '_'.
{ sed 's/^/D /' $T/defined.txt; cat $R_JAVA; } | awk -v skip="$SKIP_TYPES" '
  BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" }
  $1 == "D" { k = $3; if ($2 == "style") gsub(/\./, "_", k); def[$2 " " k] = $3; next }
  / static final class / { t = $5; next }
  / static final int / && index(" " skip " ", " " t " ") == 0 && ((t " " $5) in def) { v = $7; sub(/;.*/, "", v)
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />\n", t, def[t " " $5], v }
  END { print "</resources>" }' > $T/res-public/values/public.xml
RES="-S $T/res-public -S $RES_DIR"
for d in $T/aar/*; do [ -d "$d/res" ] && RES="$RES -S $d/res"; done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW $RES \
  -F $T/resources.ap_ -m -J $T/r-unused --output-text-symbols $T   # (R.txt needs -J)
# One R.java per library package, holding the symbols of the library's own R.txt with final ids
for d in $T/aar/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  out=$GEN/$(echo "$pkg" | tr . /)/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; typ[$2 " " $3] = $1; next }
    ($2 " " $3) in val { k = $2 " " $3; if (!($2 in seen)) { seen[$2] = 1; cls[++n] = $2 }
      body[$2] = body[$2] "    public static final " typ[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", cls[i], body[cls[i]]
          print "}" }' $T/R.txt "$d/R.txt" > "$out"
done
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ai.artgenerator\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
