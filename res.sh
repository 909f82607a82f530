#!/bin/bash
# Packages src/main/res with the npm fonts and back icons into target/resources.ap_ at R.java's ids.
set -e
m2=$1 res=target/res
rm -rf $res && mkdir -p target && cp -r src/main/res $res && mkdir $res/raw
[ -d node_modules ] || npm ci --legacy-peer-deps
for f in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf \
    node_modules/@react-navigation/elements/src/assets/back-icon{,-mask}.png; do
  case $f in *.ttf) d=raw;; *) d=drawable;; esac
  cp "$f" $res/$d/$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_).${f##*.}
done
{ echo '<resources>'
  awk '/static final class/ {t=$5} /static int/ {sub(/;/, "", $6); print "<public type=\"" t "\" name=\"" $4 "\" id=\"" $6 "\"/>"}' \
    src/main/java/com/weltatec/invoiceagent/R.java
  echo '</resources>'; } > $res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S $res \
  -I $m2/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar -F target/resources.ap_
(cd target && jar xf $m2/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar)
